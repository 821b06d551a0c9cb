/*
 * Shows the SD and USB media reported by the media facade as tappable icons, shows a "no media"
 * message when neither is present, and sends a tap on a medium to the scan or print screen.
 * drawScreen moves the ViewFlipper to or from this page. attach binds the views, sets their texts,
 * reads the media list and wires the click listeners. updateMediaInfo later shows or hides one
 * icon on the UI queue when a mount event arrives. Every tap handler checks the shared
 * mIsDestroyed flag: a tap that is acted on sets it through detach, and it is cleared again by
 * drawScreen or when the access check fails and a dialog is shown. Before asking the activity for
 * the next screen, the media listeners store the chosen media type and root folder path on the
 * application.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppBuzzer;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaFacade;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaInfo;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MountState;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.AnimationUtility;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.define.MediaStorageState;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * Screen to show available Media.
 */
public class TopMediaScreen extends Screen {
    /**
     * Log tag passed to every Logger call in this class.
     */
    static final String CNAME = "TopMediaScreen";

    private MediaAppApplication mApplication = null;                // Application Class
    private MainActivity mMainActivity = null;                      // Main activity

    // Messages
    private TextView mTxtNotMediaExists1;                           // No media message display area 1
    private TextView mTxtNotMediaExists2;                           // No media message display area 2
    private RelativeLayout mBalloon;                                // Media message balloon display area

    // Media
    private RelativeLayout mBakBtnSd;                               // SD media Icon
    private RelativeLayout mBakBtnUsb;                              // USB media Icon
    private TextView mTitleSdText;                                  // Text "SD"
    private TextView mTitleUsbText;                                 // Text "USB"
    /**
     * Set to SD or USB only after a media tap passes the access check, and reset to null by each
     * drawScreen.
     */
    private MediaType mSelectedMedia = null;                        // Tap Media
    /**
     * Becomes true once a tap has been acted on, through detach. Every click handler here checks
     * it first, so a second tap during the page change is ignored.
     */
    private Boolean mIsDestroyed = false;                           // this screen is destroyed

    /**
     * Constructor
     *
     * @param activity Main activity
     */
    public TopMediaScreen(Activity activity) {
        super(activity);

        // The activity must be a MainActivity, or the cast throws ClassCastException.
        mMainActivity = (MainActivity) activity;

        // The application object must be a MediaAppApplication for the same reason.
        mApplication = (MediaAppApplication) mMainActivity.getApplication();
    }

    /**
     * Draw TopMediaScreen
     *
     * @param viewFlipper      Transition manager
     * @param direction        Move direction
     */
    @Override
    public void drawScreen(ViewFlipper viewFlipper, FlipDirection direction) {

        // Initialize variable
        mSelectedMedia = null;
        // Clearing the flag on each draw lets taps work again when the user comes back to this
        // page.
        mIsDestroyed = false;

        // Next directions bring the page in from the right and push the old one out to the left,
        // and previous directions do the reverse. The NO_ANIM variants switch pages without
        // setting any animation.
        switch (direction) {
            case FLIP_NEXT:
                // Animation
                /// Clear front animation
                AnimationUtility.clearAnimation(viewFlipper);
                /// Change enter animation
                this.mAnimRightIn.setAnimationListener(mMainActivity.new AnimatingListener());
                // The activity's AnimatingListener is attached to both the enter and the exit
                // animation.
                viewFlipper.setInAnimation(this.mAnimRightIn);
                /// Change exit animation
                this.mAnimLeftOut.setAnimationListener(mMainActivity.new AnimatingListener());
                viewFlipper.setOutAnimation(this.mAnimLeftOut);
                /// Show view with next animation effect
                viewFlipper.showNext();
                break;
            case NO_ANIM_NEXT:
                // Without animation, the flipper only moves forward when the current child is the
                // main_top view. Otherwise it stays where it is.
                if((viewFlipper.getCurrentView().getId() == R.id.main_top)) {
                    /// Clear front animation
                    AnimationUtility.clearAnimation(viewFlipper);
                    /// Show view
                    viewFlipper.showNext();
                }
                break;
            case FLIP_PREV:
                // Animation
                /// Clear front animation
                AnimationUtility.clearAnimation(viewFlipper);
                /// Change enter animation
                this.mAnimLeftIn.setAnimationListener(mMainActivity.new AnimatingListener());
                viewFlipper.setInAnimation(this.mAnimLeftIn);
                /// Change exit animation
                this.mAnimRightOut.setAnimationListener(mMainActivity.new AnimatingListener());
                viewFlipper.setOutAnimation(this.mAnimRightOut);
                /// Show view with prev animation effect
                viewFlipper.showPrevious();
                /// Remove back view
                viewFlipper.removeViewAt(2);
                break;
            case NO_ANIM_PREV:
                /// Clear front animation
                AnimationUtility.clearAnimation(viewFlipper);
                /// Show view
                viewFlipper.showPrevious();
                /// Remove back view
                viewFlipper.removeViewAt(2);
                break;
            default:
                // Any other direction leaves the flipper unchanged.
                break;
        }

    }

    /**
     * Method to attach this screen.
     */
    @Override
    public void attach() {

        // Media icon
        mBakBtnSd = (RelativeLayout) mMainActivity.findViewById(R.id.imageBtnSD);
        // Both icons start hidden. The loop below shows only the ones that have an entry in the
        // media list, so an absent medium stays hidden.
        mBakBtnSd.setVisibility(View.GONE);

        mBakBtnUsb = (RelativeLayout) mMainActivity.findViewById(R.id.imageBtnUSB);
        mBakBtnUsb.setVisibility(View.GONE);

        // Layout
        final RelativeLayout btnPrevArea = (RelativeLayout) mMainActivity.findViewById(R.id.slidePrevArea);
        ImageView usbImage = (ImageView) mMainActivity.findViewById(R.id.usb_icon);
        TextView txtTitle = (TextView) mMainActivity.findViewById(R.id.mediaTopTextView);

        // Set title
        if (mMainActivity.getFuncKind() == FunctionKind.SCAN) {
            // Only SCAN gets the scan title. Every other function kind gets the print title.
            txtTitle.setText(R.string.txid_media_cmn_g_scan_function);
        } else {
            txtTitle.setText(R.string.txid_media_cmn_g_print_function);
        }

        mTitleSdText = (TextView) mMainActivity.findViewById(R.id.titleSdText);
        mTitleSdText.setText(R.string.txid_media_cmn_g_app_title_SD);
        mTitleSdText.setVisibility(View.GONE);

        mTitleUsbText = (TextView) mMainActivity.findViewById(R.id.titleUsbText);
        mTitleUsbText.setText(R.string.txid_media_cmn_g_app_title_USB);
        mTitleUsbText.setVisibility(View.GONE);

        // Set key_reset
        final FrameLayout keyReset = (FrameLayout) mMainActivity.findViewById(R.id.key_reset);
        TextView txt_func_reset = (TextView) mMainActivity.findViewById(R.id.txt_func_reset);
        txt_func_reset.setText(R.string.txid_media_cmn_g_app_title_reset);

        // Set txt_not_media_exists_01
        mTxtNotMediaExists1 = (TextView) mMainActivity.findViewById(R.id.txt_not_media_exists_01);
        mTxtNotMediaExists1.setText(R.string.txid_media_cmn_t_not_media_exists_01);

        // Set txt_not_media_exists_02
        mTxtNotMediaExists2 = (TextView) mMainActivity.findViewById(R.id.txt_not_media_exists_02);
        mTxtNotMediaExists2.setText(R.string.txid_media_cmn_t_not_media_exists_02);

        // Set balloon
        mBalloon = (RelativeLayout) mMainActivity.findViewById(R.id.layout_media_message);
        TextView balloonText = (TextView) mMainActivity.findViewById(R.id.txt_media_message);
        balloonText.setText(R.string.txid_media_cmn_g_app_title_media_message);

        // Request up-to-date media information from system
        MediaAppApplication.getIns().getMediaFacade().requestMediaInfoList();

        // Set button enable by mountState
        List<MediaInfo> mediaList = MediaAppApplication.getIns().getMediaFacade().getMediaInfoList();
        // These stay null when the list has no entry of that type. The listener then holds null
        // values, checkMediaAccessibility returns false, and a tap shows the access dialog.
        String sdURL = null;
        MediaStorageState sdState = null;
        String usbURL = null;
        MediaStorageState usbState = null;

        // Null entries are logged and skipped. Any entry whose type is not SD is treated as USB,
        // and when two entries share a type, the later one's URL and state win.
        for (MediaInfo m : mediaList) {
            if(m == null) {
                Logger.e(CNAME, "attach() , mediaInfo=null");
                continue;
            }
            if (m.getMediaType().equals(MediaType.SD)) {
                sdURL = m.getURL();
                sdState = m.getStorageState();

                mBakBtnSd.setVisibility(View.VISIBLE);
                mTitleSdText.setVisibility(View.VISIBLE);

            } else {
                usbURL = m.getURL();
                usbState = m.getStorageState();

                mBakBtnUsb.setVisibility(View.VISIBLE);
                mTitleUsbText.setVisibility(View.VISIBLE);
            }
        }

        // Register click event
        mBakBtnSd.setOnClickListener(new MediaToFunction(sdURL, sdState));
        // Both listeners are registered even when their icon is hidden. They keep the URL and
        // state read here until updateMediaInfo replaces them on a mount.
        mBakBtnUsb.setOnClickListener(new MediaToFunctionUsb(usbURL, usbState));

        // Click event
        View.OnClickListener temp = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared back handler plays the buzzer, marks the screen as detached and asks
                // the activity for the top screen without auto scroll.
                Logger.i(CNAME, "onClick btnPrevArea or keyReset");
                // black screen double tap draw
                if(!mIsDestroyed) {
                    // Play buzzer sound
                    AppBuzzer.play();

                    // detach runs before navigation so that a repeated tap arriving meanwhile
                    // fails the mIsDestroyed check.
                    detach();
                    // Draw top screen
                    mMainActivity.showTopScreenWithoutAutoScroll();
                }
            }
        };
        // Register click event
        btnPrevArea.setOnClickListener(temp);
        // The back area and the reset key share one listener, so both do the same thing.
        keyReset.setOnClickListener(temp);

        // The no-media texts are shown and the balloon is hidden only when both icons are hidden.
        // updateMediaInfo applies the same rule.
        if ((mBakBtnSd.getVisibility() == View.GONE)
                && (mBakBtnUsb.getVisibility() == View.GONE)) {
            mTxtNotMediaExists1.setVisibility(View.VISIBLE);
            mTxtNotMediaExists2.setVisibility(View.VISIBLE);
            mBalloon.setVisibility(View.GONE);
        } else {
            mTxtNotMediaExists1.setVisibility(View.GONE);
            mTxtNotMediaExists2.setVisibility(View.GONE);
            mBalloon.setVisibility(View.VISIBLE);
        }

        // Back button area
        if (mMainActivity.getTopScreen().isBothFunctionEnabled()) {
            // 機能2以上
            btnPrevArea.setVisibility(View.VISIBLE);
            // When both functions are enabled, the back area and the reset key are shown, the USB
            // image is hidden and the back key is bound to the back area. With one function, the
            // reverse applies and no back key is registered.
            usbImage.setVisibility(View.GONE);

            keyReset.setVisibility(View.VISIBLE);

            // Register backkey
            registBackkey(btnPrevArea);
        } else {
            // 機能1
            btnPrevArea.setVisibility(View.GONE);
            usbImage.setVisibility(View.VISIBLE);

            keyReset.setVisibility(View.GONE);
        }
    }

    /**
     * This screen has no start button, so the hook does nothing.
     */
    @Override
    protected void setUpStartBtn() {
    }

    /**
     * Method to remove this screen.
     */
    @Override
    public void detach() {
        // Screen is already cleared.
        mIsDestroyed = true;
    }

    /**
     * Method to update screen.
     */
    @Override
    public void update(Object info) {
    }

    /**
     * Method to update Media Information.
     *
     * @param mounted Media is mounted or not.
     * @param type SD or USB
     */
    public void updateMediaInfo(final MountState mounted, final MediaType type) {
        // The update is posted as a Runnable through the system facade. mounted and type are
        // captured as finals, while the view fields are read when the Runnable runs.
        mApplication.getSystemFacade().putUiFunction(new Runnable() {
            @Override
            public void run() {
                // The media list is read fresh here, so the listener built below reflects the
                // current URL and state of the medium.
                Logger.d(CNAME, "updateMediaInfo. mount=" + mounted + ", type=" + type);

                RelativeLayout bakView = null;
                TextView txt = null;
                View.OnClickListener listener = null;
                List<MediaInfo> mediaList = MediaAppApplication.getIns().getMediaFacade().getMediaInfoList();

                // Media icon matching
                if (type.equals(MediaType.SD)) {

                    // These fields are null until attach has run. In that case the update is
                    // logged and dropped with no view change.
                    if (mTitleSdText == null || mBakBtnSd == null) {
                        Logger.e(CNAME, "updateMediaInfo failed. mTitleSdText=" + mTitleSdText + ", mBakBtnSd=" + mBakBtnSd);
                        return;
                    }
                    bakView = mBakBtnSd;
                    txt = mTitleSdText;

                    // The last non-null entry of this type wins. If none exists, listener stays
                    // null and the icon keeps its earlier click listener.
                    for (MediaInfo mi : mediaList) {
                        if (mi == null) { continue; }
                        if(mi.getMediaType().equals(type)) {
                            String sdURL = mi.getURL();
                            MediaStorageState sdState = mi.getStorageState();
                            listener = new MediaToFunction(sdURL, sdState);
                        }
                    }

                } else {

                    // Same guard for USB: no change is made before attach has bound these views.
                    if (mTitleUsbText == null || mBakBtnUsb == null) {
                        Logger.e(CNAME, "updateMediaInfo failed. mTitleUsbText=" + mTitleUsbText + ", mBakBtnUsb=" + mBakBtnUsb);
                        return;
                    }
                    bakView = mBakBtnUsb;
                    txt = mTitleUsbText;

                    for (MediaInfo mi : mediaList) {
                        if (mi == null) { continue; }
                        if(mi.getMediaType().equals(type)) {
                            String usbURL = mi.getURL();
                            MediaStorageState usbState = mi.getStorageState();
                            listener = new MediaToFunctionUsb(usbURL, usbState);
                        }
                    }
                }

                // Only UNMOUNT hides the icon. Every other mount state shows it.
                if (mounted.equals(MountState.UNMOUNT)) {
                    bakView.setVisibility(View.GONE);
                    // Hide text
                    txt.setVisibility(View.GONE);

                } else {
                    bakView.setVisibility(View.VISIBLE);
                    // Show text
                    txt.setVisibility(View.VISIBLE);
                    // The click listener is replaced only when the list held an entry for this
                    // media type.
                    if(listener != null) {
                        bakView.setOnClickListener(listener);
                    }
                }

                // Recomputes the empty state from both icons after one of them has changed.
                if ((mBakBtnSd.getVisibility() == View.GONE)
                        && (mBakBtnUsb.getVisibility() == View.GONE)) {
                    mTxtNotMediaExists1.setVisibility(View.VISIBLE);
                    mTxtNotMediaExists2.setVisibility(View.VISIBLE);
                    mBalloon.setVisibility(View.GONE);
                } else {
                    mTxtNotMediaExists1.setVisibility(View.GONE);
                    mTxtNotMediaExists2.setVisibility(View.GONE);
                    mBalloon.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Method to return selected media.
     *
     * @return Media
     */
    public MediaType getSelectedMedia() {
        // Returns null until a medium has been chosen since the last drawScreen.
        return mSelectedMedia;
    }

    /**
     * Returns true only when state is MOUNTED or MOUNTED_READ_ONLY and uri names an existing
     * directory. Null inputs and any other state give false. Example: state MOUNTED with a uri
     * that points to a regular file makes isDirectory false, so the result is false.
     */
    public boolean checkMediaAccessibility(String uri, MediaStorageState state){
        boolean ret = false;
        try{
            // This early return still passes through the finally block, so the log records false.
            if(state == null || uri == null) return ret;
            switch(state){
                case MOUNTED_READ_ONLY:
                case MOUNTED:
                    File dir = new File(uri);
                    if(dir.isDirectory()) {
                        ret = true;
                    }
                    break;
                default:
                    ret = false;
                    break;
            }
        } finally {
            // Logs the result, uri and state on every path out of the try block.
            Logger.d(CNAME, "checkMediaAccessibility=" + ret + ", uri=" + uri + ", state=" + state);
        }
        return ret;

    }

    /**
     * Click listener for the SD icon. It holds the URL and storage state captured when it was
     * built.
     */
    private class MediaToFunction implements View.OnClickListener {

        private String mSdURL = null;
        private MediaStorageState mState = null;

        private MediaToFunction(String sdURL, MediaStorageState state) {
            mSdURL = sdURL;
            mState = state;
        }

        @Override
        public void onClick(View v) {

            // black screen double tap draw
            if(!mIsDestroyed) {
                // With no function selected, the tap is only logged. There is no buzzer and no
                // detach, so the flag stays false.
                if (mMainActivity.getFuncKind() == FunctionKind.NO_SELECT) {
                    Logger.i(CNAME, "assert!! function is no_selected!!");
                } else {
                    AppBuzzer.play();
                    ScreenKind kind = null;
                    // The flag is set before the access check. On failure it is cleared again so
                    // the icons accept a new tap after the dialog.
                    detach();

                    // Check Media Access
                    if (!checkMediaAccessibility(mSdURL, mState)) {
                        // A failed check keeps the user on this page and only opens the access
                        // dialog.
                        mMainActivity.startDialog(new Message("msg_media_cannt_access", null));
                        // 黒画面ダブルタップ対策、このフラグを見ているので設定し直す
                        mIsDestroyed = false;

                    } else {
                        // Set media type
                        mApplication.setSelectedMediaType(MediaType.SD);

                        // kind is set only for SCAN or PRINT, and both branches use the captured
                        // URL as the root folder path.
                        if (mMainActivity.getFuncKind() == FunctionKind.SCAN) {
                            kind = ScreenKind.SCAN;
                            mApplication.setRootFolderPath(mSdURL);

                        } else if (mMainActivity.getFuncKind() == FunctionKind.PRINT) {
                            kind = ScreenKind.PRINT;
                            mApplication.setRootFolderPath(mSdURL);
                            Logger.i(CNAME, "test");
                        }
                        // 選択されたメディアを mSelectedMedia に格納
                        mSelectedMedia = MediaType.SD;

                        // Navigation runs last, after the application already holds the media type
                        // and root path the next screen needs.
                        mMainActivity.showScreen(kind, FlipDirection.FLIP_NEXT);
                    }
                }
            }
        }
    }

    /**
     * Click listener for the USB icon. It works like the SD one but has no check for an unselected
     * function.
     */
    private class MediaToFunctionUsb implements View.OnClickListener {

        private String mUsbURL = null;
        private MediaStorageState mState = null;

        private MediaToFunctionUsb(String usbURL, MediaStorageState state) {
            mUsbURL = usbURL;
            mState = state;
        }

        @Override
        public void onClick(View v) {

            // black screen double tap draw
            if(!mIsDestroyed) {
                // The buzzer plays and the flag is set here whatever the function kind is.
                AppBuzzer.play();
                ScreenKind kind = null;
                detach();

                // Check Media Access
                if (!checkMediaAccessibility(mUsbURL, mState)) {
                    // A failed check opens the same access dialog as for SD and leaves this page
                    // in place.
                    mMainActivity.startDialog(new Message("msg_media_cannt_access", null));
                    // 黒画面ダブルタップ対策、このフラグを見ているので設定し直す
                    mIsDestroyed = false;

                } else {
                    // Set media type
                    mApplication.setSelectedMediaType(MediaType.USB);

                    if (mMainActivity.getFuncKind() == FunctionKind.SCAN) {
                        kind = ScreenKind.SCAN;
                        mApplication.setRootFolderPath(mUsbURL);

                    } else if (mMainActivity.getFuncKind() == FunctionKind.PRINT) {
                        kind = ScreenKind.PRINT;
                        mApplication.setRootFolderPath(mUsbURL);
                        {
                            Logger.i(CNAME, "testUsb");

                            // Logs the id, URL and type of each non-null entry in the current
                            // media list. This does not affect the navigation below.
                            MediaFacade mf = MediaAppApplication.getIns().getMediaFacade();
                            List<MediaInfo> ml = mf.getMediaInfoList();
                            for (MediaInfo info : ml) {
                                if (info == null) { continue; }
                                Logger.i(CNAME, "id=" + info.getID() + " url=" + info.getURL() + " type=" + info.getMediaType());
                            }
                        }

                    }
                    // 選択されたメディアを mSelectedMedia に格納
                    mSelectedMedia = MediaType.USB;

                    // The next screen is shown only after the media type, root path and
                    // mSelectedMedia have been set.
                    mMainActivity.showScreen(kind, FlipDirection.FLIP_NEXT);
                }
            }
        }
    }

    @Override
    public void languageChanged() {
        // Each view is looked up again by id and its text set again so that the strings follow the
        // new language. No visibility or listener is changed.
        Logger.d(CNAME, "languageChanged");
        TextView tv;
        // The title follows the same rule as in attach: the scan text for SCAN and the print text
        // for any other function kind.
        if (mMainActivity.getFuncKind() == FunctionKind.SCAN) {
            tv = (TextView)mMainActivity.findViewById(R.id.mediaTopTextView);
            tv.setText(R.string.txid_media_cmn_g_scan_function);
        } else {
            tv = (TextView)mMainActivity.findViewById(R.id.mediaTopTextView);
            tv.setText(R.string.txid_media_cmn_g_print_function);
        }

        tv = (TextView)mMainActivity.findViewById(R.id.titleSdText);
        tv.setText(R.string.txid_media_cmn_g_app_title_SD);
        tv = (TextView)mMainActivity.findViewById(R.id.titleUsbText);
        tv.setText(R.string.txid_media_cmn_g_app_title_USB);

        tv = (TextView)mMainActivity.findViewById(R.id.txt_func_reset);
        tv.setText(R.string.txid_media_cmn_g_app_title_reset);
        tv = (TextView)mMainActivity.findViewById(R.id.txt_not_media_exists_01);
        tv.setText(R.string.txid_media_cmn_t_not_media_exists_01);
        tv = (TextView)mMainActivity.findViewById(R.id.txt_not_media_exists_02);
        tv.setText(R.string.txid_media_cmn_t_not_media_exists_02);
        tv = (TextView)mMainActivity.findViewById(R.id.txt_media_message);
        tv.setText(R.string.txid_media_cmn_g_app_title_media_message);
    }
}
