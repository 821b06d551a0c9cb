package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.JobListener;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeSet;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.common.cheetah.ScanEventListener;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.HashScanJobAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.HashScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.JobSetting;
import jp.co.velralio.advop.mediaapp.common.scan.MagnificationSize;
import jp.co.velralio.advop.mediaapp.common.scan.NotBeChangedKey;
import jp.co.velralio.advop.mediaapp.common.scan.RestrictionPanelId;
import jp.co.velralio.advop.mediaapp.common.scan.ScanAttributeException;
import jp.co.velralio.advop.mediaapp.common.scan.ScanException;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobFilingInfo;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobScanningInfo;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobState;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobStateReasons;
import jp.co.velralio.advop.mediaapp.common.scan.ScanJobStatusDetails;
import jp.co.velralio.advop.mediaapp.common.scan.ScanResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.SsdkFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.BinaryResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.EmptyResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ErrorResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestHeader;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestQuery;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.CreateJobRequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.CreateJobResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.CreateLogRequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.CreateLogResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.FilePathResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetOcrTextResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.SsdkScannerFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.StoringInfo;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.UpdateJobStatusRequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.UpdateLogRequestBody;

/**
 * Class for ManageScanJob.
 *
 */
public class ScanJobMessageDispatcher implements ScanEventListener {

	private static final String CNAME = "ScanJobMessageDispatcher";

    private static final String VAL_CONFIRM = "confirm";
    /**
     * Message ID in a 400 error body that marks conflicting job settings and is turned into
     * ScanAttributeException.
     */
    private static final String EXCLUSIVE_JOB_SETTINGS_KEY = "error.exclusive_job_settings";
    /** Key string: action. **/
    public static final String KEY_ACTION = "action";

    private JobListener listener;
    private SsdkScannerFacade mSsdkScanner;
    private String mSubScribedID = null;

    /**
     * Unbounded queue fed by onReceiveScanJobEvent() and drained only by the current
     * JobEventDispatcher.
     */
    private final LinkedBlockingQueue<GetScanJobStatusResponseBody> mJobEventQueue;
    private JobEventDispatcher mJobEventDispatcher;

    private String mJobId = null;
    private String mLogId = null;
    private String mLogUri = null;
    private String mLogJobStatus = null;

    ScanJobMessageDispatcher(SsdkFacade ssdk) {
    	mSsdkScanner = ssdk.getSsdkScannerFacade();

        mJobEventQueue = new LinkedBlockingQueue<GetScanJobStatusResponseBody>();
        mJobEventDispatcher = null;
    }

    @Override
    /**
     * {@inheritDoc}
     */
    public void onReceiveEvent(String evData) {
        // Plain events are ignored; only scan job events are queued.
        return;
    }

    @Override
    /**
     * {@inheritDoc}
     * Queues the event when it belongs to the current job (or no job is set yet).
     */
    public void onReceiveScanJobEvent(GetScanJobStatusResponseBody response) {
        final String jobId = response.getJobId();
        // Recorded before the job filter, so the next log update reports the status of the latest
        // event received, whichever job it came from.
        mLogJobStatus = response.getJobStatus();
        final String jId = getJobId();
        // Events pass when the listener has no job ID yet, so events arriving before
        // listener.setJobId() are still queued; the dispatcher thread then filters again by its
        // own job ID.
        if (jId == null || jId.equals(jobId)) {
            try {
                // put() on this unbounded queue does not wait for space; the exception occurs only
                // if the calling thread is interrupted.
                mJobEventQueue.put(response);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    /**
     * {@inheritDoc}
     */
    public void onReceiveScanAppEvent(GetScannerStatusResponseBody responseBody) {

    }

    @Override
    /**
     * {@inheritDoc}
     */
    public void onReceiveScanAsyncConnectionConnectState(boolean state) {

    }

    @Override
    /**
     * {@inheritDoc}
     */
    public void onReceiveScanResetSettingEvent(String data) {

    }

    @Override
    /**
     * {@inheritDoc}
     */
    public void onReceiveResetTimerEvent(String data) {

    }

    /**
     * Sets a Scan Job Listener.
     * @param listener scan job listener
     */
    public void setScanJobListener(JobListener listener) {
        this.listener = listener;
    }

    /**
     * Makes a request to start scanning.<br>
     * @param settings scan request settings
     * @param mAuthenticatedUserId authenticated user ID
     * @return The result of start scanning.<br>
     * True: success <br>
     * False: fail
     * @throws ScanException When an exception related to the scanning occurs.
     */
    public boolean requestStartScanJob(ScanRequestAttributeSet settings, String mAuthenticatedUserId) throws ScanException {
        // Assert that SubScribedId has been already gotten.
        if (mSubScribedID == null) {
            throw new ScanException("Can not start scan(), because SDKService doesn't return a response.");
        }
        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Subscription-Id", mSubScribedID);
        header.put("X-Application-Id", SmartSDKApplication.getProductId());
        // The user code header is sent only when a user ID is given.
        if (mAuthenticatedUserId != null) {
            header.put("X-Authorization-UserCode", mAuthenticatedUserId);
        }
        header.put("X-Target", "Internal");

        // Setup scan settings for the request body.
        CreateJobRequestBody body = getCreateJobRequestBody(settings);
        // validateOnly false makes the service create the job rather than just check the settings.
        body.getJobSetting().setAutoFeedStartApplication(true);
        body.setValidateOnly(false);
        body.setSoundBeepOnGWOwner(true);

        // Setup request.
        Request req = new Request();
        req.setBody(body);
        req.setHeader(header);

        try {
            Response<CreateJobResponseBody> resp = mSsdkScanner.createJob(req);
            if (resp.getResponse().getStatusCode() == 201) {
                MediaAppApplication.getIns().getCheetahFacade().reqCountUpAct(3);

                // Order matters: mJobId and the listener's job ID are set before the dispatcher
                // starts, so the thread filters by the new job. setScanJobListener() must have
                // been called; a null listener throws NullPointerException here.
                mJobId = resp.getBody().getJobId();
                listener.setJobId(mJobId);
                // A null job ID in the response makes JobEventDispatcher throw
                // IllegalArgumentException, which is not caught below and leaves the caller.
                startJobEventDispatcher(mJobId);
                return true;
            } else {
            	// Any success code other than 201 returns false without starting a dispatcher or
            	// changing mJobId.
            	return false;
            }
        } catch (IOException e) {
            // Only the message is kept; the original exception and its stack trace are not
            // chained.
            throw new ScanException(new IOException(e.getMessage()));
        } catch (InvalidResponseException e) {
            // A 400 carrying the exclusive-settings message ID becomes ScanAttributeException, 401
            // becomes ScanResponseException, and everything else, other 400s included, becomes
            // ScanException with the error body.
            if (e.getStatusCode() == 400) {
                for (ErrorResponseBody.Errors errors : e.getBody().getErrors()) {
                    String key = errors.getMessageId();
                    if (key != null && key.equals(EXCLUSIVE_JOB_SETTINGS_KEY)) {
                        throw new ScanAttributeException(errors.getMessage());
                    }
                }
            } else if (e.getStatusCode() == 401) {
                throw new ScanResponseException(e);
            }
            throw new ScanException(new InvalidResponseException(e.getResponse(), e.getBody()), e.getBody());
        }
    }

    /**
     * Makes a request to start scanning Log.<br>
     * @return The result of start scanning Log.<br>
     */
    public boolean requestStartScanJobLog() {
        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());
        header.put("X-Target", "Internal");

        // Setup scan settings for the request body.
        CreateLogRequestBody body = new CreateLogRequestBody();
        CreateLogRequestBody.LogInfo logInfo = body.getLogInfo();
        logInfo.setLogType("store");
        CreateLogRequestBody.LogInfo.StoringInfoArray infoArray = logInfo.getStoringInfoArray();
        StoringInfo storingInfo = new StoringInfo();
        storingInfo.setJobStatus("processing");
        storingInfo.setStorageType("media");
        infoArray.add(storingInfo);
        Logger.i(ScanJobMessageDispatcher.CNAME, "## DEBUG ## requestStartScanJobLog:body [" + body.toEntityString() + "]");

        // Setup request.
        Request req = new Request();
        req.setHeader(header);
        req.setBody(body);

        try {
            // Needs the job ID from a successful requestStartScanJob(); all failures are printed
            // and reported as false.
            Response<CreateLogResponseBody> resp = mSsdkScanner.createLog(req, mJobId);

            if (resp.getResponse().getStatusCode() == 201) {
                CreateLogResponseBody logResp = resp.getBody();
                // A field missing from the response keeps its previous value rather than being
                // cleared.
                if (logResp.getLogUri() != null) {
                    mLogUri = logResp.getLogUri();
                }
                if (logResp.getLogId() != null) {
                    mLogId = logResp.getLogId();
                }
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidResponseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Makes a request to update(end) scanning Log.<br>
     * @return The result of update(end) scanning Log.<br>
     */
    public boolean requestUpdateScanJobLog() {
        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());
        header.put("X-Target", "Internal");

        // Setup scan settings for the request body.
        UpdateLogRequestBody body = getUpdateLogRequestBody();
        Logger.i(ScanJobMessageDispatcher.CNAME, "## DEBUG ## requestUpdateScanJobLog:body [" + body.toEntityString() + "]");

        // Setup request.
        Request req = new Request();
        req.setHeader(header);
        req.setBody(body);

        try {
            Logger.i(ScanJobMessageDispatcher.CNAME, "## DEBUG ## jobId:" + mJobId + "\tlogId:" + mLogId);
            // Without a log ID from requestStartScanJobLog() no request is sent and false is
            // returned.
            if (mLogId != null) {
                Response<EmptyResponseBody> resp = mSsdkScanner.updateLog(req, mJobId, mLogId);
                if (resp.getResponse().getStatusCode() == 200) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidResponseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Makes a request to cancel scan job.<br>
     * @return The result of cancel scan job.<br>
     * True: success<br>
     * False: failure<br>
     * @throws ScanException When an exception related to the API request of scanning occur.
     */
    public boolean requestCancelScanJob() throws ScanException {
        // Uses the current job ID, which is null before a successful start and after destroyJob().
        return requestCancelScanJob(mJobId);
    }

    /**
     * Makes a request to cancel scan job of the specified job ID. <br>
     * @param jobId specified job ID
     * @return The result of cancel scan job.<br>
     * True: success<br>
     * False: failure<br>
     * @throws ScanException When an exception related to the API request of scanning occur.
     */
    public boolean requestCancelScanJob(String jobId) throws ScanException {
        // Setup scan settings for the request body.
        UpdateJobStatusRequestBody body = new UpdateJobStatusRequestBody();
        // Cancel sets the top-level job status, while continue and end set the status inside
        // scanningInfo.
        body.setJobStatus(ScanJobState.CANCELED.toString());

        // Setup validate flag
        body.setValidateOnly(Boolean.FALSE);

        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());

        // Setup request.
        Request req = new Request();
        req.setBody(body);
        req.setHeader(header);

        try {
            Response<EmptyResponseBody> scanJobResp = mSsdkScanner.updateJobStatus(req, jobId);
            if (scanJobResp.getResponse().getStatusCode() == 202) {
                return true;
            }
        } catch (InvalidResponseException e) {
            // 401 Unauthorized
            ScanResponseException ret =
                    new ScanResponseException(new InvalidResponseException(e.getResponse(), e.getBody()));

            throw ret;
        } catch (IOException e) {
            throw new ScanException(e.getMessage());
        }
        return false;
    }

    /**
     * Makes a request to continue scanning.<br>
     * @param attrSet scan request settings (jobsetting)
     * @return The result of continuing scanning.<br>
     * True: success<br>
     * False: failure<br>
     * @throws ScanException When an exception related to the API request of scanning occurs.
     */
    public boolean requestContinueScanJob(HashScanRequestAttributeSet attrSet) throws ScanException {
        // Setup scan settings for the request body.
        UpdateJobStatusRequestBody body = new UpdateJobStatusRequestBody();
        body.getScanningInfo().setJobStatus(ScanJobState.PROCESSING.toString());

        // Setup validate flag
        body.setValidateOnly(Boolean.FALSE);

        if (attrSet != null) {
            for (ScanRequestAttribute attr : attrSet.getCollection()) {
                // A magnification without short/long-edge mode is sent as its XY range value
                // instead of getValue(); getCreateJobRequestBody() applies the same rule.
                if (attr instanceof MagnificationSize) {
                    MagnificationSize magnificationSize = (MagnificationSize)attr;
                    if (!magnificationSize.getIsUseShortLongEdge()) {
                        body.getJobSetting().setValue(attr.getName(),  magnificationSize.getValueXYRange());
                        continue;
                    }
                }
                body.getJobSetting().setValue(attr.getName(), attr.getValue());
                // Only attributes sent through getValue() are logged; the XY-range branch
                // continues before this line.
                Logger.i(ScanJobMessageDispatcher.CNAME, "Name:" + attr.getName() + "," + "Value:" + attr.getValue());
            }
        }

        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());

        // Setup request.
        Request req = new Request();
        req.setBody(body);
        req.setHeader(header);
        try {
            Response<EmptyResponseBody> scanJobResp = mSsdkScanner.updateJobStatus(req, mJobId);
            if (scanJobResp.getResponse().getStatusCode() == 202) {
                return true;
            }
        } catch (IOException e) {
            throw new ScanException(new IOException(e.getMessage()));
        } catch (InvalidResponseException e) {
            // Only the exclusive-settings 400 becomes ScanAttributeException; every other error
            // status, not only 401, is rethrown as ScanResponseException.
            if (e.getStatusCode() == 400) {
                for (ErrorResponseBody.Errors errors : e.getBody().getErrors()) {
                    String key = errors.getMessageId();
                    if (key != null && key.equals(EXCLUSIVE_JOB_SETTINGS_KEY)) {
                        throw new ScanAttributeException(errors.getMessage());
                    }
                }
            }
            // 401 Unauthorized
            ScanResponseException ret =
                    new ScanResponseException(new InvalidResponseException(e.getResponse(), e.getBody()));

            throw ret;
        }
        return false;
    }

    /**
     * Makes a request to end scanning.<br>
     * @param to the destination the original is sent
     * @return The result of end scanning.<br>
     * True: success<br>
     * False: failure<br>
     * @throws ScanException When an exception related to the API request of scanning occurs.
     */
    public boolean requestEndScanJob(String to) throws ScanException {

        // Setup scan settings for the request body.
        UpdateJobStatusRequestBody body = new UpdateJobStatusRequestBody();

        body.getScanningInfo().setJobStatus(ScanJobState.COMPLETED.toString());
        body.getScanningInfo().setCompletedTarget(to);

        // Setup validate flag
        body.setValidateOnly(Boolean.FALSE);


        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());

        // Setup request.
        Request req = new Request();
        req.setBody(body);
        req.setHeader(header);


        try {
            Response<EmptyResponseBody> scanJobResp = mSsdkScanner.updateJobStatus(req, mJobId);
            if (scanJobResp.getResponse().getStatusCode() == 202) {
                return true;
            }
        } catch (InvalidResponseException e) {
            // 401 Unauthorized
            ScanResponseException ret =
                    new ScanResponseException(new InvalidResponseException(e.getResponse(), e.getBody()));

            throw ret;
        } catch (IOException e) {
            throw new ScanException(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Makes a request to set the remaining time for the "continue scan" function to disappear and
     * the "end scan " to display.<br>
     * @param attrSet scan request settings
     * @return The result of requesting the remaining time.<br>
     * True: success<br>
     * False: failure<br>
     * @throws ScanException When an exception related to the API request of scanning occurs.
     */
    public boolean requestStopedWaitingScanJob(HashScanRequestAttributeSet attrSet) throws ScanException {
        // Setup scan settings for the request body.
        UpdateJobStatusRequestBody body = new UpdateJobStatusRequestBody();
        // Zero remaining waiting time together with SADF auto mode off is the body sent to stop
        // waiting for the next original.
        body.getScanningInfo().setRemainingTimeOfWaitingNextOriginal(0);

        // Setup validate flag
        body.setValidateOnly(Boolean.FALSE);

        body.getScanningInfo().setSadfAutoMode(false);
        if (attrSet != null) {
            for (ScanRequestAttribute attr : attrSet.getCollection()) {
                body.getJobSetting().setValue(attr.getName(), attr.getValue());
                Logger.i(ScanJobMessageDispatcher.CNAME, "Name:" + attr.getName() + "," + "Value:" + attr.getValue());
            }
        }

        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());

        // Setup request.
        Request req = new Request();
        req.setBody(body);
        req.setHeader(header);
        Logger.i(ScanJobMessageDispatcher.CNAME, "## DEBUG ## requestStopedWaitingScanJob [" + body.toEntityString() + "]");
        try {
            Response<EmptyResponseBody> scanJobResp = mSsdkScanner.updateJobStatus(req, mJobId);
            if (scanJobResp.getResponse().getStatusCode() == 202) {
                return true;
            }
        } catch (IOException e) {
            throw new ScanException(new IOException(e.getMessage()));
        } catch (InvalidResponseException e) {
            if (e.getStatusCode() == 400) {
                for (ErrorResponseBody.Errors errors : e.getBody().getErrors()) {
                    String key = errors.getMessageId();
                    if (key != null && key.equals(EXCLUSIVE_JOB_SETTINGS_KEY)) {
                        throw new ScanAttributeException(errors.getMessage());
                    }
                }
            }
            // 401 Unauthorized
            ScanResponseException ret =
                    new ScanResponseException(new InvalidResponseException(e.getResponse(), e.getBody()));

            throw ret;
        }
        return false;
    }

    /**
     * Get Job settings information and widget information.
     * @param jobSetting job with infomation
     * @return ScanJobAttributeSet job information
     */
    public ScanJobAttributeSet requestJobStates(boolean jobSetting) {
        ScanJobAttributeSet ret = null;
        RequestQuery query = new RequestQuery();
        // The boolean becomes the literal query value "true" or "false".
        String isJobSetting = "true";
        if (!jobSetting) {
            isJobSetting = "false";
        }
        query.put("includeJobSetting", isJobSetting);

        Request req = new Request();
        req.setQuery(query);

        try {
            Response<GetScanJobStatusResponseBody> resp = mSsdkScanner.getJobStatus(req, mJobId);
            ret = jobStatusResponseToAttributes(resp.getBody());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidResponseException e) {
            e.printStackTrace();
        }
        // Never returns null: any failure or empty body yields an empty attribute set.
        return ((ret != null)? ret : new HashScanJobAttributeSet());
    }

    /**
     * Make request to get files saved in the folder specified by Job ID.
     * @param pageNo page No
     * @param pageNoKey pageNo key
     * @return file path
     * @see #requestJobGetFile(int, String)
     * @throws ScanException call when exceptions
     */
    public FilePathResponseBody requestJobGetFilePath(int pageNo, String pageNoKey) throws ScanException {

        FilePathResponseBody ret = null;
        RequestQuery query = new RequestQuery();
        // A page number of 0 or less omits the page key, so the request names no page; the key
        // name is chosen by the caller.
        if (pageNo > 0) {
            query.put(pageNoKey, Integer.toString(pageNo));
        }
        // "filePath" asks for a path to the file, while requestJobGetFile() uses "direct" to get
        // the binary content.
        query.put("getMethod", "filePath");
        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());

        Request req = new Request();
        req.setQuery(query);
        req.setHeader(header);

        try {
            Response<FilePathResponseBody> resp = mSsdkScanner.getFilePath(req, mJobId);
            ret = resp.getBody();
        } catch (InvalidResponseException e) {
            // 401 Unauthorized
            ScanResponseException ret2 = new ScanResponseException(new InvalidResponseException(e.getResponse(), e.getBody()));
            throw ret2;
        } catch (IOException e) {
            throw new ScanException(e.getMessage());
        } catch (Exception e) {
            // After this catch ret is still null, so the caller receives null.
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * Make request to get files saved in the folder specified by Job ID.
     * @param pageNo page No
     * @param pageNoKey pageNo key
     * @return file response
     * @see #requestJobGetFilePath(int, String)
     * @throws ScanException call when exceptions
     */
    public Response<BinaryResponseBody> requestJobGetFile(int pageNo, String pageNoKey) throws ScanException {
        Response<BinaryResponseBody> ret = null;
        RequestQuery query = new RequestQuery();
        if (pageNo > 0) {
            query.put(pageNoKey, Integer.toString(pageNo));
        }
        query.put("getMethod", "direct");

        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());

        Request req = new Request();
        req.setQuery(query);
        req.setHeader(header);

        try {
            ret = mSsdkScanner.getFile(req, mJobId);

        } catch (InvalidResponseException e) {
            // 401 Unauthorized
            ScanResponseException ret2 = new ScanResponseException(new InvalidResponseException(e.getResponse(), e.getBody()));
            throw ret2;
        } catch (IOException e) {
            throw new ScanException(e.getMessage());
        } catch (Exception e) {
            // After this catch ret is still null, so the caller receives null.
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * Make request to delete files saved in the folder specified by Job ID.
     * @return The result of deleting files.<br>
     * True: success<br>
     * False: failure<br>
     */
    public boolean requestJobDeleteFile() {
        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());

        Request req = new Request();
        req.setHeader(header);

        try {
            Response<EmptyResponseBody> resp = mSsdkScanner.deleteFile(req, mJobId);
            // Only 200 counts as success for deletion.
            if (resp.getResponse().getStatusCode() == 200) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidResponseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Get the result of text recognition.
     * @param pageNo page No
     * @return OCR text response
     * @throws ScanException call when exceptions
     */
    public GetOcrTextResponseBody requestJobGetOcrText(int pageNo) throws ScanException {
        GetOcrTextResponseBody ret = null;
        RequestQuery query = new RequestQuery();
        if (pageNo > 0) {
            // OCR always uses the fixed key "pageNo", unlike the file requests, which take the key
            // from the caller.
            query.put("pageNo", Integer.toString(pageNo));
        }

        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());

        Request req = new Request();
        req.setQuery(query);
        req.setHeader(header);

        try {
            Response<GetOcrTextResponseBody> resp = mSsdkScanner.getOcrText(req, mJobId);
            ret = resp.getBody();
        } catch (InvalidResponseException e) {
            // 401 Unauthorized
            ScanResponseException ret2 = new ScanResponseException(new InvalidResponseException(e.getResponse(), e.getBody()));
            throw ret2;
        } catch (IOException e) {
            throw new ScanException(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * Set job status using user code for certification.
     * @param mAuthenticatedUserId user code
     * @return result of update request.
     * True: success<br>
     * False: failure<br>
     * @throws ScanException call when exceptions occurs
     */
    public boolean requestUserCodeScanJob(String mAuthenticatedUserId) throws ScanException {
        // Setup scan settings for the request body.
        UpdateJobStatusRequestBody body = new UpdateJobStatusRequestBody();
        // Setup validate flag
        body.setValidateOnly(Boolean.FALSE);

        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());
        if (mAuthenticatedUserId != null) {
            header.put("X-Authorization-UserCode", mAuthenticatedUserId);
        }

        // Setup request.
        Request req = new Request();
        req.setBody(body);
        req.setHeader(header);
        try {
            Response<EmptyResponseBody> scanJobResp = mSsdkScanner.updateJobStatus(req, mJobId);
            int statusCode = scanJobResp.getResponse().getStatusCode();
			// This update counts both 200 and 202 as success; the other job updates accept only
			// 202.
			if (statusCode == 202 || statusCode == 200) {
                return true;
            }
        } catch (IOException e) {
            throw new ScanException(new IOException(e.getMessage()));
        } catch (InvalidResponseException e) {
            if (e.getStatusCode() == 400) {
                for (ErrorResponseBody.Errors errors : e.getBody().getErrors()) {
                    String key = errors.getMessageId();
                    if (key != null && key.equals(EXCLUSIVE_JOB_SETTINGS_KEY)) {
                        throw new ScanAttributeException(errors.getMessage());
                    }
                }
            }
            // 401 Unauthorized
            ScanResponseException ret =
                    new ScanResponseException(new InvalidResponseException(e.getResponse(), e.getBody()));

            throw ret;
        }
        return false;
    }

    /**
     * Updating a Job Status.
     * @return result of update request.
     * True: success<br>
     * False: failure<br>
     * @throws ScanException call when exceptions occurs
     */
    public boolean requestJobAction() throws ScanException {

        // Unlike the other job requests, this one refuses to run without a job ID.
        if (mJobId == null) {
            throw new ScanException("Can not confirm, because jobId is null .");
        }

        // Setup scan settings for the request body.
        UpdateJobStatusRequestBody body = new UpdateJobStatusRequestBody();

        // Builds jobStatusDetails as [ {"action": ["confirm"]} ].
        Map<String, Object> map1 = new HashMap<String, Object>();
        ArrayList<String> value = new ArrayList<String>();
        // action:confirm
        value.add(VAL_CONFIRM);
        map1.put(KEY_ACTION, value);

        List<Map<String, Object>> jobStatusDetails = new ArrayList<Map<String, Object>>();
        jobStatusDetails.add(map1);

        body.setJobStatusDetails(jobStatusDetails);

        // Setup request header.
        RequestHeader header = new RequestHeader();
        header.put("X-Application-Id", SmartSDKApplication.getProductId());

        // Setup request.
        Request req = new Request();
        req.setBody(body);
        req.setHeader(header);

        try {
            Response<EmptyResponseBody> scanJobResp = mSsdkScanner.updateJobStatus(req, mJobId);

            if (scanJobResp.getResponse().getStatusCode() == 202) {
                return true;
            }
        } catch (InvalidResponseException e) {
            // 401 Unauthorized
            ScanResponseException ret =
                    new ScanResponseException(new InvalidResponseException(e.getResponse(), e.getBody()));

            throw ret;
        } catch (IOException e) {
            throw new ScanException(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Delete job information.
     */
    public void destroyJob() {
        // The consumer is stopped before the queue is cleared, so events left for the ended job
        // are dropped rather than delivered.
        finishJobEventDispatcher();
        mJobEventQueue.clear();

        // Clears every job-scoped field; later job requests then use a null job ID until the next
        // start.
        mJobId = null;
        mLogId = null;
        mLogUri = null;
        mLogJobStatus = null;
    }

    /**
     * Convert Scan execution state from GetScanJobStatusResponseBody to ScanJobAttributeSet.
     * @param resp Scan execution state acquired from API
     * @return Scan execution state
     */
    private ScanJobAttributeSet jobStatusResponseToAttributes(GetScanJobStatusResponseBody resp) {
        ScanJobAttributeSet ret = new HashScanJobAttributeSet();
        if (resp != null) {
            // putTo() skips any attribute whose factory returns null, so the set holds only the
            // parts present in the response.
            putTo(ret, ScanJobState.fromString(resp.getJobStatus()));
            putTo(ret, ScanJobStateReasons.getInstance(resp.getJobStatusReasons()));
            putTo(ret, ScanJobStatusDetails.getInstance(resp.getJobStatusDetails()));
            putTo(ret, RestrictionPanelId.getInstance(resp.getRestrictionPanelId()));
            putTo(ret, ScanJobScanningInfo.getInstance(resp.getScanningInfo()));
            putTo(ret, ScanJobFilingInfo.getInstance(resp.getFilingInfo()));
            putTo(ret, JobSetting.getInstance(resp.getJobSetting()));
            putTo(ret, NotBeChangedKey.getInstance(resp.getNotBeChangedKey()));
        }
        return ret;
    }

    /**
     * Adds the specified element to the specified set if it is not null.
     * @param attrs the specified set
     * @param attr the specified element
     */
    private void putTo(ScanJobAttributeSet attrs, ScanJobAttribute attr) {
        if (attr != null) {
            attrs.add(attr);
        }
    }


    private CreateJobRequestBody getCreateJobRequestBody(ScanRequestAttributeSet settings) {
        CreateJobRequestBody ret = new CreateJobRequestBody();
        if (settings != null) {
            for (ScanRequestAttribute attr : settings.getCollection()) {
                if (attr instanceof MagnificationSize) {
                    MagnificationSize magnificationSize = (MagnificationSize)attr;
                    if (!magnificationSize.getIsUseShortLongEdge()) {
                        ret.getJobSetting().setValue(attr.getName(), magnificationSize.getValueXYRange());
                        continue;
                    }
                }
                ret.getJobSetting().setValue(attr.getName(), attr.getValue());
            }
        }
        return ret;
    }

    private UpdateLogRequestBody getUpdateLogRequestBody() {
        UpdateLogRequestBody ret = new UpdateLogRequestBody();

        UpdateLogRequestBody.LogInfo logInfo = ret.getLogInfo();
        logInfo.setLogType("store");
        UpdateLogRequestBody.LogInfo.StoringInfoArray infoArray = logInfo.getStoringInfoArray();
        StoringInfo storingInfo = new StoringInfo();
        // May be null when no event has arrived and setLogJobStatus() was not called; it is sent
        // as is.
        storingInfo.setJobStatus(mLogJobStatus);
        storingInfo.setStorageType("media");
        infoArray.add(storingInfo);

        return ret;
    }

    /**
     * The Job information acquisition.
     * @return Job Id
     */
    public String getJobId() {
        // The job ID comes from the listener, not from mJobId; with no listener it is null, and
        // every incoming event is then queued.
        return listener == null ? null : listener.getJobId();
    }

    private void startJobEventDispatcher(String jobId) {
        // The previous thread is cancelled first so only one dispatcher ever takes from the shared
        // queue.
        finishJobEventDispatcher();

        mJobEventDispatcher = new JobEventDispatcher(jobId);
        mJobEventDispatcher.start();
    }

    private void finishJobEventDispatcher() {
        if (mJobEventDispatcher != null) {
            mJobEventDispatcher.cancel();
            mJobEventDispatcher = null;
        }
    }

    /**
     * JobEventDispatcher class.
     *
     */
    private class JobEventDispatcher extends Thread {
        private volatile boolean mCanceled = false;
        private final String mJobId;

        JobEventDispatcher(String jobId) {
            // A dispatcher without a job ID could not filter events, so construction fails fast.
            if (jobId == null) {
                throw new IllegalArgumentException("jobId must not be null.");
            }
            mJobId = jobId;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
			Logger.i(CNAME, "scan job event dispatcher start (" + mJobId + ")");
            // mCanceled is volatile so a cancel() from another thread is seen here; the interrupt
            // wakes take() and the loop re-checks the flag.
            while (!mCanceled) {
                try {
                    GetScanJobStatusResponseBody response = mJobEventQueue.take();
                    // Queued events of any other job ID are consumed and dropped here.
                    if (mJobId.equals(response.getJobId())) {
                        // The listener is read for every event, so a listener replaced mid-job
                        // receives the events that follow.
                        if (listener != null) {
                            listener.onChangeJobStatus(jobStatusResponseToAttributes(response));
                        }
                    }
                } catch (InterruptedException e) {
                    // Interrupted by cancel(); the loop condition decides whether to stop.
                }
            }
			Logger.i(CNAME, "scan job event dispatcher finish (" + mJobId + ")");
        }

        /**
         * This does not join the thread, so one event already taken may still be delivered after
         * cancel() returns.
         */
        void cancel() {
            mCanceled = true;
            interrupt();
        }
    }

    /**
     * Sets the subscription ID used when starting a scan job.<br>
     * @param flag subscription ID<br>
     */
    public void setSubScribedID(String flag) {
        mSubScribedID = flag;
    }

	/**
	 * Overrides the status used by the next log update until another job event overwrites it.
	 */
	public void setLogJobStatus(String jobStatus) {
		this.mLogJobStatus = jobStatus;
	}

}
