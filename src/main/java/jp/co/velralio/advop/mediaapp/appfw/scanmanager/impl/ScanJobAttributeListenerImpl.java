/*
 * Reacts to scan job attribute updates in three independent passes over one attribute set. A job
 * state drives the main activity's progress bar and start keys. Scanning info updates the job's
 * page counters and advances the scan state machine. A list of locked keys becomes a panel map
 * handed to the state machine. Each pass runs only when its attribute is present, so one update
 * may touch any subset of them. The job and state machine are fixed at construction and shared
 * with their other callers.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanFacade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJob;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeEvent;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeSet;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.define.FeedStartMethod;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.NotBeChangedKey;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPlacingStatus;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobScanningInfo;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobState;

public class ScanJobAttributeListenerImpl implements ScanJobAttributeListener {
    
    private static final String CNAME = "ScanJobAttributeListenerImpl";

    private ScanJob mJob;
    private ScanStateMachine mStateMachine;
    
    public ScanJobAttributeListenerImpl(ScanJob job, ScanStateMachine stateMachine) {
        mJob = job;
        mStateMachine = stateMachine;
    }
    
    @Override
    public void updateAttributes(ScanJobAttributeEvent attributesEvent) {
        ScanJobAttributeSet attributes = attributesEvent.getUpdateAttributes();
        // Attributes are looked up by class, and the null checks below treat an absent attribute
        // as nothing to do for that pass.
        ScanJobState jobState = (ScanJobState)attributes.get(ScanJobState.class);
        MainActivity act = MediaAppApplication.getIns().getMainActivity();
        ScanFacade scan = MediaAppApplication.getIns().getScanFacade();
        FeedStartMethod method = MediaAppApplication.getIns().getAppManFacade().getFeedStartMethod();
        // The UI pass needs the job state, the activity and the facade to be non-null; if any one
        // is missing, only this pass is skipped and the counters and panel map below still update.
        if (jobState != null && act != null && scan != null) {
            switch (jobState) {
            case PROCESSING:
                // The UI changes for both PROCESSING and PROCESSING_STOPPED happen only when
                // act.isDeliHistoryFull() returns true.
                if (act.isDeliHistoryFull()) {
                    Logger.i(CNAME, "JobState : PROCESSING");
                    act.showAppProgressbar(true);
                    act.setEnableStartKey(false);
                }
                break;
            case PROCESSING_STOPPED:
                if (act.isDeliHistoryFull()) {
                    Logger.i(CNAME, "JobState : PROCESSING_STOPPED");
                // On stop the progress bar is hidden unless the facade's state is null or one of
                // WAITING_JOB_END, JOB_COMPLETED or WAITING_FILE_PROCESSING; in those cases it is
                // left as it is.
                if (scan.getScanState() != null
                    && scan.getScanState() != ScanStateMachine.State.WAITING_JOB_END
                    && scan.getScanState() != ScanStateMachine.State.JOB_COMPLETED
                    && scan.getScanState() != ScanStateMachine.State.WAITING_FILE_PROCESSING) {
                        act.showAppProgressbar(false);
                    }
                    boolean enableCntdwnStartNext = false;
                    // On a wide machine with AUTO feed the start key is left alone and the
                    // countdown start-next key is forced off. Otherwise the start key is
                    // re-enabled and the countdown key follows whether an original is set.
                    if (!scan.getScanSettingDataHolder().isWideMachine() || FeedStartMethod.AUTO != method) {
                        act.setEnableStartKey(true);
                        if (OriginalPlacingStatus.SET == act.getOriginalPlacingStatus()) {
                            enableCntdwnStartNext = true;
                        } else {
                            enableCntdwnStartNext = false;
                        }
                    }
                    act.setEnableCntdwnStartNextKey(enableCntdwnStartNext);
                }
                break;
            default :
                break;
            }
        }
        
        ScanJobScanningInfo scanningInfo = (ScanJobScanningInfo)attributes.get(ScanJobScanningInfo.class);
        if (scanningInfo != null) {
            // The counter is written only when it changes, so startScanJobLog fires once, on the
            // change to exactly one page; for example, counts of 0, then 1, then 1, then 2 start
            // the log only at the first 1.
            if (mJob.getScannedPages() != scanningInfo.getScannedCount()) {
                mJob.setScannedPages(scanningInfo.getScannedCount());
                if (mJob.getScannedPages() == 1) {
                    mJob.startScanJobLog();
                }
            }
            // Valid pages only grow: a reported count of 3 after 5 leaves the job at 5.
            if (scanningInfo.getValidPageCount() > mJob.getValidPages()) {
                mJob.setValidPages(scanningInfo.getValidPageCount());
            }
            mJob.setScanningState(scanningInfo.getScanningState());
            // COMPLETED requests file processing only from JOB_PROCESSING, JOB_STOPPED_COUNTDOWN
            // or WAITING_JOB_END; in any other state it is recorded on the job but triggers no
            // event.
            if ((mStateMachine.getScanState() == ScanStateMachine.State.JOB_PROCESSING ||
                mStateMachine.getScanState() == ScanStateMachine.State.JOB_STOPPED_COUNTDOWN ||
                mStateMachine.getScanState() == ScanStateMachine.State.WAITING_JOB_END) &&
                    scanningInfo.getScanningState() == ScanJobState.COMPLETED) {
                mStateMachine.procScanEvent(ScanStateMachine.ScanEvent.REQUEST_FILE_PROCESSING);
            } else if (scanningInfo.getScanningState() == ScanJobState.PROCESSING) {
                mStateMachine.procScanEvent(ScanStateMachine.ScanEvent.UPDATE_ANIMATION_JOB_STATE_PROCESSING, null);
            }
        }
        
        // Key 1 maps to false when "scanColor" is among the locked keys; repeated entries just
        // overwrite it.
        Map<Integer, Boolean> pIdMap = new LinkedHashMap<Integer, Boolean>();
        NotBeChangedKey notBeChangedKey = (NotBeChangedKey)attributes.get(NotBeChangedKey.class);
        if (notBeChangedKey != null && notBeChangedKey.getValue() != null && notBeChangedKey.getValue().size() > 0) {
            for (String val : notBeChangedKey.getValue()) {
                if ("scanColor".equals(val)) {
                    pIdMap.put(1, false);
                }
            }
        }
        // The state machine is notified on every update, with an empty map when no key is locked.
        mStateMachine.notifyNotBeChangedPanel(pIdMap);
    }
}
