/*
 * Implements the print facade by handing most work to a background handler. Most public commands
 * log, then post one of the prepared runnable fields to the SystemFacade queue under
 * HandlerID.CORE; preparation is posted under HandlerID.STARTUP_PRINT instead. Each runnable calls
 * JobExecutor and reports any failure to the main activity, if one exists. The constructor builds
 * three collaborators once and they are shared: JobExecutor runs jobs, PrintSystem holds printer
 * configuration and capabilities, and PrintStatus tracks both a lifecycle state and a connection
 * state. Query methods read PrintSystem or JobExecutor directly on the caller's thread.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.FacadeSet;
import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.impl.SystemMessageDispatcher;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaInfo;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl.MediaInfoImpl;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintEventListener;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintFacade;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintPreference;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintRequestJob;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrinterCapability;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.RequestJobEventListener;
import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Fold;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.UserCodeRestrictedFunc;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetStartUpInfoResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;
import jp.co.velralio.advop.mediaapp.system.SystemFacade;

public class PrintFacadeImpl implements PrintFacade{
    
    /**
     * Log tag passed to every Logger call in this class.
     */
    static final String CNAME = "PrintFacade";
    
    /**
     * Subscription id returned by the Cheetah facade's connect for FunctionKind.PRINT. runPrepare
     * stores it, and receiveConnectEvent later passes it to JobExecutor.prepare, so deferred
     * preparation depends on runPrepare having run first.
     */
    String mSubscribedId;
    
    /**
     * Runs on the STARTUP_PRINT handler and acts only in state NOT_INIT; any other state just
     * logs. A null subscription id marks the facade INVALID, and no preparation takes place.
     */
    Runnable runPrepare = new Runnable(){
        @Override
        public void run(){
            Logger.d(CNAME, "prepare");
            switch(mPrintStatus.getState()){
                case NOT_INIT:
                    mSubscribedId = MediaAppApplication.getIns().getCheetahFacade().connect(FunctionKind.PRINT);
                    if(mSubscribedId == null){
                        mPrintStatus.setState(PrintStatus.STATE.INVALID);
                        return;
                    }
                    // When already connected, the executor is prepared before the system and the
                    // state moves to IDLE only after both succeed.
                    if(mPrintStatus.getConnectState() == PrintStatus.CONNECT_STATE.CONNECT){
                        Logger.d(CNAME, "runPrepare");
                        mJobExecutor.prepare(mSubscribedId);
                        try {
                            mPrintSystem.prepare();
                        } catch (IOException|InvalidResponseException e) {
                            if(MediaAppApplication.getIns().getMainActivity() != null){
                                MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                            }
                            return;
                        }catch(Exception e){
                            if(MediaAppApplication.getIns().getMainActivity() != null){
                                MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                            }
                            return;
                        }
                        mPrintStatus.setState(PrintStatus.STATE.IDLE);
                    }else{
                        // When not connected, preparation is deferred: PREPARING tells
                        // receiveConnectEvent to finish the work once a connect event arrives. Any
                        // other connection state leaves the state at NOT_INIT.
                        if(mPrintStatus.getConnectState() == PrintStatus.CONNECT_STATE.NOCONNECT){
                            mPrintStatus.setState(PrintStatus.STATE.PREPARING);
                        }
                    }
                    break;
                default:
                    Logger.d(CNAME, "prepare strange");
                    break;
            }
            Logger.d(CNAME, "prepare subid=" + mSubscribedId);
        }
    };
    
    /**
     * Starts a queued job on the core handler. An InvalidResponseException that
     * SystemMessageDispatcher classifies as an exclusive job setting is shown with its error list
     * through onExclusiveJobSettings; every other failure goes to onWebApiError. With no main
     * activity, the error is dropped.
     */
    RunnableEx<PrintRequestJob> runExecRequestJob = new RunnableEx<PrintRequestJob>(){
        @Override
        public void run(PrintRequestJob request){
            JobExecutor executor = mJobExecutor;
            try {
                executor.start(request);
            } catch (IOException e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }catch(InvalidResponseException e){
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    if(SystemMessageDispatcher.isExclusiveJobSetting(e)){
                        MediaAppApplication.getIns().getMainActivity().onExclusiveJobSettings(e.getBody().getErrors());
                    }else{
                        MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                    }
                }
            }catch(Exception e){
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };
    
    /**
     * Registers the same listener with both PrintStatus and PrintSystem, so it receives the events
     * each of them delivers.
     */
    private RunnableEx<PrintEventListener> runRegistListener = new RunnableEx<PrintEventListener>(){
        @Override
        public void run(PrintEventListener listener){
            mPrintStatus.registPrintEventListener(listener);
            mPrintSystem.registPrintEventListener(listener);
        }
    };
    
    /**
     * Passes the user-request flag from cancelPrintJob to the executor; all three catch blocks
     * report the error the same way.
     */
    RunnableEx<Boolean> runUserCancelJob = new RunnableEx<Boolean>(){
        @Override
        public void run(Boolean isUserReq){
            JobExecutor executor = mJobExecutor;
            try {
                executor.receiveUserCancelJob(isUserReq);
            } catch (IOException e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (InvalidResponseException e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (Exception e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };
    
    /**
     * Cancels a preview job on the core handler, passing the forced-cancel flag given to
     * userCancelPreviewJob.
     */
    RunnableEx<Boolean> runUserCancelPreviewJob = new RunnableEx<Boolean>(){
        @Override
        public void run(Boolean isForcedCancel){
            JobExecutor executor = mJobExecutor;
            try {
                executor.receiveUserCancelPreviewJob(isForcedCancel);
            } catch (IOException e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (InvalidResponseException e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (Exception e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };

    /**
     * Hands a PDF password to the executor, using the same exclusive-job-setting handling as
     * runExecRequestJob.
     */
    RunnableEx<String> runInputPdfPass = new RunnableEx<String>(){
        @Override
        public void run(String pass){
            JobExecutor executor = mJobExecutor;
            try {
                executor.inputPdfPass(pass);
            } catch (IOException e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }catch(InvalidResponseException e){
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    if(SystemMessageDispatcher.isExclusiveJobSetting(e)){
                        MediaAppApplication.getIns().getMainActivity().onExclusiveJobSettings(e.getBody().getErrors());
                    }else{
                        MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                    }
                }
            }catch(Exception e){
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };
    
    /**
     * Has no argument; tells the executor to cancel every pending PDF password request.
     */
    Runnable runCancelAllPdfPass = new Runnable() {
        @Override
        public void run() {
            try {
                mJobExecutor.cancelAllPdfPass();
            } catch (IOException e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (InvalidResponseException e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (Exception e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };

    /**
     * Reads the user-code restriction from the configuration when the runnable runs, not when the
     * code was entered.
     */
    RunnableEx<String> runInputUserCode = new RunnableEx<String>(){
        @Override
        public void run(String code){
            JobExecutor executor = mJobExecutor;

            UserCodeRestrictedFunc userCodeFunc = mPrintSystem.getConfigration().getUserCodeFunc();
            Logger.d(CNAME,"inputUserCode runInputUserCode:" + userCodeFunc);

            // Auto-registration is requested only when the restriction is AUTO_REGISTER; a null or
            // any other value passes false. For example, with AUTO_REGISTER, inputUserCode(code,
            // true) is called.
            boolean isAutoRegist = false;
            if(userCodeFunc != null){
                if(userCodeFunc == UserCodeRestrictedFunc.AUTO_REGISTER){
                   Logger.i(CNAME, "inputUserCode " + userCodeFunc);
                   isAutoRegist = true;
                }
            }
            
            try {
                executor.inputUserCode(code, isAutoRegist);
            } catch (IOException e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }catch(InvalidResponseException e){
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    if(SystemMessageDispatcher.isExclusiveJobSetting(e)){
                        MediaAppApplication.getIns().getMainActivity().onExclusiveJobSettings(e.getBody().getErrors());
                    }else{
                        MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                    }
                }
            }catch(Exception e){
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };
    
    /**
     * Forwards the caller's answer to a user-code event to the executor, with
     * exclusive-job-setting errors shown separately.
     */
    RunnableEx<RESPONSE_USERCODE> runResponseUserCodeEvent = new RunnableEx<RESPONSE_USERCODE>(){
        @Override
        public void run(RESPONSE_USERCODE response){
            Logger.d(CNAME, "runResponseUserCodeAutoRegist :" + response);
            try {
                mJobExecutor.responseUserCodeEvent(response);
            } catch (IOException e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }catch(InvalidResponseException e){
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    if(SystemMessageDispatcher.isExclusiveJobSetting(e)){
                        MediaAppApplication.getIns().getMainActivity().onExclusiveJobSettings(e.getBody().getErrors());
                    }else{
                        MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                    }
                }
            }catch(Exception e){
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };
    
    /**
     * Posted only by canImidiatellyAppReset, to cancel a streaming print job before an app reset.
     */
    Runnable runJobCancelExeptThrowing = new Runnable(){
        @Override
        public void run(){
            try {
                mJobExecutor.receiveCancelJobExceptThrowing();
            } catch (IOException e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (InvalidResponseException e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            } catch (Exception e) {
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };
    
    /**
     * A single catch block treats every failure from the mount-change result alike.
     */
    RunnableEx<ChangeMountResult> runResponseMountChangeResult = new RunnableEx<ChangeMountResult>(){
        @Override
        public void run(ChangeMountResult result){
            JobExecutor executor = mJobExecutor;
            try {
                executor.receiveChangeMountResult(result);
            } catch(Exception e){
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };
    
    /**
     * Unpacks the media type and mount target that responseMounted packed into the MediaInfo; its
     * other fields are not read here.
     */
    RunnableEx<MediaInfo> runResponseMounted = new RunnableEx<MediaInfo>(){
        @Override
        public void run(MediaInfo info){
            JobExecutor executor = mJobExecutor;
            try {
                executor.receiveMounted(info.getMediaType(), info.getMountTarget());
            } catch(InvalidResponseException e){
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    if(SystemMessageDispatcher.isExclusiveJobSetting(e)){
                        MediaAppApplication.getIns().getMainActivity().onExclusiveJobSettings(e.getBody().getErrors());
                    }else{
                        MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                    }
                }
            }catch(Exception e){
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };
    
    /**
     * Counterpart of runResponseMounted for unmount. Unlike the mount path, it has no special
     * exclusive-job-setting handling.
     */
    RunnableEx<MediaInfo> runResponseUnMounted = new RunnableEx<MediaInfo>(){
        @Override
        public void run(MediaInfo info){
            JobExecutor executor = mJobExecutor;
            try {
                executor.receiveUnMounted(info.getMediaType(), info.getMountTarget());
            } catch(Exception e){
                if(MediaAppApplication.getIns().getMainActivity() != null){
                    MediaAppApplication.getIns().getMainActivity().onWebApiError(e);
                }
            }
        }
    };
    
    /**
     * Assigned once in the constructor and shared with the dispatchers created in init.
     */
    JobExecutor mJobExecutor;
    PrintSystem mPrintSystem;
    PrintStatus mPrintStatus;

    /**
     * PrintStatus is built last because it takes the system and executor created just before it.
     */
    public PrintFacadeImpl(){
        mJobExecutor = new JobExecutor();
        mPrintSystem = new PrintSystem();
        mPrintStatus = new PrintStatus(mPrintSystem, mJobExecutor);
    }
    
    /**
     * Creates the printer-event dispatcher, which gets this facade and all three collaborators,
     * and the app-manager dispatcher, which gets the system and executor. It registers them with
     * the Cheetah and AppMan facades so events from those sources reach this shared state.
     */
    @Override
    public void init(FacadeSet facadeSet){
        Logger.d(CNAME, "init");
        PrinterEventMessageDispatcher printEventDispatcher = new PrinterEventMessageDispatcher(this, mPrintStatus, mPrintSystem, mJobExecutor);
        AppManEventDispatcher appManEventDispatcher = new AppManEventDispatcher(mPrintSystem, mJobExecutor);
        MediaAppApplication.getIns().getCheetahFacade().registPrintEventListener(printEventDispatcher);
        MediaAppApplication.getIns().getAppManFacade().registAppManEvetListener(appManEventDispatcher);
    }
    
    /**
     * Only queues runPrepare on the STARTUP_PRINT handler and returns at once; the state changes
     * when that runnable runs.
     */
    @Override
    public void prepare(){
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.STARTUP_PRINT, runPrepare);
    }
    
    /**
     * Records the connection state as CONNECT in any state, but completes the deferred preparation
     * only in PREPARING. For example, startup while disconnected leaves PREPARING; a later true
     * event prepares executor and system and sets IDLE. A false event changes nothing. Exceptions
     * propagate to the caller; if preparation fails, the state stays PREPARING while the
     * connection state is already CONNECT.
     */
    protected void receiveConnectEvent(boolean connect) throws IOException, InvalidResponseException, Exception{
        Logger.d(CNAME, "receiveConnectEvent");
        if(connect){
            mPrintStatus.setConnectState(PrintStatus.CONNECT_STATE.CONNECT);
            switch(mPrintStatus.getState()){
                case PREPARING:
                    Logger.d(CNAME, "receiveConnectEvent prepare");
                    mJobExecutor.prepare(mSubscribedId);
                    mPrintSystem.prepare();
                    mPrintStatus.setState(PrintStatus.STATE.IDLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asynchronous: the job starts on the core handler after this returns, and failures reach the
     * caller only through the main activity.
     */
    @Override
    public void execRequestJob(PrintRequestJob request) {
        Logger.i(CNAME, "execRequestJob");
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        sf.putFunction(HandlerID.CORE, runExecRequestJob, request);
    }

    /**
     * Only builds the job object with the preview flag false; nothing runs until it is passed to
     * execRequestJob.
     */
    @Override
    public PrintRequestJob createRequestJob(FileType ftype, String dirPath, List<String> filePathList, PrintPreference preference, RequestJobEventListener listener) {
        
        Logger.i(CNAME, "createRequestJob");
        
        PrintRequestJob rjob =
        new PrintRequestJobImpl(ftype, dirPath, filePathList, preference, listener, false);
        return rjob;
        
    }

    /**
     * Same as the overload without a user code, then stores the user code on the new job.
     */
    @Override
    public PrintRequestJob createRequestJob(FileType ftype, String dirPath,List<String> filePathList, PrintPreference preference,
            RequestJobEventListener listener, String userCode) {
        Logger.i(CNAME, "createRequestJob");
        
        PrintRequestJob rjob =
        new PrintRequestJobImpl(ftype, dirPath, filePathList, preference, listener, false);
        rjob.setUserCode(userCode);
        return rjob;
    }

    /**
     * Registration is queued, so the listener is not yet registered when this returns and may miss
     * events posted before the queued step runs.
     */
    @Override
    public void registPrintEventListener(PrintEventListener listener) {
        MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runRegistListener, listener);        
    }

    /**
     * Read directly from PrintSystem on the caller's thread, not through the core handler.
     */
    @Override
    public List<PdlType> getSupportPdl() {
        return mPrintSystem.getSupportPdlList();
    }

    @Override
    public PrinterCapability getCapability(PdlType pdlType) {
        return mPrintSystem.getCapability(pdlType);
    }

    /**
     * Returns the fold list of the first PDL whose capability gives a non-null list. With PDLs [A,
     * B], A's list is stored; on the next pass B's capability is still fetched, then the loop
     * breaks. If A's list is null, B's list is used. An empty PDL list returns null.
     */
    @Override
    public List<Fold> getSupportFoldList(){
        List<PdlType> pdls = getSupportPdl();
        List<Fold> folds = null;
        for(PdlType pdl : pdls){
            PrinterCapability cap = getCapability(pdl);
            if(folds != null){
                break;
            }
            folds = cap.getFoldList();
        }
        return folds;
    }

    @Override
    public ConfigurationDataHolder getConfigration() {
        return mPrintSystem.getConfigration();
    }

    @Override
    public ConflictionDataHolder getConflictionData(PdlType pdlType) {
        return mPrintSystem.getConflictionData(pdlType);
    }

    /**
     * Delegates straight to PrintSystem on the caller's thread.
     */
    @Override
    public void updateDpxForbiddenTrayConfliction(List<PaperTray> dpxForbiddenTrays){
        mPrintSystem.updateDpxForbiddenTrayConfliction(dpxForbiddenTrays);
    }

    @Override
    public void updateCommandTrayConfliction(List<PaperTray> commandTrays){
        mPrintSystem.updateCommandTrayConfliction(commandTrays);
    }
    
    /**
     * Answered by PrintSystem without queueing.
     */
    @Override
    public boolean isUserCode(){
        return mPrintSystem.isUserCode();
    }
    
    @Override
    public UserCodeRestrictedFunc getUserCodeLimitKind() {
        return mPrintSystem.getUserCodeLimitKind();
    }

    /**
     * Builds the job with the preview flag true; the log text is the same as for createRequestJob.
     */
    @Override
    public PrintRequestJob createPreviewJob(FileType ftype, String dirPath,List<String> pathList, PrintPreference createPreference,
            RequestJobEventListener listener) {
        Logger.i(CNAME, "createRequestJob");
        
        PrintRequestJob rjob =
        new PrintRequestJobImpl(ftype, dirPath, pathList, createPreference, listener, true);
        return rjob;
    }

    /**
     * Preview counterpart of the user-code overload of createRequestJob.
     */
    @Override
    public PrintRequestJob createPreviewJob(FileType ftype, String dirPath,List<String> pathList, PrintPreference createPreference,
            RequestJobEventListener listener, String userCode) {
        Logger.i(CNAME, "createRequestJob");
        
        PrintRequestJob rjob =
        new PrintRequestJobImpl(ftype, dirPath, pathList, createPreference, listener, true);
        rjob.setUserCode(userCode);
        return rjob;
    }

    /**
     * The flag is passed through to JobExecutor.receiveUserCancelJob on the core handler.
     */
    @Override
    public void cancelPrintJob(boolean isUserReq) {
        Logger.i(CNAME, "userCancelJob. isReq:" + isUserReq);
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        sf.putFunction(HandlerID.CORE, runUserCancelJob, isUserReq);
    }

    /**
     * Queues the cancel, then notifies the executor on the caller's thread without waiting for the
     * queued cancel to run.
     */
    @Override
    public void userCancelPreviewJob(boolean isForcedCancel) {
        Logger.i(CNAME, "userCancelPreviewJob");
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        sf.putFunction(HandlerID.CORE, runUserCancelPreviewJob, isForcedCancel);
        if(mJobExecutor != null){
            mJobExecutor.notifyUserCancelPreviewJobWillHappen();
        }
    }

    /**
     * The password is handed to the core handler; the result is known only through the executor's
     * own events or error reports.
     */
    @Override
    public void inputPdfPass(String pass) {
        Logger.i(CNAME, "inputPdfPass");
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        sf.putFunction(HandlerID.CORE, runInputPdfPass, pass);
        
    }

    /**
     * Queued with no argument, unlike the other commands.
     */
    @Override
    public void cancelAllPdfPass() {
        Logger.i(CNAME, "cancelAllPdfPass()");
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        sf.putFunction(HandlerID.CORE, runCancelAllPdfPass);
    }
    
    /**
     * The auto-register decision is made later, in runInputUserCode.
     */
    @Override
    public void inputUserCode(String code) {
        Logger.i(CNAME, "inputUserCode");
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        sf.putFunction(HandlerID.CORE, runInputUserCode, code);
    }
    
    /**
     * Queued like the other commands; no log line is written here.
     */
    @Override
    public void responseUserCodeEvent(RESPONSE_USERCODE response) {
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        sf.putFunction(HandlerID.CORE, runResponseUserCodeEvent, response);
    }

    /**
     * Tray information is read directly from PrintSystem.
     */
    @Override
    public List<PrintTrayInfo> getTrayInfoList() {
        return mPrintSystem.getTrayInfo();
    }

    @Override
    public boolean isExistRoll() {
        return mPrintSystem.isExistRoll();
    }

    /**
     * Unlike the queued commands, errors here propagate to the caller and are not sent to the main
     * activity.
     */
    @Override
    public Map<PaperTray, PrintTrayInfo> getCurrentTrayInfoMap() throws IOException, InvalidResponseException, Exception {
        return mPrintSystem.getCurrentTrayInfoMap();
    }

    /**
     * Resetting to NOT_INIT lets runPrepare pass its state check, so the facade reconnects and
     * overwrites mSubscribedId.
     */
    @Override
    public void recomfirmAppRegist() {
        mPrintStatus.setState(PrintStatus.STATE.NOT_INIT);
        prepare();
    }
    
    /**
     * Returns true when no streaming print job exists. Otherwise it queues a cancel of that job
     * and returns false at once, without waiting for the cancel.
     */
    @Override
    public boolean canImidiatellyAppReset(){
        boolean z = true;
        //印刷系処理でストリーミング印刷中はappResetできないので処理を中断する
        //（ジョブ自体もキャンセルする）
        if(true == mJobExecutor.existStreamingPrintJob()){
            SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
            sf.putFunction(HandlerID.CORE, runJobCancelExeptThrowing);
            z = false;
        }
        return z;
    }

    /**
     * Same check as canImidiatellyAppReset, but with no cancel side effect.
     */
    @Override
    public boolean existStreamJob(){
        return mJobExecutor.existStreamingPrintJob();
    }
    
    @Override
    public boolean existExecJob(){
        return mJobExecutor.existExecJob();
    }

    @Override
    public GetStartUpInfoResponseBody.GetPrinterInfoResponseBody getPrinterInfo() {
        return mPrintSystem.getPrinterInfo();
    }

    @Override
    public void responseMountChangeResult(ChangeMountResult result) {
        Logger.i(CNAME, "responseMountChangeResult");
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        sf.putFunction(HandlerID.CORE, runResponseMountChangeResult, result);
    }

    /**
     * Only type and target matter downstream, so the other MediaInfoImpl fields get 0 and null.
     */
    @Override
    public void responseMounted(MediaType type, MediaMountTarget target) {
        Logger.i(CNAME, "responseMounted:" + type + "," + target);
        MediaInfo info = new MediaInfoImpl(0, null, type, target);
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        sf.putFunction(HandlerID.CORE, runResponseMounted, info);
    }

    /**
     * Builds the same kind of MediaInfo as responseMounted and queues the unmount handler.
     */
    @Override
    public void responseUnMounted(MediaType type, MediaMountTarget target) {
        Logger.i(CNAME, "responseUnMounted:" + type + "," + target);
        MediaInfo info = new MediaInfoImpl(0, null, type, target);
        SystemFacade sf = MediaAppApplication.getIns().getSystemFacade();
        sf.putFunction(HandlerID.CORE, runResponseUnMounted, info);
    }

}
