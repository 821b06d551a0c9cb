/*
 * Entry point for printing and previewing. A caller builds a PrintRequestJob with createPreviewJob
 * or createRequestJob from a file type, path, address list, PrintPreference and
 * RequestJobEventListener, optionally with a user code, and then hands it to execRequestJob. The
 * listener's prompts for a user code, auto-registration, a PDF password or a mount change are
 * answered through inputUserCode, responseUserCodeEvent, inputPdfPass, cancelAllPdfPass and
 * responseMountChangeResult. The remaining methods report printer state: trays, supported PDLs and
 * folds, confliction and configuration data, and a PrinterCapability per PDL.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.Facade;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MediaType;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.ConfigurationDataHolder;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.ConflictionDataHolder;
import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;
import jp.co.velralio.advop.mediaapp.common.define.MediaMountTarget;
import jp.co.velralio.advop.mediaapp.common.printer.Fold;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.UserCodeRestrictedFunc;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetStartUpInfoResponseBody;

public interface PrintFacade extends Facade {
    /**
     * The three answers a caller can pass to responseUserCodeEvent.
     */
    public enum RESPONSE_USERCODE {
        AUTO_REGIST_OK, AUTO_REGIST_NG, NG_CONFIRM_RES
    }

    /**
     * Preview and print creation each have two overloads; the one with userCode sets the code at
     * creation, and PrintRequestJob.setUserCode can set it later.
     */
    PrintRequestJob createPreviewJob(FileType fileType, String filePath,
            List<String> ipAdressList, PrintPreference pref, RequestJobEventListener ev);

    PrintRequestJob createPreviewJob(FileType fileType, String filePath,
            List<String> ipAdressList, PrintPreference pref, RequestJobEventListener ev,
            String userCode);

    PrintRequestJob createRequestJob(FileType fileType, String filePath,
            List<String> ipAdressList, PrintPreference pref, RequestJobEventListener ev);

    PrintRequestJob createRequestJob(FileType fileType, String filePath,
            List<String> ipAdressList, PrintPreference pref, RequestJobEventListener ev,
            String userCode);

    /**
     * Takes a job returned by one of the create methods.
     */
    void execRequestJob(PrintRequestJob request);

    void userCancelPreviewJob(boolean isCancel);

    void cancelPrintJob(boolean finalize);

    void responseUserCodeEvent(RESPONSE_USERCODE evId);

    boolean isExistRoll();

    void responseMountChangeResult(ChangeMountResult result);

    void cancelAllPdfPass();

    void inputPdfPass(String pass);

    void responseUnMounted(MediaType type, MediaMountTarget target);

    void responseMounted(MediaType type, MediaMountTarget target);

    void recomfirmAppRegist();

    /**
     * イベントリスナの登録
     *
     * @param event
     *            プリントイベントリスナ
     */
    void registPrintEventListener(PrintEventListener event);

    /**
     * プリンターのIOSwとしてサポート可能なジョブ種
     */
    List<PdlType> getSupportPdl();

    UserCodeRestrictedFunc getUserCodeLimitKind();

    boolean isUserCode();

    void inputUserCode(String userCode);

    void updateDpxForbiddenTrayConfliction(List<PaperTray> trayList);

    void updateCommandTrayConfliction(List<PaperTray> trayList);

    /**
     * This is the only method here that declares checked exceptions, and because it lists
     * Exception itself, callers must catch or rethrow Exception.
     */
    Map<PaperTray, PrintTrayInfo> getCurrentTrayInfoMap()
            throws IOException, InvalidResponseException, Exception;

    List<PrintTrayInfo> getTrayInfoList();

    GetStartUpInfoResponseBody.GetPrinterInfoResponseBody getPrinterInfo();

    boolean canImidiatellyAppReset();

    boolean existExecJob();

    boolean existStreamJob();

    ConflictionDataHolder getConflictionData(PdlType pdlType);

    List<Fold> getSupportFoldList();

    ConfigurationDataHolder getConfigration();

    /**
     * The capability is looked up by PdlType, so each supported PDL can report different limits.
     */
    PrinterCapability getCapability(PdlType codePageType);

}
