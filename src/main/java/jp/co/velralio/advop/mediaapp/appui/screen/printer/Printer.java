/*
 * Connects the print screens to the application's PrintFacade. It keeps the user's selected file
 * paths and a set of print setting lists keyed by file type. When a print or preview job starts,
 * it turns the current list's values into a PrintPreference, and it relays facade events back to
 * one PrinterListener. After init registers mPrintEventReceiver, a successful initialization
 * builds the setting lists and gives the supported file types to the FileLoader. A list must be
 * chosen with setCurrentPrintSettingUiList before job requests can read settings, and job events
 * come back through a RequestJobReceiver created for each job.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.printer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.FileLoader;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PdfPassParameter;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintEventListener;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintFacade;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobAbortInfo;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobExecResultParameter;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintPreference;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintRequestJob;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrinterCapability;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.RequestJobEvent;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.RequestJobEventListener;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;
import jp.co.velralio.advop.mediaapp.common.define.ForegroundResult;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.Combine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineLine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineOrderList;
import jp.co.velralio.advop.mediaapp.common.printer.FoldKind;
import jp.co.velralio.advop.mediaapp.common.printer.FoldOpen;
import jp.co.velralio.advop.mediaapp.common.printer.FoldStamp;
import jp.co.velralio.advop.mediaapp.common.printer.MagnificationRange;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PrintResolution;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.printer.Punch;
import jp.co.velralio.advop.mediaapp.common.printer.SheetCollate;
import jp.co.velralio.advop.mediaapp.common.printer.Staple;
import jp.co.velralio.advop.mediaapp.common.printer.TraySelectRorR;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingData;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingID;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingInfo;
import jp.co.velralio.advop.mediaapp.common.printer.ui.PrintSettingUiList;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

/**
 * Holds state between calls: the selected paths, the setting list map, the current list and the
 * listener; every job request reads all of them at the moment it is made.
 */
public class Printer {

    /**
     * CNAME.
     */
    static final String CNAME = "Printer";

    /**
     * mListener.
     */
    PrinterListener mListener;

    /**
     * Whether initialization has finished.
     */
    boolean mIsInitFinished = false;

    /**
     * Notifies the listener of onJobPreChecked().
     */
    private Runnable runJobPreChecked = new Runnable() {
        @Override
        public void run() {
            // Every notifier in this class follows this pattern: putUiFunction runs it, and the
            // listener call is skipped when no listener is registered, so such events are dropped
            // rather than queued.
            if (mListener != null)
                mListener.onJobPreChecked();
        }
    };

    /**
     * Notifies the listener of onJobStart().
     */
    private Runnable runJobStart = new Runnable() {
        @Override
        public void run() {
            if (mListener != null)
                mListener.onJobStart();
        }
    };

    /**
     * Notifies the listener of onStreamComplete().
     */
    private RunnableEx<PrintJobExecResultParameter> runStreamComplete = new RunnableEx<PrintJobExecResultParameter>() {
        @Override
        public void run(PrintJobExecResultParameter param) {
            // The RunnableEx form carries the event's argument through putUiFunction to the
            // listener call unchanged.
            if (mListener != null)
                mListener.onStreamComplete(param);
        }
    };

    /**
     * Notifies the listener of onJobComplete().
     */
    private Runnable runJobComplete = new Runnable() {
        @Override
        public void run() {
            if(mListener != null)
                mListener.onJobComplete();
        }
    };

    /**
     * Notifies the listener of onJobCancel().
     */
    private RunnableEx<PrintJobAbortInfo> runJobCancel = new RunnableEx<PrintJobAbortInfo>() {
        @Override
        public void run(PrintJobAbortInfo cancelInfo) {
            if(mListener != null)
                mListener.onJobCancel(cancelInfo);
        }
    };

    /**
     * Notifies the listener of onJobStop().
     */
    private Runnable runJobStop = new Runnable() {
        @Override
        public void run() {
            if (mListener != null)
                mListener.onJobStop();
        }
    };

    /**
     * Notifies the listener of onJobRestart().
     */
    private Runnable runJobRestart = new Runnable() {
        @Override
        public void run() {
            if (mListener != null)
                mListener.onJobRestart();
        }
    };

    /**
     * Notifies the listener of onJobAbort().
     */
    private RunnableEx<PrintJobAbortInfo> runJobAborted = new RunnableEx<PrintJobAbortInfo>() {
        @Override
        public void run(PrintJobAbortInfo abortInfo) {
            if (mListener != null)
                mListener.onJobAbort(abortInfo);
        }
    };

    /**
     * Notifies the listener of onJobCancelReqComplete().
     */
    private RunnableEx<Boolean> runCancelReqComplete = new RunnableEx<Boolean>() {
        @Override
        public void run(Boolean result) {
            if (mListener != null)
                mListener.onJobCancelReqComplete(result);
        }
    };

    /**
     * Notifies the listener of onPdfpassCancel().
     */
    private Runnable runPdfpassCancel = new Runnable() {
        @Override
        public void run() {
            if(mListener != null)
                mListener.onPdfpassCancel();
        }
    };

    /**
     * Notifies the listener of onUserCodeEvent().
     */
    private RunnableEx<RequestJobEventListener.USERCODE_EVENT> runUserCodeEvent = new RunnableEx<RequestJobEventListener.USERCODE_EVENT>() {
        @Override
        public void run(RequestJobEventListener.USERCODE_EVENT event) {
            if(mListener != null)
                mListener.onUserCodeEvent(event);
        }
    };

    /**
     * Notifies the listener of onUserCodeInput().
     */
    private Runnable runUserCodeInput = new Runnable() {
        @Override
        public void run() {
            if(mListener != null)
                mListener.onUserCodeInput();
        }
    };

    /**
     * Notifies the listener of onAskUserCodeAutoRegist().
     */
    private Runnable runAskUserCodeAutoRegist = new Runnable() {
        @Override
        public void run() {
            if(mListener != null)
                mListener.onAskUserCodeAutoRegist();
        }
    };

    /**
     * Notifies the listener of onPdfPasswordInput().
     */
    private RunnableEx<PdfPassParameter> runPdfPassInput = new RunnableEx<PdfPassParameter>() {
        @Override
        public void run(PdfPassParameter param) {
            if (mListener != null)
                mListener.onPdfPasswordInput(param);
        }
    };

    /**
     * Notifies the listener of onHighSpeedAccessError().
     */
    private Runnable runHighSpeedAccessError = new Runnable() {
        @Override
        public void run() {
            if(mListener != null)
                mListener.onHighSpeedAccessError();
        }
    };

    /**
     * Notifies the listener of onMountReturnStart().
     */
    private Runnable runMountReturnStart = new Runnable() {
        @Override
        public void run() {
            if (mListener != null)
                mListener.onMountReturnStart();
        }
    };

    /**
     * Notifies the listener of onMountReturnComplete().
     */
    private RunnableEx<PrintJobExecResultParameter> runMountReturnComplete = new RunnableEx<PrintJobExecResultParameter>() {
        @Override
        public void run(PrintJobExecResultParameter param) {
            if (mListener != null)
                mListener.onMountReturnComplete(param);
        }
    };

    /**
     * Notifies the listener of onMountChangeError().
     */
    private RunnableEx<ChangeMountResult> runMountChangeError = new RunnableEx<ChangeMountResult>() {
        @Override
        public void run(ChangeMountResult result) {
            if (mListener != null)
                mListener.onMountChangeError(result);
        }
    };

    /**
     * Notifies the listener of onMountReturnError().
     */
    private RunnableEx<ChangeMountResult> runMountReturnError = new RunnableEx<ChangeMountResult>() {
        @Override
        public void run(ChangeMountResult result) {
            if (mListener != null)
                mListener.onMountReturnError(result);
        }
    };
    
    /**
     * Notifies the listener of onUnMountError().
     */
    private Runnable runUnMountError = new Runnable() {
        @Override
        public void run() {
            if(mListener != null)
                mListener.onUnMountError();
        }
    };

    /**
     * mPrintEventReceiver.
     */
    PrintEventListener mPrintEventReceiver = new PrintEventListener() {

        @Override
        public void onInitComplete(boolean result) {
            Logger.i(CNAME, "PrintEventListener onInitComplete result:" + result);
            // On failure no setting lists are built, so mPrintSettingUiListMap keeps its earlier
            // contents (empty on a first start) and the listener receives false.
            if (!result) {

                // Failed initialize
                finishInit(false);
            } else {

                // Success initialize
                List<PdlType> pdllist = MediaAppApplication.getIns().getPrintFacade().getSupportPdl();
                Logger.i(CNAME, "PrintEventListener pdls=" + pdllist);

                // The lists are built before finishInit posts onInitComplete, so a listener
                // reacting to success can select a current list right away.
                updateSettingList();
                finishInit(result);
                // The file loader learns the supported types only on the success path; after a
                // failure it keeps whatever list it had.
                setSupportPdlToFileLoader();
            }
        }

        @Override
        public void onSettingChanged() {
            Logger.i(CNAME, "settingChanged");
            // Only the file type filter is refreshed here; the setting lists stay as they were
            // built, because updateSettingList is not called.
            setSupportPdlToFileLoader();
            final MediaAppApplication app = MediaAppApplication.getIns();
            // The screen change is posted through putUiFunction, and the main activity is looked
            // up when the runnable runs.
            app.getSystemFacade().putUiFunction(new Runnable() {
                @Override
                public void run() {
                    MainActivity act = app.getMainActivity();
                    if (act != null) {
                        // Returns the top screen to the print media transfer screen only when no
                        // scan connection is active and either a foreground activity name is known
                        // or the last foreground request succeeded; with no MainActivity nothing
                        // happens.
                        if (!act.isScanConnected() && (null != app.getForegroundActivityName() ||
                                ForegroundResult.RESULT_SUCCESS == app.getForegroundResult())){
                            act.getTopScreen().setNoScroll();
                            act.getTopScreen().actTransferMediaScreen(FunctionKind.PRINT, false);
                        }
                    }
                }
            });
        }

        // Builds the browsable type list: DIR goes first so folders stay listed, then every file
        // type of every supported PDL in PDL order, so a type shared by two PDLs appears twice.
        // With a null PDL list the loader is not updated.
        private void setSupportPdlToFileLoader() {
            List<FileType> ftypes = new ArrayList<FileType>();
            ftypes.add(FileType.DIR);
            List<PdlType> pdllist = MediaAppApplication.getIns().getPrintFacade().getSupportPdl();
            if (pdllist != null) {
                for (PdlType p : pdllist) {
                    for (FileType f : p.getFileTypes()) {
                        ftypes.add(f);
                    }
                }
                FileLoader.getInstance(MediaAppApplication.getIns()).setSupportedExtensionPrinter(ftypes);
            }
        }
    };

    /**
     * Notifies the listener of onInitComplete().
     */
    private RunnableEx<Boolean> runInitComplete = new RunnableEx<Boolean>() {
        @Override
        public void run(Boolean result) {
            if (mListener != null)
                mListener.onInitComplete(result);
        }
    };

    /**
     * Notifies the listener of onCancelFileList().
     */
    private Runnable runCancelFileList = new Runnable() {
        @Override
        public void run() {
            if (mListener != null)
                mListener.onCancelFileList();
        }
    };

    /**
     * mSelectedPathList.
     */
    List<String> mSelectedPathList = new ArrayList<String>();

    /**
     * mCurrentPrintSettingUiList.
     */
    PrintSettingUiList mCurrentPrintSettingUiList;

    /**
     * mPrintSettingUiListMap.
     */
    Map<FileType, PrintSettingUiList> mPrintSettingUiListMap = new EnumMap<FileType, PrintSettingUiList>(FileType.class);

    /**
     * Register PrintEventReceiver.
     */
    public void init() {
        // Only registers the receiver; the outcome arrives later in
        // mPrintEventReceiver.onInitComplete, which builds the setting lists and sets
        // mIsInitFinished.
        MediaAppApplication.getIns().getPrintFacade().registPrintEventListener(mPrintEventReceiver);
    }

    /**
     * registListener.
     * @param listener listener
     */
    void registListener(PrinterListener listener) {
        // Replaces rather than adds, so only the last registered listener is notified.
        mListener = listener;
    }

    /**
     * checkSelectPath.
     * @param path path
     */
    void checkSelectPath(String path) {
        // Appends without a duplicate check and keeps order; the first path added decides the
        // directory and file type of the next job.
        mSelectedPathList.add(path);
    }

    /**
     * uncheckSelectPath.
     * @param path path
     */
    void uncheckSelectPath(String path) {
        // remove(Object) drops only the first matching entry, so a path checked twice needs two
        // unchecks to leave the list.
        if (mSelectedPathList.contains(path)) {
            mSelectedPathList.remove(path);
        }
    }

    /**
     * clearSelectPath.
     */
    void clearSelectPath() {
        // The old list is emptied before it is replaced, so a reference obtained earlier from
        // getSelectPathList ends up empty and does not follow later selections.
        mSelectedPathList.clear();
        mSelectedPathList = new ArrayList<String>();
    }

    /**
     * getSelectPathList.
     * @return mSelectedPathList
     */
    List<String> getSelectPathList() {
        // Returns the field itself, not a copy, so changes made through it change what the next
        // job sends.
        return mSelectedPathList;
    }

    /**
     * resetSettingUiList.
     */
    void resetSettingUiList() {
        // Resets only the list for the current file type and does nothing when no list is
        // selected.
        if (mCurrentPrintSettingUiList != null) {
            mCurrentPrintSettingUiList.resetSetting();
        }
    }

    /**
     * resetSettingUiListAll.
     */
    void resetSettingUiListAll() {
        // One PrintSettingUiList is shared by all file types of a PDL, so the same list can be
        // reset once for each of its file type keys.
        for (FileType filetype : mPrintSettingUiListMap.keySet()) {
            PrintSettingUiList ui = mPrintSettingUiListMap.get(filetype);
            ui.resetSetting();
        }
    }

    /**
     * updateSettingList.
     */
    public void updateSettingList() {
        // A fresh map replaces the old one, so mCurrentPrintSettingUiList keeps pointing at the
        // previous list until setCurrentPrintSettingUiList is called again.
        mPrintSettingUiListMap = new EnumMap<FileType, PrintSettingUiList>(FileType.class);
        PrintFacade pf = MediaAppApplication.getIns().getPrintFacade();
        List<PdlType> pdllist = pf.getSupportPdl();
        if (pdllist != null) {
            for (PdlType p : pdllist) {
                PrinterCapability cap = pf.getCapability(p);
                // One list is created per PDL from that PDL's capability and stored under each of
                // its file types; a PDL with two file types gives two map keys that share one list
                // object.
                PrintSettingUiList ui = new PrintSettingUiList(p, cap);
                FileType[] fts = p.getFileTypes();
                for (FileType f : fts) {
                    mPrintSettingUiListMap.put(f, ui);
                }
                // Conflicts between settings are resolved once per PDL, after that PDL's list has
                // been registered.
                ui.updateConfliction();
            }
        }
    }

    /**
     * updateSettingListForPaperKind.
     */
    public void updateSettingListForPaperKind() {
        // Refreshes only the paper kind choices of the existing lists from the latest capability.
        // A file type with no map entry gives null here, so updateSettingList must already have
        // run for the PDLs now reported.
        PrintFacade pf = MediaAppApplication.getIns().getPrintFacade();
        List<PdlType> pdllist = pf.getSupportPdl();
        if (pdllist != null) {
            for (PdlType p : pdllist) {
                PrinterCapability cap = pf.getCapability(p);
                FileType[] fts = p.getFileTypes();
                for (FileType f : fts) {
                    PrintSettingUiList ui = mPrintSettingUiListMap.get(f);
                    // A list shared by several file types is updated once for each of them with
                    // the same capability.
                    ui.updatePaperKindList(cap);
                }
            }
        }
    }

    /**
     * getCurrentPrintSettingUiList.
     */
    public PrintSettingUiList getCurrentPrintSettingUiList(){
        return mCurrentPrintSettingUiList;
    }

    /**
     * setCurrentPrintSettingUiList.
     */
    public void setCurrentPrintSettingUiList(FileType ftype) {
        // Yields null when no supported PDL covers the file type; no list is then current, and
        // value queries return null.
        mCurrentPrintSettingUiList = mPrintSettingUiListMap.get(ftype);
        if (mCurrentPrintSettingUiList != null) {
            // Authorization and tray availability are refreshed each time a list is selected, so
            // they reflect the state at the moment of selection.
            mCurrentPrintSettingUiList.updateAuth();
            mCurrentPrintSettingUiList.selectAvailableTray();
        }
    }

    /**
     * getCurrentSettingInfo.
     * @param settingID settingID
     * @return PrintSettingInfo
     */
    public PrintSettingInfo getCurrentSettingInfo(PrintSettingID settingID){
        // Null when no list is selected; otherwise the list's own entry for the ID.
        return mCurrentPrintSettingUiList == null ? null : mCurrentPrintSettingUiList.getPrintSettingInfo(settingID);
    }

    /**
     * getCurrentValue.
     * @param settingID settingID
     * @return PrintSettingData
     */
    public PrintSettingData getCurrentValue(PrintSettingID settingID) {
        // Returns null both when no list is selected and when the setting is marked invalid;
        // createPreference treats either case as the setting being absent.
        PrintSettingData data = null;
        if (mCurrentPrintSettingUiList == null) {
            Logger.i(CNAME, "getCurrentValue, but mCurrentPrintSettingUiList is null");
        } else {
            PrintSettingInfo info = mCurrentPrintSettingUiList.getPrintSettingInfo(settingID);
            // Logs the copy count on every lookup, whatever setting was requested.
            Logger.i(CNAME, "number:" + mCurrentPrintSettingUiList.getPrintSettingInfo(PrintSettingID.SETTING_COPY)
                    .getCurrentValue().getNumber());

            // Only a valid setting yields its current value; an invalid one leaves data null.
            if (info.getValid()) {
                data = mCurrentPrintSettingUiList.getPrintSettingInfo(settingID).getCurrentValue();
            }
        }
        return data;
    }

    /**
     * Copies a tray's reported paper into the current list's manual tray settings: regular or
     * random choice, custom dimensions, paper size and paper kind. Each choice is the first
     * enabled option whose attribute equals the tray's value. A null tray or no current list only
     * logs and returns.
     */
    public void setCurrentTrayInfoValue(PrintTrayInfo trayInfo) {
        if (getCurrentPrintSettingUiList() == null || trayInfo == null) {
            // error!!
            Logger.i(CNAME, "setCurrentTrayInfoValue, but mCurrentPrintSettingUiList or trayInfo is null");
            return;
        }

        PrintSettingInfo settingTrayRorR = getCurrentPrintSettingUiList().getPrintSettingInfo(PrintSettingID.SETTING_TRAY_SELECT_R_OR_R);
        PrintSettingInfo settingRegularSize = getCurrentPrintSettingUiList().getPrintSettingInfo(PrintSettingID.SETTING_TRAYREGULARSIZE);
        PrintSettingInfo settingRandVer = getCurrentPrintSettingUiList().getPrintSettingInfo(PrintSettingID.SETTING_TRAYRANDOMSIZE_VER);
        PrintSettingInfo settingRandHor = getCurrentPrintSettingUiList().getPrintSettingInfo(PrintSettingID.SETTING_TRAYRANDOMSIZE_HOR);
        PrintSettingInfo settingPaperKind = getCurrentPrintSettingUiList().getPrintSettingInfo(PrintSettingID.SETTING_TRAYKIND);

        // set TraySelectRorR value
        PrintSettingData selectedRorR = null;
        TraySelectRorR ror;
        // Both custom size forms select RANDOM; for example, a tray reporting CUSTOM_LANDSCAPE
        // picks the RANDOM option, and any standard size picks REGULAR.
        if (trayInfo.getSize() == PaperSize.CUSTOM_SIZE || trayInfo.getSize() == PaperSize.CUSTOM_LANDSCAPE) {
            ror = TraySelectRorR.RANDOM;
        } else {
            ror = TraySelectRorR.REGULAR;
        }
        for (PrintSettingData data : settingTrayRorR.getValues()) {
            if (data.getIsEnable() && data.getPrintAttribute() == ror) {
                selectedRorR = data;
                break;
            }
        }
        settingTrayRorR.setCurrentValue(selectedRorR);

        // Custom dimensions are written only in random mode; the current data objects are updated
        // in place with the tray's horizontal and vertical values and then set again as current.
        if ((TraySelectRorR) settingTrayRorR.getCurrentValue().getPrintAttribute() == TraySelectRorR.RANDOM) {
            PrintSettingData hor_value = settingRandHor.getCurrentValue();
            PrintSettingData ver_value = settingRandVer.getCurrentValue();
            hor_value.setDoubleNumber(trayInfo.getCustomHorizeon());
            ver_value.setDoubleNumber(trayInfo.getCustomVertical());

            settingRandHor.setCurrentValue(hor_value);
            settingRandVer.setCurrentValue(ver_value);
        }

        // set PaperSize value
        PrintSettingData selectedSize = null;
        // The regular size setting is matched on the tray size in both modes; with no enabled
        // match it receives null.
        for (PrintSettingData data : settingRegularSize.getValues()) {
            if (data.getIsEnable() && data.getPrintAttribute() == trayInfo.getSize()) {
                selectedSize = data; 
                break;
            }
        }
        settingRegularSize.setCurrentValue(selectedSize);

        // set PaperKind value
        PrintSettingData selectedKind = null;
        // Paper kind is matched the same way on the tray's kind, with null when no enabled option
        // has it.
        for(PrintSettingData data : settingPaperKind.getValues()) {
            if (data.getIsEnable() && data.getPrintAttribute() == trayInfo.getKind()) {
                selectedKind = data; 
                break;
            }
        }
        settingPaperKind.setCurrentValue(selectedKind);
    }


    /**
     * unsetUiList.
     */
    public void unsetUiList(){
        // Only the selection is dropped; mPrintSettingUiListMap keeps every list, so a later
        // setCurrentPrintSettingUiList brings back the same settings.
        Logger.d(CNAME, "unsetUiList");
        if (mCurrentPrintSettingUiList != null) {
            mCurrentPrintSettingUiList = null;
        }else{
            // error
            Logger.i(CNAME, "unsetUiList already unset");
        }
    }

    /**
     * startJob.
     */
    public void startJob() {
        // Sends the directory of the first selected path, its file type and the names of all
        // selected files, with the preference built from the current list. Events for this job go
        // to a new RequestJobReceiver.
        Logger.i(CNAME, "startJob");
        // With no selected path nothing is sent; this check also keeps getFilePath and getFileType
        // from reading an empty list.
        if (mSelectedPathList == null || mSelectedPathList.size() < 1) {

            // error
            Logger.i(CNAME, "startJob err");
            return;
        }

        String dirPath = getFilePath();
        if (dirPath.equals("")) {

            // error
            Logger.i(CNAME, "setFilePath error");
        }

        FileType ftype = getFileType();
        List<String> pathList = new ArrayList<String>();
        boolean ret = setPathList(pathList);
        if (!ret) {

            // error
            Logger.i(CNAME, "setpathlist error");
        }

        RequestJobReceiver listener = new RequestJobReceiver();
        PrintFacade pf = MediaAppApplication.getIns().getPrintFacade();
        // createPreference reads the current setting list at this moment, so settings changed
        // after the call are not part of this job.
        PrintRequestJob job = pf.createRequestJob(ftype, dirPath, pathList, createPreference(), listener);
        pf.execRequestJob(job);
    }

    /**
     * inputUserCode.
     */
    public void inputUserCode(String userCode) {
        // Passes the code straight to the facade without checking it.
        PrintFacade pf = MediaAppApplication.getIns().getPrintFacade();
        pf.inputUserCode(userCode);
    }

    /**
     * responseUserCodeEvent.
     */
    public void responseUserCodeEvent(PrintFacade.RESPONSE_USERCODE response) {
        // Passes the chosen response to the facade unchanged.
        PrintFacade pf = MediaAppApplication.getIns().getPrintFacade();
        pf.responseUserCodeEvent(response);
    }

    /**
     * cancelJob.
     */
    public void cancelJob() {
        Logger.i(CNAME, "userJobCancel!");
        // Cancels through the facade without a job reference, passing true.
        MediaAppApplication.getIns().getPrintFacade().cancelPrintJob(true);
    }

    /**
     * cancelPreviewJob.
     */
    public void cancelPreviewJob() {
        // Defaults to a cancel that is not forced.
        cancelPreviewJob(false);
    }

    /**
     * cancelPreviewJob.
     *
     * @param isForcedCancel whether the preview is cancelled forcibly
     */
    public void cancelPreviewJob(boolean isForcedCancel) {
        Logger.i(CNAME, "cancelPreviewJob! isForcedCancel:" + isForcedCancel);
        PrintFacade pf = MediaAppApplication.getIns().getPrintFacade();
        // The forced flag is passed to the facade unchanged.
        pf.userCancelPreviewJob(isForcedCancel);
    }

    /**
     * inputPdfPass.
     * @param pass PDF password
     */
    public void inputPdfPass(String pass) {
        Logger.i(CNAME, "inputPdfPass");
        PrintFacade pf = MediaAppApplication.getIns().getPrintFacade();
        // The password is handed to the facade as entered.
        pf.inputPdfPass(pass);
    }

    /**
     * cancelAllPdfPass.
     */
    public void cancelAllPdfPass() {
        Logger.i(CNAME, "cancelAllPdfPass");
        PrintFacade pf = MediaAppApplication.getIns().getPrintFacade();
        // Delegates to the facade; nothing is kept here.
        pf.cancelAllPdfPass();
    }

    /**
     * getFilePath.
     * @return String
     */
    private String getFilePath() {
        // Takes the directory of the first selected path by cutting at its last slash; for
        // example, /media/docs/a.pdf gives /media/docs. A path without a slash gives an empty
        // string, and an empty selection makes get(0) throw IndexOutOfBoundsException.
        String path = mSelectedPathList.get(0);
        int point = path.lastIndexOf("/");
        String s = "";
        if (point != -1) {
            s = path.substring(0, point);
        } else {

            // error
            Logger.i(CNAME, "startJob dir err");
        }

        return s;
    }

    /**
     * getFileType.
     * @return FileType
     */
    private FileType getFileType() {
        // The file type comes only from the first path's name, so every selected file is sent as
        // that type; an unrecognized name gives null, which is logged and returned.
        String path = mSelectedPathList.get(0);
        FileType ftype = FileType.getFileTypeFromFName(path);
        if (ftype == null) {

            // error
            Logger.i(CNAME, "getFileType ftype err");
        }

        return ftype;
    }

    /**
     * setPathList.
     * @param pathList pathList
     * @return boolean
     */
    private boolean setPathList(List<String> pathList) {
        boolean ret = false;

        Logger.i(CNAME, "setPathList");
        // Strips the directory from each selected path, using the slash position found in the
        // first path. For /media/docs/a.pdf and /media/docs/b.pdf that position is 11, giving
        // a.pdf and b.pdf.
        String path = mSelectedPathList.get(0);

        for (String p : mSelectedPathList) {
            int pos = path.lastIndexOf("/");
            // When the first path has no slash, no names are added at all.
            if (pos != -1) {
                String filePath = p.substring(pos + 1);
                pathList.add(filePath);
            }
        }

        // Returns true only when at least one name was added to the caller's list.
        if (pathList.size() < 1) {

            // error
            Logger.i(CNAME, "startJob psize is 0");
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * requestPreview.
     */
    public void requestPreview() {

        // Same path handling as startJob, but it creates a preview job, and it has no check for an
        // empty selection, so at least one path must be selected before calling.
        Logger.i(CNAME, "getPreview");
        String dirPath = getFilePath();
        if (dirPath.equals("")) {

            // error
            Logger.i(CNAME, "setFilePath error");
        }

        FileType ftype = getFileType();
        List<String> pathList = new ArrayList<String>();
        boolean ret = setPathList(pathList);
        if (!ret) {

            // error
            Logger.i(CNAME, "setpathlist error");
        }

        RequestJobReceiver listener = new RequestJobReceiver();
        PrintFacade pf = MediaAppApplication.getIns().getPrintFacade();
        Logger.i(CNAME, "getPreview ftype:" + PdlType.getPdlTypeFromFtype(ftype));
        // The preview job gets its own RequestJobReceiver, so preview events reach the listener
        // through the preview callbacks below.
        PrintRequestJob job = pf.createPreviewJob(ftype, dirPath, pathList, createPreference(), listener);
        pf.execRequestJob(job);
    }

    /**
     * requestPreview.
     */
    public void requestPreview(String userCode) {

        // Differs from the other requestPreview only in passing the user code to createPreviewJob.
        Logger.i(CNAME, "getPreview");
        String dirPath = getFilePath();
        if (dirPath.equals("")) {

            // error
            Logger.i(CNAME, "setFilePath error");
        }

        FileType ftype = getFileType();
        List<String> pathList = new ArrayList<String>();
        boolean ret = setPathList(pathList);
        if (!ret) {

            // error
            Logger.i(CNAME, "setpathlist error");
        }

        RequestJobReceiver listener = new RequestJobReceiver();
        PrintFacade pf = MediaAppApplication.getIns().getPrintFacade();
        Logger.i(CNAME, "getPreview ftype:" + PdlType.getPdlTypeFromFtype(ftype));
        PrintRequestJob job = pf.createPreviewJob(ftype, dirPath, pathList, createPreference(), listener, userCode);
        pf.execRequestJob(job);
    }

    /**
     * createPreference.
     * @return PrintPreference
     */
    private PrintPreference createPreference() {
        // Each setting is read through getCurrentValue, so with no list selected or an invalid
        // setting the matching preference value stays null, copy stays 1, and the custom
        // dimensions stay 0.
        PrintSettingData data = getCurrentValue(PrintSettingID.SETTING_COLOR);
        Color color = null;
        if (data != null) {
            color = (Color)data.getPrintAttribute();
        }

        PaperSize paperSize = null;
        PaperKind paperKind = null;
        data = getCurrentValue(PrintSettingID.SETTING_MAGNIFICATION);
        MagnificationRange magnification = null;
        if (data != null) {
            magnification = (MagnificationRange)data.getPrintAttribute();
            // For FITTING, the paper size comes from the facade's tray info for the selected tray;
            // if several entries match, the last one wins, and with no match it stays null.
            if (magnification == MagnificationRange.FITTING) {
                data = getCurrentValue(PrintSettingID.SETTING_TRAY);
                PaperTray ctrayid = null;
                if (data != null) {
                    ctrayid = (PaperTray)data.getPrintAttribute();
                }
                List<PrintTrayInfo> trayList =
                        MediaAppApplication.getIns().getPrintFacade().getTrayInfoList();
                for (PrintTrayInfo tray : trayList) {
                    PaperTray id = tray.getTray();
                    if (id == ctrayid) {
                        paperSize = tray.getSize();
                    }
                }
            }
        }

        data = getCurrentValue(PrintSettingID.SETTING_COPY);
        int copy = 1;
        if (data != null) {
            copy = data.getNumber();
        }

        data = getCurrentValue(PrintSettingID.SETTING_RESOLUTION);
        PrintResolution resolution = null;
        if (data != null) {
            resolution = (PrintResolution)data.getPrintAttribute();
        }

        data = getCurrentValue(PrintSettingID.SETTING_DUPLEX);
        PrintSettingData bookdata = getCurrentValue(PrintSettingID.SETTING_BOOK);
        PrintSide duplex = null;
        // When a book setting is present, a one-sided duplex choice is replaced by the book
        // setting's PrintSide; any other duplex choice is kept. Without a book setting the duplex
        // value is used as is.
        if (data != null && bookdata != null) {
            duplex = (PrintSide)data.getPrintAttribute();
            if (duplex == PrintSide.ONE_SIDED) {
                duplex = (PrintSide)bookdata.getPrintAttribute();
            }
        } else if (data != null) {
            duplex = (PrintSide)data.getPrintAttribute();
        }

        data = getCurrentValue(PrintSettingID.SETTING_TRAY);
        PaperTray papertray = null;
        boolean r_or_r = false;
        double random_size_hor = 0;
        double random_size_ver = 0;
        if (data != null) {
            papertray = (PaperTray)data.getPrintAttribute();

            // A manual tray reads its own size and kind, which overrides any size found through
            // FITTING above.
            if (papertray == PaperTray.MANUAL) {

                // MANUAL get setting
                TraySelectRorR r_or_r_enum =
                        (TraySelectRorR)getCurrentValue(PrintSettingID.SETTING_TRAY_SELECT_R_OR_R).getPrintAttribute();

                data = getCurrentValue(PrintSettingID.SETTING_TRAYREGULARSIZE);
                if (data != null) {
                    paperSize = (PaperSize)data.getPrintAttribute();
                }
                data = getCurrentValue(PrintSettingID.SETTING_TRAYKIND);
                if (data != null) {
                    paperKind = (PaperKind)data.getPrintAttribute();
                }

                // r_or_r is true only for a manual tray in REGULAR mode; random mode sends false
                // plus the entered horizontal and vertical sizes.
                if (TraySelectRorR.RANDOM == r_or_r_enum) {
                    r_or_r = false; // MANUALRANDOM
                    random_size_hor =
                            getCurrentValue(PrintSettingID.SETTING_TRAYRANDOMSIZE_HOR).getDoubleNumber();
                    random_size_ver =
                            getCurrentValue(PrintSettingID.SETTING_TRAYRANDOMSIZE_VER).getDoubleNumber();
                } else {
                    r_or_r = true; // MANUALREGULAR
                }
            } else if (papertray != PaperTray.AUTO) {
                // CUSTOM setting read
                PaperSize cutSize = null;
                // Any other fixed tray sends custom dimensions only when its cut size is one of
                // the two custom forms; AUTO sends none.
                data = getCurrentValue(PrintSettingID.SETTING_CUTSIZE);
                if (data != null) {
                    cutSize = (PaperSize)data.getPrintAttribute();
                }

                if (cutSize != null && (cutSize == PaperSize.CUSTOM_SIZE || cutSize == PaperSize.CUSTOM_LANDSCAPE)) {
                    random_size_hor = getCurrentValue(PrintSettingID.SETTING_TRAYRANDOMSIZE_HOR).getDoubleNumber();
                    random_size_ver = getCurrentValue(PrintSettingID.SETTING_TRAYRANDOMSIZE_VER).getDoubleNumber();
                }
            }
        }

        data = getCurrentValue(PrintSettingID.SETTING_COMBINE);
        Combine combine = null;
        CombineOrderList combineorder = null;
        boolean combineline = false;
        if (data != null) {
            combine = (Combine)data.getPrintAttribute();
            // Combine order and line are read only when a combine setting is present; otherwise
            // combine and its order stay null and the line flag stays false.
            combineorder = (CombineOrderList)getCurrentValue(PrintSettingID.SETTING_COMBINEORDER).getPrintAttribute();
            CombineLine cline = (CombineLine)getCurrentValue(PrintSettingID.SETTING_COMBINELINE).getPrintAttribute();
            combineline = cline.getValue();
        }

        data = getCurrentValue(PrintSettingID.SETTING_SORT);
        SheetCollate collate = null;
        if (data != null) {
            collate = (SheetCollate)data.getPrintAttribute();
        }

        data = getCurrentValue(PrintSettingID.SETTING_PUNCH);
        Punch punch = null;
        if (data != null) {
            punch = (Punch)data.getPrintAttribute();
        }

        data = getCurrentValue(PrintSettingID.SETTING_STAPLE);
        Staple staple = null;
        if (data != null) {
            staple = (Staple)data.getPrintAttribute();
        }

        data = getCurrentValue(PrintSettingID.SETTING_FOLD_KIND);
        FoldKind foldKind = null;
        if (data != null) {
            foldKind = (FoldKind)data.getPrintAttribute();
        }

        data = getCurrentValue(PrintSettingID.SETTING_FOLD_OPEN);
        FoldOpen foldOpen = null;
        if (data != null) {
            foldOpen = (FoldOpen)data.getPrintAttribute();
        }

        data = getCurrentValue(PrintSettingID.SETTING_FOLD_STAMP);
        FoldStamp foldStamp = null;
        if (data != null) {
            foldStamp = (FoldStamp)data.getPrintAttribute();
        }

        data = getCurrentValue(PrintSettingID.SETTING_CUTSIZE);
        PaperSize cutSize = null;
        if (data != null) {
            cutSize = (PaperSize) data.getPrintAttribute();
            // A landscape custom cut size is sent as CUSTOM_SIZE, so the cut size in the
            // preference is never CUSTOM_LANDSCAPE.
            if (cutSize == PaperSize.CUSTOM_LANDSCAPE) {
                cutSize = PaperSize.CUSTOM_SIZE;
            }
        }

        // All collected values go into one PrintPreference; values left null are passed to the
        // builder as null.
        PrintPreference pref = new PrintPreference.Builder()
                                .color(color)
                                .duplex(duplex)
                                .number(copy)
                                .collate(collate)
                                .magnificateRange(magnification)
                                .resolution(resolution)
                                .tray(papertray)
                                .paperSize(paperSize)
                                .combine(combine)
                                .combOrderLine(combineorder)
                                .combLine(combineline)
                                .kind(paperKind)
                                .staple(staple)
                                .punch(punch)
                                .foldKind(foldKind)
                                .foldOpen(foldOpen)
                                .foldStamp(foldStamp)
                                .paperHorizon(random_size_hor)
                                .paperVertical(random_size_ver)
                                .RorR(r_or_r)
                                .cutSize(cutSize)
                                .build();

        return pref;
    }

    /**
     * finishInit.
     * @param result result
     */
    private void finishInit(boolean result) {
        // Posts the result to the listener on the UI thread, then marks initialization finished
        // for both outcomes.
        MediaAppApplication.getIns().getSystemFacade().putUiFunction(runInitComplete, Boolean.valueOf(result));
        mIsInitFinished = true;
    }

    public void cancelFileList() {
        Logger.i(CNAME, "cancelFileList");
        // Only relays onCancelFileList to the listener; no facade call is made.
        MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCancelFileList);
    }


    /**
     * Print JOB Observer.
     *
     */
    class RequestJobReceiver implements RequestJobEventListener {

        /**
         * Generic request job events are ignored; each specific event below is forwarded to the
         * listener, most of them through putUiFunction.
         */
        @Override
        public void receiveRequestJobEventListener(RequestJobEvent ev) {}

        @Override
        public void onUserCodeEvent(USERCODE_EVENT event) {
            Logger.i(CNAME, "onUserCodeEvent ev:" + event);
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runUserCodeEvent, event);
        }

        @Override
        public void onUserCodeInput() {
            Logger.i(CNAME, "onUserCodeInput");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runUserCodeInput);
        }

        @Override
        public void onAskUserCodeAutoRegist() {
            Logger.i(CNAME, "onAskUserCodeAutoRegist");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runAskUserCodeAutoRegist);
        }

        @Override
        public void onStreamComplete(PrintJobExecResultParameter param) {
            // param.mReason is read for logging, so a null param would fail here before anything
            // is posted.
            Logger.i(CNAME, "onStreamComplete reason:" + param.mReason);
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runStreamComplete, param);
        }

        @Override
        public void onAborted(PrintJobAbortInfo abortInfo) {
            Logger.i(CNAME, "onAborted");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runJobAborted, abortInfo);
        }

        @Override
        public void onPdfPassCancel() {
            Logger.i(CNAME, "onPdfPassCancel");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runPdfpassCancel);
        }

        @Override
        public void onComplete() {
            Logger.i(CNAME, "onComplete");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runJobComplete);
        }

        @Override
        public void onPreChecked() {
            Logger.i(CNAME, "onPreChecked");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runJobPreChecked);
        }

        @Override
        public void onStart() {
            Logger.i(CNAME, "onStart");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runJobStart);
        }

        @Override
        public void onStop() {
            Logger.i(CNAME, "onStop");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runJobStop);
        }

        @Override
        public void onRestart() {
            Logger.i(CNAME, "onRestart");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runJobRestart);
        }

        @Override
        public void onPreviewComplete(final String filePath, int rotate) {
            Logger.i(CNAME, "onPreviewComplete");
            // Preview events call mListener directly on the thread that delivers them, with no
            // null check, so a listener has to be registered before a preview is requested.
            mListener.onPreviewComplete(filePath, rotate);
        }

        @Override
        public void onPreviewStart() {
            Logger.i(CNAME, "onPreviewStart");
            mListener.onPreviewStart();
        }

        @Override
        public void onPreviewAbort(boolean isCancel) {
            Logger.i(CNAME, "onPreviewAbort isCancel:" + isCancel);
            mListener.onPreviewAbort(isCancel);
        }

        @Override
        public void onCanceled(PrintJobAbortInfo cancelInfo) {
            Logger.i(CNAME, "onCanceled");
            // A cancel passes its PrintJobAbortInfo to onJobCancel, separate from onAborted, which
            // goes to onJobAbort.
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runJobCancel, cancelInfo);
        }

        @Override
        public void onPdfPassInput(PdfPassParameter param) {
            Logger.i(CNAME, "onPdfPassInput");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runPdfPassInput, param);
        }

        @Override
        public void onCancelReqComplete(boolean result) {
            Logger.i(CNAME, "onCancelReqComplete");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCancelReqComplete, Boolean.valueOf(result));
        }

        @Override
        public void onHighSpeedAccessError() {
            Logger.i(CNAME, "onCancelReqComplete");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runHighSpeedAccessError);
        }
        
        @Override
        public void onMountRetrunStart() {
            Logger.i(CNAME, "onMountChangeStart");
            // Mount events are forwarded the same way, each to the matching listener callback,
            // with their argument unchanged.
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runMountReturnStart);
        }

        @Override
        public void onMountReturnComplete(PrintJobExecResultParameter param) {
            Logger.i(CNAME, "onMountChangeComplete reason:" + param.mReason);
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runMountReturnComplete, param);
        }

        @Override
        public void onMountChangeError(ChangeMountResult result) {
            Logger.i(CNAME, "onMountChangeError");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runMountChangeError, result);
        }

        @Override
        public void onMountReturnError(ChangeMountResult result) {
            Logger.i(CNAME, "onMountReturnError");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runMountReturnError, result);
        }

        @Override
        public void onUnMountError() {
            Logger.i(CNAME, "onUnMountError");
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runUnMountError);
        }
    }
}
