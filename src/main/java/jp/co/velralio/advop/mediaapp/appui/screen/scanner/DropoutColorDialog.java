/*
 * Lets the user pick a dropout erase color from a grid and an erase level from five steps, then
 * stores both in the shared ScanSettingDataHolder. setUp builds the color list from a fixed
 * ordered map filtered by the holder's supported colors, and loads either the stored choice or a
 * default. It also wires the small and large buttons to step through the level map. Taps change
 * only the local selection fields, and the grid re-renders from them through the adapter. OK
 * writes dropout ON with the selected color and level, while cancel writes OFF with a null
 * setting.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SettingDialog;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColor;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColorSetting;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColorSetting.EraseColor;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColorSetting.EraseColorLevel;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxMinSupported;

public class DropoutColorDialog extends SettingDialog {

    private static final String CNAME = DropoutColorDialog.class.getSimpleName();

    private DropoutColorAdapter mAdapter;
    private GridView mGridView;
    /**
     * Maps each label string resource to its color. Insertion order fixes the grid order, and
     * getView searches this map to get from a color back to its label.
     */
    private Map<Integer, EraseColor> mEraseColorMap = new LinkedHashMap<Integer, EraseColor>();
    /**
     * Insertion order LEVEL1 to LEVEL5 is what setEraseColorLevel walks to find a neighbouring
     * level. Each key is the cursor image shown for that level.
     */
    private Map<ImageView, EraseColorLevel> mEraseColorLevelMap = new LinkedHashMap<ImageView, EraseColorLevel>();
    private EraseColor mSelectEraseColor;
    private EraseColorLevel mSelectEraseColorLevel;
    private RelativeLayout mBtnSmall;
    private RelativeLayout mBtnLarge;
    private ScanSettingDataHolder mScanSettingDataHolder = null;

    public DropoutColorDialog(Context context) {
        super(context, R.layout.dialog_dropoutcolor);

        mScanSettingDataHolder = ((MediaAppApplication) MediaAppApplication.getIns()).getScanFacade()
                .getScanSettingDataHolder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp();
    }

    private void setUp() {
        // Re-reads the holder through the activity's application on every setUp.
        mScanSettingDataHolder = ((MediaAppApplication) getActivity().getApplication()).getScanFacade()
                .getScanSettingDataHolder();

        mBtnSmall = (RelativeLayout) findViewById(R.id.btn_small);
        mBtnSmall.setOnClickListener(mOnClickListener);
        mBtnLarge = (RelativeLayout) findViewById(R.id.btn_large);
        mBtnLarge.setOnClickListener(mOnClickListener);

        // A fresh adapter on each setUp keeps repeated runs from duplicating grid items. The map
        // puts reuse the same keys and simply overwrite.
        mAdapter = new DropoutColorAdapter(getActivity());
        mGridView = (GridView) findViewById(R.id.grid_view);
        // On a right-to-left layout below Lollipop, a positive requested horizontal spacing is
        // replaced by its negative.
        if (getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (mGridView.getRequestedHorizontalSpacing() > 0) {
                    mGridView.setHorizontalSpacing(-mGridView.getRequestedHorizontalSpacing());
                }
            }
        }
        mGridView.setAdapter(mAdapter);

        final Handler h = new Handler(Looper.getMainLooper());
        final Runnable r = new Runnable() {
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        };
        mGridView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // When the finger lifts, a full redraw is posted to the main looper, so the
                // highlight reflects the selection after the touch is processed. A second finger
                // going down is consumed and not passed on to the grid.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    h.post(r);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    return true;
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_POINTER_UP:
                default:
                    break;
                }
                return false;
            }
        });

        mGridView.setOnItemClickListener(new DropoutColorOnItemClickListener());

        mEraseColorMap.put(R.string.txid_media_scn_b_dropout_chromatic, EraseColor.CHROMATIC_COLOR);
        mEraseColorMap.put(R.string.txid_media_scn_b_dropout_red, EraseColor.RED);
        mEraseColorMap.put(R.string.txid_media_scn_b_dropout_green, EraseColor.GREEN);
        mEraseColorMap.put(R.string.txid_media_scn_b_dropout_blue, EraseColor.BLUE);
        mEraseColorLevelMap.put((ImageView) findViewById(R.id.img_width_notch_cursor1), EraseColorLevel.LEVEL1);
        mEraseColorLevelMap.put((ImageView) findViewById(R.id.img_width_notch_cursor2), EraseColorLevel.LEVEL2);
        mEraseColorLevelMap.put((ImageView) findViewById(R.id.img_width_notch_cursor3), EraseColorLevel.LEVEL3);
        mEraseColorLevelMap.put((ImageView) findViewById(R.id.img_width_notch_cursor4), EraseColorLevel.LEVEL4);
        mEraseColorLevelMap.put((ImageView) findViewById(R.id.img_width_notch_cursor5), EraseColorLevel.LEVEL5);

        // With dropout already ON, the stored color and level are restored; otherwise the defaults
        // are chromatic color at LEVEL3.
        if (mScanSettingDataHolder.getSelectedDropoutColor() == DropoutColor.ON) {
            mSelectEraseColor = mScanSettingDataHolder.getSelectedDropoutColorSetting().getEraseColor();
            mSelectEraseColorLevel = mScanSettingDataHolder.getSelectedDropoutColorSetting().getEraseColorLevel();
        } else {
            mSelectEraseColor = EraseColor.CHROMATIC_COLOR;
            mSelectEraseColorLevel = EraseColorLevel.LEVEL3;
        }
        setCursorImage();

        // Only colors in the holder's supported list are added, in map order, so an unsupported
        // color never appears in the grid.
        for (Integer key : mEraseColorMap.keySet()) {
            EraseColor eraseColor = mEraseColorMap.get(key);
            if (mScanSettingDataHolder.getEraseColorLabelList().contains(eraseColor)) {
                mAdapter.add(eraseColor);
            }
        }
    }

    /**
     * Shows only the cursor for the selected level. At LEVEL1 the small button is disabled, at
     * LEVEL5 the large one is, and from LEVEL2 to LEVEL4 both are enabled.
     */
    private void setCursorImage() {
        for (ImageView key : mEraseColorLevelMap.keySet()) {
            if (mSelectEraseColorLevel == mEraseColorLevelMap.get(key)) {
                key.setVisibility(View.VISIBLE);
            } else {
                key.setVisibility(View.GONE);
            }
        }
        if (mSelectEraseColorLevel == EraseColorLevel.LEVEL1) {
            KeyAvailability.setKeyAvailability(mBtnSmall, false);
        } else if (mSelectEraseColorLevel == EraseColorLevel.LEVEL5) {
            KeyAvailability.setKeyAvailability(mBtnLarge, false);
        } else {
            KeyAvailability.setKeyAvailability(mBtnSmall, true);
            KeyAvailability.setKeyAvailability(mBtnLarge, true);
        }
    }

    /**
     * Steps one level along the map order. From LEVEL3, small takes the level seen just before it
     * (LEVEL2). Large sets selectedFound at LEVEL3 and takes the next entry (LEVEL4). At LEVEL5,
     * going larger finds no next entry and keeps LEVEL5.
     */
    private void setEraseColorLevel(boolean isLarge) {
        EraseColorLevel eraseColorLevelPre = null;
        // set once the current level is passed while stepping up
        boolean selectedFound = false;
        for (ImageView key : mEraseColorLevelMap.keySet()) {
            EraseColorLevel eraseColorLevel = mEraseColorLevelMap.get(key);
            if (eraseColorLevel == mSelectEraseColorLevel) {
                if (!isLarge) {
                    mSelectEraseColorLevel = eraseColorLevelPre;
                    break;
                }
                selectedFound = true;
            } else if (selectedFound) {
                mSelectEraseColorLevel = mEraseColorLevelMap.get(key);
                break;
            }
            eraseColorLevelPre = eraseColorLevel;
        }
        setCursorImage();
    }

    @Override
    public void showSettingDialog() {
        if (!isShowing()) {
            // These views exist only after onCreate, so later openings rerun setUp to rebuild the
            // grid and reload the stored choice.
            if ((mBtnLarge != null) && (mBtnSmall != null) && (mGridView != null) && (mAdapter != null)) {
                setUp();
            }
            show();
        }
    }

    /**
     * This dialog has no text field, so the range and text methods required by SettingDialog do
     * nothing and getEditText returns null.
     */
    @Override
    public void checkInputRange(MaxMinSupported customMaxMin, EditText rangeText) {

    }

    @Override
    public void setEditText(EditText et, String mmSize, String digit_num) {

    }

    @Override
    public String getEditText(EditText et) {
        return null;
    }

    private class DropoutColorAdapter extends ArrayAdapter<EraseColor> {

        private LayoutInflater inflater;

        public DropoutColorAdapter(Context context) {
            super(context, 0);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is given, and its child views are
            // cached in the tag so recycled rows skip the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.gridview_row_dropoutcolor, parent, false);
                holder.image_back = (ImageView) convertView.findViewById(R.id.img_back);
                holder.image_radio = (ImageView) convertView.findViewById(R.id.img_radio);
                holder.text_title = (TextView) convertView.findViewById(R.id.txt_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            EraseColor eraseColor = (EraseColor) this.getItem(position);

            // Finds the label by scanning the map for the entry whose value is this color.
            for (Integer key : mEraseColorMap.keySet()) {
                if (eraseColor == mEraseColorMap.get(key)) {
                    holder.text_title.setText(key.intValue());
                    break;
                }
            }

            // Only the row matching mSelectEraseColor is shown selected with the filled radio
            // icon. Every other row is reset explicitly, which recycled views need.
            if (eraseColor == mSelectEraseColor) {
                holder.image_back.setSelected(true);
                holder.image_radio.setImageResource(R.drawable.icon_title_radio_w);
            } else {
                holder.image_back.setSelected(false);
                holder.image_radio.setImageResource(R.drawable.icon_title_radio_n);
            }
            return convertView;
        }
    }

    /**
     * Both buttons share this listener, which tells the direction by view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppBuzzer.play();

            switch (v.getId()) {
            case R.id.btn_small:
                setEraseColorLevel(false);
                break;
            case R.id.btn_large:
                setEraseColorLevel(true);
                break;
            default:
                break;
            }
        }
    };

    private class ViewHolder {
        ImageView image_back;
        ImageView image_radio;
        TextView text_title;
    }

    private class DropoutColorOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Tapping the color that is already selected returns before the buzzer and the redraw,
            // so it has no effect.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if ((mAdapter.getItem(i) == mSelectEraseColor) && i == position) {
                    return;
                }
            }

            AppBuzzer.play();

            // Only the local field changes here; the holder is written when OK is pressed.
            mSelectEraseColor = mAdapter.getItem(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean actOkBtnOnClick() {
        // Saves dropout ON together with a new setting built from the current color and level.
        mScanSettingDataHolder.setSelectedDropoutColor(DropoutColor.ON);
        mScanSettingDataHolder.setSelectedDropoutColorSetting(new DropoutColorSetting(mSelectEraseColor,
                mSelectEraseColorLevel));
        return true;
    }

    @Override
    protected boolean actCancelBtnOnClick() {
        // Cancel turns dropout off and clears the stored setting, so the choice held before the
        // dialog opened is not kept.
        mScanSettingDataHolder.setSelectedDropoutColor(DropoutColor.OFF);
        mScanSettingDataHolder.setSelectedDropoutColorSetting(null);
        return true;
    }

    @Override
    protected void setTitleText(TextView txtTitle, int resId) {
        // resId is ignored; the title is always the fixed dropout title string.
        txtTitle.setText(getContext().getResources().getString(R.string.txid_media_scn_t_dropout_title));
    }

}
