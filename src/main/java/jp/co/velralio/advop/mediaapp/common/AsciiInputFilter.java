package jp.co.velralio.advop.mediaapp.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * ASCIIの表示文字（0x20～0x7E）のみ許容するクラス
 *
 * Other characters (non-ASCII letters, control characters such as a line feed) are taken out of
 * the inserted text and the rest is kept, so "Scan\u00e9 1" is entered as "Scan 1". Which ASCII
 * characters may form a file name is checked by the dialog itself.
 */
public class AsciiInputFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		StringBuilder sb = null;
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			if (0x20 <= c && c <= 0x7E) {
				if (sb != null) {
					sb.append(c);
				}
			} else if (sb == null) {
				// First character to drop: copy what was kept so far.
				sb = new StringBuilder(source.subSequence(start, i));
			}
		}
		// null keeps the source as it is.
		return sb;
	}
}
