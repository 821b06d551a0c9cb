/*
 * Shows an Android list screen for choosing the page order of combined (N-up) printing and for
 * switching the combine line on or off. The constructor reads the current order and line values
 * from the printer's current setting UI list. onActivityCreated builds a footer with the line
 * toggle, filters the enabled order values into a bound list, gives each a label, and attaches the
 * adapter. Row clicks and footer taps write the chosen value straight back into the matching
 * PrintSettingInfo. The adapter marks the selected row by comparing references with
 * mSelectCombineOrderData, and gets each row's icon from getOrderIcon.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.KeyAvailability;
import jp.co.velralio.advop.mediaapp.appui.screen.SetOperationManager;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Combine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineLine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineOrderList;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.SelectInfo;

public class PrintSetCombineOrderLineFragment extends BaseSettingListFragment {

    /**
     * Log tag used by every Logger call in this class and its adapter.
     */
    private static final String CNAME = PrintSetCombineOrderLineFragment.class.getSimpleName();
    /**
     * Sentinel meaning "no icon"; getOrderIcon returns it when nothing fits, and getView then
     * skips setting the image.
     */
    static final int NO_RES_ID = 0;
    /**
     * Callbacks pending on this handler are cleared in onDestroyView.
     */
    protected Handler handler = new Handler();

    private MainActivity mMainActivity;
    private SetOperationManager mOpeManager;
    private View mRoot;
    /**
     * Created in onActivityCreated and null before that; the touch refresh task and
     * onListItemClick both dereference it.
     */
    private PrintSetCombineOrderAdapter mAdapter;
    /**
     * Only the order values that are enabled and valid for the current combine mode. These are the
     * same objects held by the setting info, not copies made here.
     */
    private List<PrintSettingData> mBindDataList;

    //set param
    private Combine mCombine;
    /**
     * Must be one of the instances in mBindDataList, because getView marks the selected row with
     * ==, not equals.
     */
    PrintSettingData mSelectCombineOrderData;
    PrintSettingData mSelectCombineLineData;
    /**
     * The footer's line toggle views, bound in onActivityCreated and then updated by
     * actionLineButton.
     */
    ImageView mLineView;
    ImageView mLineCheck;
    PrintSettingInfo mPrintSettingCombineOrderInfo;
    PrintSettingInfo mPrintSettingCombineLineInfo;
    /**
     * Current screen taken in onAttach; the back button and back key call it.
     */
    PrintScreen mScreen;


    /**
     * Constructor
     *
     * @param combine Combine
     */
    public PrintSetCombineOrderLineFragment(Combine combine) {
        // The setting fields are filled only when the printer has a current setting UI list;
        // otherwise they all stay null.
        if (MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() != null) {
            mCombine = combine;
            mPrintSettingCombineOrderInfo = MediaAppApplication.getIns()
                    .getPrinter().getCurrentPrintSettingUiList()
                    .getPrintSettingInfo(PrintSettingID.SETTING_COMBINEORDER);
            mSelectCombineOrderData = mPrintSettingCombineOrderInfo.getCurrentValue();

            // In 2-in-1 the list offers only TORIGHT_TOBOTTOM and TOLEFT_TOBOTTOM, so the two
            // bottom-first orders are mapped to their side-first partners. For example, a stored
            // TOBOTTOM_TORIGHT becomes TORIGHT_TOBOTTOM so that one row shows as selected. The
            // mapped value is kept only in this field until the user clicks a row.
            if (combine == Combine.COMB_2IN1) {
                if (mSelectCombineOrderData.getPrintAttribute() == CombineOrderList.TOBOTTOM_TORIGHT) {
                    mSelectCombineOrderData = mPrintSettingCombineOrderInfo
                            .getPrintSettingData(CombineOrderList.TORIGHT_TOBOTTOM);
                } else if (mSelectCombineOrderData
                        .getPrintAttribute() == CombineOrderList.TOBOTTOM_TOLEFT) {
                    mSelectCombineOrderData = mPrintSettingCombineOrderInfo
                            .getPrintSettingData(CombineOrderList.TOLEFT_TOBOTTOM);
                }
            }

            mPrintSettingCombineLineInfo = MediaAppApplication.getIns()
                    .getPrinter().getCurrentPrintSettingUiList()
                    .getPrintSettingInfo(PrintSettingID.SETTING_COMBINELINE);
            mSelectCombineLineData = mPrintSettingCombineLineInfo.getCurrentValue();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast runs before the SetOperationManager check, so a host that is not a
        // MainActivity fails here with a plain ClassCastException.
        mMainActivity = (MainActivity) activity;

        // Get the Screen Instance.
        mScreen = (PrintScreen) mMainActivity.getCurScreen();
        // Rethrows with a message naming the host activity that lacks the interface.
        try {
            mOpeManager = (SetOperationManager) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SetOperationManager");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        Logger.i(CNAME, "onCreateView");
        // Inflated without attaching to the container, as a fragment must; the list itself is
        // reached later through getListView.
        mRoot = inflater.inflate(R.layout.frg_printset_combine_order_line,
                container, false);

        // Set Back Key
        RelativeLayout btnBack = (RelativeLayout) mRoot.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mScreen.backScreen();
            }
        });
        // Hands the back button to the screen's registBackkey as well as wiring its own click
        // listener.
        mScreen.registBackkey(btnBack);

        // Set Title
        TextView name = (TextView) mRoot.findViewById(R.id.txt_title);
        name.setText(R.string.txid_media_print_main_combine);

        return mRoot;
    }

    /**
     * Flips the combine line between ON and OFF. Both branches update the toggle's look and store
     * the new value in the setting info at once. Any value other than ON is treated as off and
     * becomes ON.
     */
    private void actionLineButton() {

        if (mSelectCombineLineData.getPrintAttribute() == CombineLine.ON) {
            mLineView.setSelected(false);
            mLineCheck.setImageResource(R.drawable.com_icon_check_n);

            mSelectCombineLineData = mPrintSettingCombineLineInfo
                    .getPrintSettingData(CombineLine.OFF);
            mPrintSettingCombineLineInfo.setCurrentValue(mSelectCombineLineData);

        } else {
            mLineView.setSelected(true);
            mLineCheck.setImageResource(R.drawable.com_icon_check_w);
            mSelectCombineLineData = mPrintSettingCombineLineInfo
                    .getPrintSettingData(CombineLine.ON);
            mPrintSettingCombineLineInfo.setCurrentValue(mSelectCombineLineData);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Logger.i(CNAME, "onActivityCreated");
        super.onActivityCreated(bundle);
        // Keeps this instance across configuration changes, so the constructor-set fields and the
        // selection survive.
        setRetainInstance(true);
        ListView listView = getListView();

        // add footer
        View footer = mMainActivity.getLayoutInflater().inflate(
                R.layout.frg_printset_combine_order_line_footer, null);
        // The footer is added before setAdapter. It is not part of the adapter, so its list
        // position equals the adapter count, which onListItemClick checks for.
        listView.addFooterView(footer);

        // Line button
        TextView lineText = (TextView) footer.findViewById(R.id.text_comline_keytop);
        lineText.setText(R.string.txid_media_prn_setting_combinLinst_Line_tmp);

        mLineView = (ImageView) footer.findViewById(R.id.img_comline_back);
        mLineView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Logger.i(CNAME, "onClick linebutton");
                AppBuzzer.play();
                actionLineButton();
            }
        });

        mLineCheck = (ImageView) footer.findViewById(R.id.img_comline_check);
        // Sets the toggle's initial look from the stored line value, using the same ON test as
        // actionLineButton.
        if (mSelectCombineLineData.getPrintAttribute() == CombineLine.ON) {
            mLineView.setSelected(true);
            mLineCheck.setImageResource(R.drawable.com_icon_check_w);
        } else {
            mLineView.setSelected(false);
            mLineCheck.setImageResource(R.drawable.com_icon_check_n);
        }

        // Make adapter
        setListAdapter(null);
        // Redraws the rows on the main thread after each finger lift. The refresh runs through
        // mAdapter, which is assigned below before any touch can arrive.
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        final Runnable refreshTask = new Runnable() {
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        };
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // ACTION_MASK strips the pointer-index bits, so multi-touch events compare equal
                // to the plain action constants.
                action = action & MotionEvent.ACTION_MASK;
                if (action == MotionEvent.ACTION_UP) {
                    uiHandler.post(refreshTask);
                } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    // A second finger going down is consumed here, so the list never handles it.
                    // Returning false for every other event leaves normal scrolling and clicking
                    // to ListView.
                    return true;
                }
                return false;
            }
        });

        // Values come in the order getValues returns them, and disabled ones are skipped. In
        // 2-in-1 at most two rows are added; otherwise at most four. Each kept item's SelectInfo
        // gets its row label here, which changes the shared setting object.
        List<PrintSettingData> settings = mPrintSettingCombineOrderInfo.getValues();

        mBindDataList = new ArrayList<PrintSettingData>();
        for (PrintSettingData data : settings) {
            if (data.getIsEnable()) {
                if (mCombine == Combine.COMB_2IN1) {
                    // Every value's print attribute is cast to CombineOrderList. Attributes not
                    // named in the cases are dropped by default.
                    switch ((CombineOrderList) data.getPrintAttribute()) {
                    case TORIGHT_TOBOTTOM:
                        data.getSelectInfo().setTextRid(
                                R.string.txid_media_prn_setting_combinList_2in1_1);
                        mBindDataList.add(data);
                        break;

                    case TOLEFT_TOBOTTOM:
                        data.getSelectInfo().setTextRid(
                                R.string.txid_media_prn_setting_combinList_2in1_2);
                        mBindDataList.add(data);
                        break;

                    default:
                        break;
                    }

                } else {
                    switch ((CombineOrderList) data.getPrintAttribute()) {
                    case TORIGHT_TOBOTTOM:
                        data.getSelectInfo().setTextRid(
                                R.string.txid_media_prn_setting_combinList_1);
                        mBindDataList.add(data);
                        break;

                    case TOBOTTOM_TORIGHT:
                        data.getSelectInfo().setTextRid(
                                R.string.txid_media_prn_setting_combinList_2);
                        mBindDataList.add(data);
                        break;

                    case TOLEFT_TOBOTTOM:
                        data.getSelectInfo().setTextRid(
                                R.string.txid_media_prn_setting_combinList_3);
                        mBindDataList.add(data);
                        break;

                    case TOBOTTOM_TOLEFT:
                        data.getSelectInfo().setTextRid(
                                R.string.txid_media_prn_setting_combinList_4);
                        mBindDataList.add(data);
                        break;

                    default:
                        break;
                    }
                }
            }
        }

        // Built with the application context; the adapter inflates rows with it.
        mAdapter = new PrintSetCombineOrderAdapter(getActivity()
                .getApplicationContext(), mBindDataList);
        // The single-choice mode is set on the list, but getView draws the radio state from
        // mSelectCombineOrderData.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i(CNAME, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Only this.handler is cleared; the uiHandler made in onActivityCreated is separate.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * onListItemClick
     *
     * @param l ListView
     * @param v View
     * @param position int
     * @param id long
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        AppBuzzer.play();
        Logger.i(CNAME, "listClick pos:" + position + " id:" + id);

        // Clicks on a disabled row do nothing, although the buzzer still sounds.
        if (v.isEnabled()) {
            // A position equal to the adapter count is the footer, so no order is chosen. The list
            // is still refreshed.
            if (position < mAdapter.getCount()) {
                mSelectCombineOrderData = mAdapter.getItem(position);
                // Writes the selection to the setting at once; there is no separate confirm step.
                mPrintSettingCombineOrderInfo.setCurrentValue(mSelectCombineOrderData);
            }
            // Redraws the rows so the radio icons follow the new reference in
            // mSelectCombineOrderData.
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * getOrderIcon.
     *
     * @param order CombineOrderList
     * @return int icon drawable id
     */
    private int getOrderIcon(CombineOrderList order) {

        // The combine mode is read from the SETTING_COMBINE current value, not from mCombine.
        // Returns NO_RES_ID when the setting list is absent, for 8-in-1, and for any combine or
        // order not listed. For example, COMB_4IN1 with TORIGHT_TOBOTTOM gives
        // icon_value_combine_4in1z, and TOBOTTOM_TOLEFT gives icon_value_combine_4in1n.
        PrintSettingInfo printSettingCombineInfo = null;
        Combine combine;

        int ret = NO_RES_ID;
        if (MediaAppApplication.getIns().getPrinter().getCurrentPrintSettingUiList() == null) {
            Logger.e(CNAME, "currentPrintSettingUiList is null.");
        } else {
            printSettingCombineInfo = MediaAppApplication.getIns()
                    .getPrinter().getCurrentPrintSettingUiList()
                    .getPrintSettingInfo(PrintSettingID.SETTING_COMBINE);
            combine = (Combine) printSettingCombineInfo.getCurrentValue().getPrintAttribute();

            switch (combine) {
            // In 2-in-1 only two icons exist: the two left-going orders share 2in1re and the two
            // right-going orders share 2in1.
            case COMB_2IN1:
                if (order == CombineOrderList.TOBOTTOM_TOLEFT) {
                    ret = R.drawable.icon_value_combine_2in1re;

                } else if (order == CombineOrderList.TOBOTTOM_TORIGHT) {
                    ret = R.drawable.icon_value_combine_2in1;

                } else if (order == CombineOrderList.TOLEFT_TOBOTTOM) {
                    ret = R.drawable.icon_value_combine_2in1re;

                } else if (order == CombineOrderList.TORIGHT_TOBOTTOM) {
                    ret = R.drawable.icon_value_combine_2in1;

                } else {
                    ret = NO_RES_ID;
                }
                break;

            case COMB_4IN1:
                if (order == CombineOrderList.TOBOTTOM_TOLEFT) {
                    ret = R.drawable.icon_value_combine_4in1n;

                } else if (order == CombineOrderList.TOBOTTOM_TORIGHT) {
                    ret = R.drawable.icon_value_combine_4in1nre;

                } else if (order == CombineOrderList.TOLEFT_TOBOTTOM) {
                    ret = R.drawable.icon_value_combine_4in1zre;

                } else if (order == CombineOrderList.TORIGHT_TOBOTTOM) {
                    ret = R.drawable.icon_value_combine_4in1z;

                } else {
                    ret = NO_RES_ID;
                }
                break;

            case COMB_6IN1:
                if (order == CombineOrderList.TOBOTTOM_TOLEFT) {
                    ret = R.drawable.icon_value_combine_6in1n;

                } else if (order == CombineOrderList.TOBOTTOM_TORIGHT) {
                    ret = R.drawable.icon_value_combine_6in1nre;

                } else if (order == CombineOrderList.TOLEFT_TOBOTTOM) {
                    ret = R.drawable.icon_value_combine_6in1zre;

                } else if (order == CombineOrderList.TORIGHT_TOBOTTOM) {
                    ret = R.drawable.icon_value_combine_6in1z;

                } else {
                    ret = NO_RES_ID;
                }
                break;

            // Every 8-in-1 order yields NO_RES_ID, so those rows keep whatever image the row view
            // already holds.
            case COMB_8IN1:
                if (order == CombineOrderList.TOBOTTOM_TOLEFT) {
                    ret = NO_RES_ID;

                } else if (order == CombineOrderList.TOBOTTOM_TORIGHT) {
                    ret = NO_RES_ID;

                } else if (order == CombineOrderList.TOLEFT_TOBOTTOM) {
                    ret = NO_RES_ID;

                } else if (order == CombineOrderList.TORIGHT_TOBOTTOM) {
                    ret = NO_RES_ID;

                } else {
                    ret = NO_RES_ID;
                }
                break;

            case COMB_9IN1:
                if (order == CombineOrderList.TOBOTTOM_TOLEFT) {
                    ret = R.drawable.icon_value_combine_9in1n;

                } else if (order == CombineOrderList.TOBOTTOM_TORIGHT) {
                    ret = R.drawable.icon_value_combine_9in1nre;

                } else if (order == CombineOrderList.TOLEFT_TOBOTTOM) {
                    ret = R.drawable.icon_value_combine_9in1zre;

                } else if (order == CombineOrderList.TORIGHT_TOBOTTOM) {
                    ret = R.drawable.icon_value_combine_9in1z;

                } else {
                    ret = NO_RES_ID;
                }
                break;

            case COMB_16IN1:
                if (order == CombineOrderList.TOBOTTOM_TOLEFT) {
                    ret = R.drawable.icon_value_combine_16in1n;

                } else if (order == CombineOrderList.TOBOTTOM_TORIGHT) {
                    ret = R.drawable.icon_value_combine_16in1nre;

                } else if (order == CombineOrderList.TOLEFT_TOBOTTOM) {
                    ret = R.drawable.icon_value_combine_16in1zre;

                } else if (order == CombineOrderList.TORIGHT_TOBOTTOM) {
                    ret = R.drawable.icon_value_combine_16in1z;

                } else {
                    ret = NO_RES_ID;
                }
                break;

            default:
                ret = NO_RES_ID;
                break;
            }
        }

        return ret;
    }


    /**
     * A non-static inner class, because it reads the fragment's mSelectCombineOrderData and
     * mAdapter and calls getOrderIcon.
     */
    public class PrintSetCombineOrderAdapter extends PrintSettingArrayAdapter {

        public PrintSetCombineOrderAdapter(Context context, List<PrintSettingData> objects) {
            // The class simple name is passed to the base adapter along with the items.
            super(context, objects, PrintSetCombineOrderAdapter.class.getSimpleName());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;

            // Row views are recycled: a new row is inflated and given a ViewHolder only when there
            // is none to reuse; otherwise the cached holder is read from the tag.
            if (v == null) {
                v = inflater.inflate(R.layout.listview_row_prnset_combine_order, parent, false);

                // create ViewHolder
                holder = new ViewHolder();
                holder.img_back = (ImageView) v.findViewById(R.id.img_back);
                holder.img_radio = (ImageView) v.findViewById(R.id.img_radio);
                holder.text_keytop = (TextView) v.findViewById(R.id.text_keytop);
                holder.img_icon = (ImageView) v.findViewById(R.id.img_value);

                // store the holder with the view
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // get data
            PrintSettingData data = (PrintSettingData) mAdapter.getItem(position);

            SelectInfo si = data.getSelectInfo();
            // Shows the label set while filtering in onActivityCreated.
            holder.text_keytop.setText(si.getTextRid());;

            // A reference comparison, so only the exact instance held in mSelectCombineOrderData
            // shows as selected.
            if (data == mSelectCombineOrderData) {
                holder.img_radio.setImageResource(R.drawable.com_icon_raio_w);
                holder.img_back.setSelected(true);
            } else {
                holder.img_radio.setImageResource(R.drawable.com_icon_raio_n);
                holder.img_back.setSelected(false);
            }

            int rid = PrintSetCombineOrderLineFragment.this
                    .getOrderIcon((CombineOrderList) data.getPrintAttribute());
            // When the result is NO_RES_ID the icon view is left as it was, and a recycled row
            // keeps its earlier image.
            if (rid != NO_RES_ID) {
                holder.img_icon.setImageResource(rid);
            }

            boolean enable = checkEnable(data);
            // Applies the availability check to the whole row view.
            KeyAvailability.setKeyAvailability(v, enable);

            return v;
        }

        @Override
        protected boolean checkEnable(PrintSettingData data) {
            boolean result = true;
            if (data == null) {
                // Processing when data is not found
                Logger.w(CNAME, "checkEnable failed. data=null");
                return false;
            }

            boolean isEnable = data.getIsEnable();
            boolean isConflict = data.getIsEnableConfliction();
            result = (isEnable);

            if (result == false) {
                Logger.d(CNAME, "checkEnable:" + result + ", enable:" + isEnable
                        + ", conflict:" + isConflict);
            }
            return result;
        }
    }

    /**
     * Caches one row's child views, stored on the row with setTag, so recycled rows skip
     * findViewById.
     */
    private class ViewHolder {
        ImageView img_back;
        ImageView img_radio;
        TextView text_keytop;
        ImageView img_icon;
    }

}
