/*
 * TextView that breaks text at any character rather than at word boundaries, inserting its own
 * newlines and ending the last allowed line with an ellipsis. setTextWithWrap stores the raw text
 * and wraps it only once the view has a width, leaving the rest to onLayout. getText returns the
 * raw text, not the wrapped copy on screen.
 */
package jp.co.velralio.advop.mediaapp.appui.activity;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class NoWordWrapTextView extends TextView{

	private CharSequence mCharsequence;
    private StringBuilder mStringBuilder;

	public NoWordWrapTextView(Context context) {
		super(context);
	}
	public NoWordWrapTextView(Context context, AttributeSet attr) {
		super(context, attr);
	}
	public NoWordWrapTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Fits characters greedily. The text from start to i+1 is measured, and once it exceeds the
	 * width, start to end is emitted as a line and the overflowing character opens the next. With
	 * a 100 px width and 30 px glyphs, 30, 60 and 90 fit but 120 does not, so three characters
	 * form line one. Zero-width characters never advance end.
	 */
	private StringBuilder makeWrappedText(CharSequence charseq){

        if (charseq == null) {
        	return null;
        }
		mStringBuilder = new StringBuilder();

        // TextViewの幅
		final int width = this.getWidth() - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight();

		// ストリングの開始点と終了点
		int start = 0;
		int end = 0;

		// 省略記号の幅
		int width_ellipsis = (int)Layout.getDesiredWidth("…", getPaint());
        int lines = 1;
		// API 13以下では行数制限なし
        int maxlines;
        if(Build.VERSION.SDK_INT <= 13){
        	maxlines = Integer.MAX_VALUE;
        }else{
        	maxlines = getMaxLines();
        }
		int i;
		for (i = 0; i < charseq.length(); i++)
        {
			//比較に使う文字列長を定義
			int compwidth;
			// On the last allowed line the ellipsis width is held back, so the cut leaves room for
			// the appended ellipsis.
			if(lines == maxlines){
				compwidth = width - width_ellipsis;
			}else{
				compwidth = width;
			}
			// 文字列の幅を取得する
			final int textWidth = (int)Layout.getDesiredWidth(charseq, start, i + 1, this.getPaint());

			// 幅0の文字列を無視
			if (textWidth != 0)
			{

				if (textWidth > compwidth)
				{
					if(lines != 1){
						mStringBuilder.append("\n");
					}
					mStringBuilder.append(charseq.subSequence(start, end));

					// 最終行なら打ち切り、それ以外は改行
					if(lines == maxlines && i < charseq.length()){

						// 省略記号を追加
						mStringBuilder.append("…");
						break;
					}else{
						start = end;
						lines ++;
					}
				}

                end = i+1;
			}
		}

		if (i == charseq.length())
		{
			// 最後まで処理した
			if(lines != 1){
				mStringBuilder.append("\n");
			}
			mStringBuilder.append(charseq.subSequence(start, i));
		}
		return mStringBuilder;

    }

    public void setTextWithWrap(CharSequence text) {
        mCharsequence = text;
        if (this.getWidth() != 0)
        {
            mStringBuilder = makeWrappedText(mCharsequence);
        	this.setText(mStringBuilder);
        }else{
        	mStringBuilder = null;
        }
    }

    /**
     * super.getText is used because this class's getText returns the raw text. A null builder
     * means setTextWithWrap ran while the view had no width yet.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // A changed layout wraps the text again while the view still shows its own wrapped text.
        if (mCharsequence != null && (mStringBuilder == null
                || (changed && TextUtils.equals(super.getText(), mStringBuilder))))
        {
            mStringBuilder = makeWrappedText(mCharsequence);
        	this.setText(mStringBuilder);
        }
    }

    @Override
    public CharSequence getText() {
        return mCharsequence;
    }

}
