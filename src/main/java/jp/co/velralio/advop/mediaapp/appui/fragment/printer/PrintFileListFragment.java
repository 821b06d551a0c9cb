/*
 * Shows the documents chosen for a print job as a list, with a format icon, a wrapped file name
 * and a delete button on each row, plus a running count. The constructor receives the selected
 * names, onAttach takes the current PrintScreen from the activity, and onCreateView fills the
 * adapter from the names, skipping nulls. While the list is shown, preview and file selection are
 * flagged as prohibited on the screen, and the back button clears both flags. Deleting a row
 * removes it from the adapter, lowers the shared count and asks the screen to drop the same name.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.screen.printer.PrintScreen;
import jp.co.velralio.advop.mediaapp.common.TextUtility;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;

public class PrintFileListFragment extends BaseSettingFragment {

    private static final String CNAME = PrintFileListFragment.class.getSimpleName();
    private View mRoot;
    private PrintScreen mScreen;
    private ListView mFileListView;
    /**
     * The initial empty list is replaced by the constructor argument, which may be null; in that
     * case onCreateView adds no rows and leaves the count view untouched.
     */
    private ArrayList<String> mSelectedFileList = new ArrayList<String>();
    private PrintSetFileListAdapter mAdapter;
    /**
     * Kept in step with the adapter: raised once per non-null name in onCreateView and lowered
     * once per delete click.
     */
    private int mSelectedCount;
    private TextView mSelectedCountView;
    private MainActivity mMainActivity;


    /**
     * Store file list which is selected for print job.
     *
     * @param act
     * @param selected
     */
    public PrintFileListFragment(MainActivity act, ArrayList<String> selected) {
        // onAttach later overwrites this with the activity the fragment is attached to.
        mMainActivity = act;
        mSelectedFileList = selected;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMainActivity = (MainActivity) activity;
        // mScreen is set only when the current screen is a PrintScreen, and onCreateView and the
        // row listeners call it unconditionally.
        if (mMainActivity.getCurScreen() instanceof PrintScreen) {
            mScreen = (PrintScreen) mMainActivity.getCurScreen();
        } else {
            Logger.e(CNAME, "curScreen error!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(CNAME, "onCreateView");
        mRoot = inflater.inflate(R.layout.frg_print_file_list, container, false);

        // Rows are inflated from the given row layout by getView, not by the base ArrayAdapter.
        mAdapter = new PrintSetFileListAdapter(mMainActivity, R.layout.listview_row_prn_file_list);

        mFileListView = (ListView) mRoot.findViewById(R.id.file_list);
        mFileListView.setAdapter(mAdapter);
        mSelectedCountView = (TextView) mRoot.findViewById(R.id.doc_count_num);
        ((TextView) mRoot.findViewById(R.id.text_title)).setText(R.string.txid_media_prn_doc_confirm_title);
		
        RelativeLayout btnBack = (RelativeLayout) mRoot.findViewById(R.id.imageButtonBackPrintArea);
        btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Undoes the two prohibitions that onCreateView sets after registering this
                    // button.
                    mScreen.backScreen();
                    mScreen.setUseProhibitePreview(false);
                    mScreen.setUseProhibiteFileSelected(false);
                }

            });
        // Null names are skipped so the count matches the rows, e.g. ["a.pdf", null, "b.jpg"]
        // gives two rows and a count of 2.
        if (mSelectedFileList != null) {
            mSelectedCount = 0;
            for (String item : mSelectedFileList) {
                if (item != null) {
                    mAdapter.add(item);
                    mSelectedCount++;
                }
            }
            updateSelectedCountView(mSelectedCount);
        }
        mScreen.registBackkey(btnBack);
        mScreen.setUseProhibitePreview(true);
        mScreen.setUseProhibiteFileSelected(true);
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Logger.i(CNAME, "onActivityCreated");
        super.onActivityCreated(bundle);

        // Keeps this instance, with its constructor-supplied list, across activity recreation.
        setRetainInstance(true);

    }

    @Override
    public void onStart() {
        super.onStart();

        Logger.i(CNAME, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.i(CNAME, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.i(CNAME, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger.i(CNAME, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.i(CNAME, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Rows themselves are disabled; only the delete button on each row reacts to touch.
     */
    public class PrintSetFileListAdapter extends ArrayAdapter<String> {

        private final int mResourceId;
        private final LayoutInflater mInflater;

        public PrintSetFileListAdapter(Context context, int resource) {
            super(context, resource);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mResourceId = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(mResourceId, parent, false);

                holder = new ViewHolder();
                holder.formatIcon = (ImageView) convertView.findViewById(R.id.img_format);
                holder.fileName = (TextView) convertView.findViewById(R.id.txt_file_name);
                holder.deleteBtn = (ImageButton) convertView.findViewById(R.id.img_delete);
                // The listener is attached once per inflated row and reads the file name from the
                // button tag at click time, so a recycled row deletes the name it currently shows.
                holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppBuzzer.play();
                            String delete = (String) v.getTag();
                            Logger.i(CNAME, "delete:" + delete);
                            // ArrayAdapter.remove drops the first equal string, so with duplicate
                            // names one entry goes per click.
                            remove(delete);
                            // Pre-decrement so the view shows the new total, e.g. 3 rows before
                            // the click shows 2.
                            updateSelectedCountView(--mSelectedCount);
                            mScreen.deleteSelectPrintItem(delete);

                        }
                    });
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Refreshed on every call because a recycled view still carries the tag of its
            // previous position.
            holder.deleteBtn.setTag(getItem(position));

            String fileName = getItem(position);
            holder.formatIcon.setImageResource(getIconResource(fileName));
            holder.fileName.setText(TextUtility.createWrapFixedString(fileName));

            return convertView;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Together with isEnabled this stops the ListView treating rows as clickable or
            // selectable.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }
    /**
     * Maps a file name to its format icon via FileType; JPG is the starting value, so DIR and
     * unlisted types log an error and still get the JPG icon.
     */
    private int getIconResource(String fileName) {
        int ret = R.drawable.icon_value_format_jpg_mm;
        FileType type = FileType.getFileTypeFromFName(fileName);
        switch (type) {
            case PDF:
                ret = R.drawable.icon_value_format_pdf_mm;
                break;
            case TIFF:
                ret = R.drawable.icon_value_format_tiff_mm;
                break;
            case JPG:
                ret = R.drawable.icon_value_format_jpg_mm;
                break;
            case XPS:
                ret = R.drawable.icon_value_format_xps_mm;
                break;
            case DIR:
                Logger.e(CNAME, "invalid format DIR");
                break;
            default:
                Logger.e(CNAME, "invalid format");
        }
        return ret;
    }

    private void updateSelectedCountView(int num) {
        mSelectedCountView.setText(String.valueOf(num));
    }


    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {

        public ImageView formatIcon;
        public TextView fileName;
        public ImageButton deleteBtn;

    }


    /**
     * Re-reads the title and count label strings after a language change; needs onCreateView to
     * have run so mRoot is set.
     */
    public void languageChanged() {
        ((TextView) mRoot.findViewById(R.id.text_title)).setText(R.string.txid_media_prn_doc_confirm_title);
        ((TextView) mRoot.findViewById(R.id.doc_count_title)).setText(R.string.txid_media_prn_doc_count);
    }


}
