/*
 * Builds and sends printer requests through the SSDK printer and status facades for the print
 * manager: capability, configuration, conflict, PDL, authentication-restriction, tray and start-up
 * queries, plus creating and cancelling print jobs and thumbnail previews. One shared instance
 * holds both facades, which it takes from the application's facade set when it is constructed. Job
 * and preview requests share one translation step, setJobSettings, which turns a PrintPreference
 * into the jobSetting map and reads the print facade's current tray info for fixed trays. Job
 * methods return a job id or null, or true or false, and every facade exception reaches the
 * caller.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintPreference;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.common.TextUtility;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.Combine;
import jp.co.velralio.advop.mediaapp.common.printer.FoldConvertion;
import jp.co.velralio.advop.mediaapp.common.printer.JobStatus;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.UserCodeRestrictedFunc;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;
import jp.co.velralio.advop.mediaapp.common.ssdk.SsdkFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.EmptyResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.MagnificationElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RangeElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestHeader;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.AuthRestriction;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.Capability;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.Configuration;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.CreateJobRequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.CreateJobResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.CreateThumbnailsRequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.CreateThumbnailsResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetCapabilityResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetConfigurationResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetConflictingResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrinterAuthRestrictionResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetStartUpInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetSupportedPDLResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.SsdkPrinterFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.GetTraysResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.SsdkStatusFacade;

/**
 * Holds no per-job state: each call builds a fresh request, so calls for different jobs do not
 * affect each other through this object.
 */
public class PrintSSDK {

    /**
     * Shared instance, created on the first getIns call and reused after that.
     */
    private static PrintSSDK instance;

    static final String CNAME = "PrintSSDK";

    /**
     * Upper limit handed to TextUtility.delimitString when a file name becomes the jobLogName
     * printer setting.
     */
    private static final int MAX_JOB_LOG_NAME_SIZE = 232;

    /**
     * Resolved once, when the instance is built, so the application and its facade set must
     * already exist before the first getIns call.
     */
    SsdkPrinterFacade mPf =
            MediaAppApplication.getIns().getSsdkFacadeSet().getSsdkPrinterFacade();

    SsdkStatusFacade mStatusFactory =
            MediaAppApplication.getIns().getSsdkFacadeSet().getSsdkStatusFacade();

    PrintSSDK() {

    }

    public static PrintSSDK getIns() {
        if (null == instance) {
            instance = new PrintSSDK();
        }

        return instance;
    }

    /**
     * Asks for the job-setting capability of the given PDL for the manual tray. On a 200 response
     * the capability is logged option by option and returned; a null response or any other status
     * gives null.
     */
    Capability getCapability(PdlType pdlType)
            throws IOException, InvalidResponseException, Exception{
        Logger.i(CNAME, "getCapability");

        Request req;
        Response<GetCapabilityResponseBody> res;
        Capability capility = null;

        Map<String, String> headerMap = new HashMap<>();
        // Most requests here carry X-Target Internal. getConflicting, getStartUpInfo,
        // execPreviewJob and previewCancelJob send without it.
        headerMap.put("X-Target", "Internal");

        Map<String, String> queryMap = new HashMap<>();
        // pdlType must be non-null, because its name becomes the pdl query value.
        queryMap.put("pdl", pdlType.getName());
        queryMap.put("paperTray", "manual");
        req = SsdkFacade.createRequest(headerMap, queryMap, null);

        res = mPf.getCapability(req);

        if(res != null && res.getStatusCode() == 200) {
            GetCapabilityResponseBody cap_body = res.getBody();

            // Only the job-setting part of the body is kept. The logging below reads from it and
            // changes nothing.
            capility = cap_body.getJobSettingCapability();
            //color
            List<String> color_list = capility.getPrintColorList();

            if (color_list != null) {
                for (String c:color_list) {
                    Logger.i(CNAME,"colorlist = " + c);
                }
            }
            //print side
            List<String> pside_list = capility.getPrintSideList();

            if (pside_list != null) {
                for (String p:pside_list) {
                    Logger.i(CNAME,"pside_list = " + p);
                }
            }
            //copies
            RangeElement r = capility.getCopiesRange();

            if (r != null) {
                Logger.i(CNAME,"max = " + r.getMaxValue() + " min=" + r.getMinValue());
            }

            //paperSizeCustomHorizontal
            RangeElement customHorizontal = capility.getPaperSizeCustomHorizontalRange();
            if (customHorizontal != null) {
                Logger.i(CNAME,"paperSizeCustomHorizontalRange: max = " + customHorizontal.getMaxValue()
                        + " min=" + customHorizontal.getMinValue());
            }

            //paperSizeCustomVertical
            RangeElement customVertical = capility.getPaperSizeCustomVerticalRange();
            if (customVertical != null) {
                Logger.i(CNAME,"paperSizeCustomVerticalRange: max = " + customVertical.getMaxValue()
                        + " min=" + customVertical.getMinValue());
            }

            //magnification
            MagnificationElement ma = capility.getMagnificationRange();

            if (ma != null) {
                Logger.i(CNAME,"mag fit= " + ma.getFitting());
                Logger.i(CNAME,"mag max = " + ma.getMaxValue() + "min = " + ma.getMinValue());
            }
            //resolution
            List<String> resolution_list = capility.getPrintResolutionList();

            if (resolution_list != null) {
                for (String rl:resolution_list) {
                    Logger.i(CNAME,"reso_list = " + rl);
                }
            }

            //paperTray
            List<String> tray_list = capility.getPaperTrayList();

            if (tray_list != null) {
                for (String tr:tray_list) {
                    Logger.i(CNAME,"tray_list = " + tr);
                }
            }

            //combine
            List<String> com_list = capility.getCombineList();

            if (com_list != null) {
                for (String co:com_list) {
                    Logger.i(CNAME,"com_list = " + co);
                }
            }

            //combine order
            List<String> com_or_list = capility.getCombineOrderList();

            if (com_or_list != null) {
                for (String coo:com_or_list) {
                    Logger.i(CNAME,"com_or_list = " + coo);
                }
            }

            //combine separator line
            List<Boolean> com_sep_list = capility.getCombineSeparatorLineList();

            if (com_sep_list != null) {
                for (Boolean cos:com_sep_list) {
                    Logger.i(CNAME,"com_sep_list = " + cos);
                }
            }

            //sort
            List<String> so_list = capility.getSheetCollateList();

            if (so_list != null) {
                for (String so:so_list) {
                    Logger.i(CNAME,"sort_list = " + so);
                }
            }
            //punch
            List<String> pu_list = capility.getPunchList();

            if (pu_list != null) {
                for (String pu:pu_list) {
                    Logger.i(CNAME,"punch_list = " + pu);
                }
            }

            //staple
            List<String> st_list = capility.getStapleList();

            if (st_list != null) {
                for (String st:st_list) {
                    Logger.i(CNAME,"staple_list = " + st);
                }
            }

            //fold
            List<String> fl_list = capility.getFoldList();

            if (fl_list != null) {
                for (String fl:fl_list) {
                    Logger.i(CNAME,"fold_list = " + fl);
                }
            }
        }
        return capility;
    }

    /**
     * Reads the printer configuration and copies its user-code requirement, memory-device printing
     * flag, restricted functions, tray settings and bit settings into a new Configuration. The raw
     * restricted-function value is first mapped through UserCodeRestrictedFunc.getValue.
     */
    Configuration getConfiguration() throws IOException, InvalidResponseException, Exception{
        Logger.i(CNAME, "getConfiguration");

        Request req;
        Response<GetConfigurationResponseBody> res;

        req = SsdkFacade.createRequest("X-Target","Internal",null,null,null);

        res = mPf.getConfiguration(req);

        GetConfigurationResponseBody resBody = res.getBody() ;
        Configuration conf = new Configuration() ;
        conf.setUerCodeRequired(resBody.getUserCodeRequired()) ;
        conf.setMemoryDeviceToPrint(resBody.getMemoryDeviceToPrint()) ;
        conf.setUserCodeFunc(UserCodeRestrictedFunc.getValue(resBody.getRestrictedFunc()));
        conf.setTraySettings(resBody.getTraySettings()) ;
        conf.setBitSettingsArray(resBody.getBitSettings());

        return conf ;
    }


    /**
     * Sends only the pdl query, with no X-Target header. Returns the body the response carries
     * whatever its status, and null only when the facade returns no response at all.
     */
    public GetConflictingResponseBody getConflicting(PdlType pdlType)
            throws IOException, InvalidResponseException, Exception {
        Logger.i(CNAME, "getConflicting");

        Request req;
        Response<GetConflictingResponseBody> res;
        GetConflictingResponseBody body = null;

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("pdl", pdlType.getName());

        req = SsdkFacade.createRequest(null, queryMap, null);
        res = mPf.getConfliction(req);

        if(res == null){
            Logger.i(CNAME, "res is null");
        } else {
            body = res.getBody();
        }

        return body;
    }

    /**
     * Turns the device's PDL names into PdlType values by exact, case-sensitive matches on pdf,
     * xps and tiff; any other name is logged and skipped. For example ["pdf", "pcl", "tiff"] gives
     * [PDF, TIFF]. A failed call or a missing list gives an empty list, never null.
     */
    List<PdlType> getSupportedPdl() throws IOException, InvalidResponseException, Exception {
        Logger.i(CNAME, "getSupportedPdl");

        Request req;
        Response<GetSupportedPDLResponseBody> res;
        List<PdlType> pdl_list = new ArrayList<>();

        req = SsdkFacade.createRequest("X-Target", "Internal", null,
                null, null);
        res = mPf.getSupportedPDL(req);

        if(res != null && res.getStatusCode() == 200) {
            GetSupportedPDLResponseBody pdl_body = res.getBody();
            List<String> pdl_stringlist = pdl_body.getPdl();
            if (pdl_stringlist != null) {
                for (String pdl:pdl_stringlist) {
                    Logger.i(CNAME, "PDL = " + pdl);
                    if (pdl.equals("pdf")) {
                        pdl_list.add(PdlType.PDF);
                    } else if (pdl.equals("xps")) {
                        pdl_list.add(PdlType.XPS);
                    } else if (pdl.equals("tiff")) {
                        pdl_list.add(PdlType.TIFF);
                    }
                }
            }
        } else {
            Logger.i(CNAME, "getSupportedPdl failget");
        }

        return pdl_list;
    }

    /**
     * Queries login permission for a user code and color mode. The returned object is never null:
     * on a 200 response it carries the error reason, permission and panel id from the body,
     * otherwise it keeps the defaults AuthRestriction's constructor gives it.
     */
    public AuthRestriction getAuthRestriction(String userCode, Color color) throws IOException, InvalidResponseException, Exception {
        Logger.d(CNAME, "getAuthRestriction");

        Request req;
        Response<GetPrinterAuthRestrictionResponseBody> res;
        AuthRestriction retAuth = new AuthRestriction();
        GetPrinterAuthRestrictionResponseBody body;

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("X-Target", "Internal");

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("userCode", userCode);

        // Only Color.COLOR maps to color. Every other value, null included, is sent as monochrome.
        if(Color.COLOR == color){
            queryMap.put("printColor", "color");
            Logger.i(CNAME, "printColor: color");
        } else {
            queryMap.put("printColor", "monochrome");
            Logger.i(CNAME, "printColor: monochrome");
        }

        req = SsdkFacade.createRequest(headerMap, queryMap, null);

        res = mPf.getAuthRestriction(req);

        if(res != null && res.getStatusCode() == 200) {
            body = res.getBody();

            retAuth.setLoginErrorReason(body.getLoginErrorReason());
            retAuth.setLoginPermission(body.getLoginPermission());
            retAuth.setRestrictionPanelId(body.getRestrictionPanelId());
        } else {
            Logger.i(CNAME, "getAuthRestriction failget");
        }
        return retAuth;
    }

    /**
     * Starts a thumbnail-preview job for the file at srcPath and writes the output to destPath.
     * The body comes from the same preference translation as a print job, but with isPreview set,
     * so combined layouts also carry printPages. Returns the job id on 201 and null on any other
     * status; exceptions are logged and rethrown.
     */
    String execPreviewJob(PrintPreference pref, String subscribedId,
    					  FileType fileType, String srcPath, String destPath, String pdfPass) throws IOException, InvalidResponseException, Exception{
    	RequestHeader header = new RequestHeader();
        header.put("X-Subscription-Id", subscribedId);
        header.put("X-Application-Id", SmartSDKApplication.getProductId());

        CreateThumbnailsRequestBody body = createThumbnailRequestBody(pref);
        body.setFilePath(srcPath);
        body.setPdl(PdlType.getStringFromFtype(fileType));
        body.setDstPath(destPath);
        
        Request req = new Request();
        req.setBody(body);
        req.setHeader(header);

        // A non-empty password is nested under printerSetting inside jobSetting, the same layout
        // execJob uses. setJobSetting is called again so the entry is stored even if getJobSetting
        // hands back a separate map.
        if(pdfPass != null && !"".equals(pdfPass)){
            Logger.i(CNAME, "pdfpass is not null");
            Map<String, Object> values_printsetting = new HashMap<>();
            values_printsetting.put("pdfPassword",pdfPass);

            Map<String, Object> values = body.getJobSetting();
            values.put("printerSetting",values_printsetting);
            body.setJobSetting(values);
        }
        
        String jid;

        try {
        	Logger.i(CNAME, "start thubnail");
	        Response<CreateThumbnailsResponseBody> resp = mPf.createThumbnail(req);
	        Logger.i(CNAME, "end thubnail");
	        // Here the status is read from the wrapped response object, while the query methods
	        // call getStatusCode on the Response itself.
	        if(resp.getResponse().getStatusCode() == 201) {
	        	jid = resp.getBody().getJobId();
	            Logger.e(CNAME,"execJob jid=" + jid);
	        } else if(resp.getResponse().getStatusCode() == 400) {
	            Logger.e(CNAME,"execJob bad");
	        	jid = null;
	        } else {
	            Logger.e(CNAME,"execJob fail");
	        	jid = null;
	        }
        } catch (Exception e) {
            Logger.i(CNAME, "error");
        	throw e;
        }
        
    	return jid;
    }

    /**
     * Submits a real print job, with validateOnly false. A null filePath means the data is
     * streamed: mediaMount is false and the path is the fixed marker using_stream_socket;
     * otherwise the mounted file is printed directly. Returns the job id on 201 and null on a null
     * response or any other status; exceptions are rethrown.
     */
    String execJob(String subscribedId,PrintPreference pref, FileType fileType, String userCode, String pdfPass, String filePath) throws IOException, InvalidResponseException, Exception {
        Logger.i(CNAME, "execJob");

        RequestHeader header = new RequestHeader();
        header.put("X-Subscription-Id", subscribedId);
        header.put("X-Application-Id", SmartSDKApplication.getProductId());
        header.put("X-Target", "Internal");

        String jid;

        CreateJobRequestBody body = createJobRequestBody(pref);
        body.setValidateOnly(false);
        body.setPdl(PdlType.getStringFromFtype(fileType));

        if (filePath == null) {
            body.setMediaMount(false);
            body.setFilePath("using_stream_socket");
            Logger.i(CNAME, "mediaMount: false");
            Logger.i(CNAME, "filePath: using_stream_socket");
        } else {
            body.setMediaMount(true);
            body.setFilePath(filePath);
            Logger.i(CNAME, "mediaMount: true");
        }

        // A null user code leaves the body field untouched instead of sending null.
        if (userCode != null) {
            body.setUserCode(userCode);
        }

        // printerSetting is added only when getPrinterSetting produced an entry, that is, a
        // non-empty password or a file path. A streamed job with no password therefore sends no
        // printerSetting key.
        Map<String, Object> values = body.getJobSetting();
        Map<String, Object> printSettings = getPrinterSetting(pdfPass, filePath);
        if(!printSettings.isEmpty()) {
            values.put("printerSetting", printSettings);
            // set printer settings
            body.setJobSetting(values);
        }

        Request req = new Request();
        req.setBody(body);
        req.setHeader(header);

        try {
            Response<CreateJobResponseBody> resp = mPf.createJob(req);

            if(resp == null){
                jid = null;
            } else if(resp.getResponse().getStatusCode() == 201) {
                jid = resp.getBody().getJobId();
                Logger.e(CNAME, "execJob jid=" + jid);
            } else if(resp.getResponse().getStatusCode() == 400) {
                Logger.e(CNAME, "execJob bad");
                jid = null;
            } else {
                Logger.e(CNAME, "execJob fail");
                jid = null;
            }
        } catch (Exception e) {
            Logger.i(CNAME, "error");
            throw e;
        }

        return jid;
    }

    /**
     * Cancels a job by sending a body rebuilt from the preference with jobState set to canceled. A
     * null or empty jobId skips the request and returns false. Only a 202 response returns true;
     * exceptions are logged and rethrown.
     */
    boolean cancelJob(String subscribedId, PrintPreference pref,
                      FileType fileType, String jobId) throws IOException, InvalidResponseException, Exception{
        boolean ret = false;

        RequestHeader header = new RequestHeader();
        header.put("X-Subscription-Id", subscribedId);
        header.put("X-Application-Id", SmartSDKApplication.getProductId());
        header.put("X-Target", "Internal");

        CreateJobRequestBody body = createJobRequestBody(pref);
        body.setValidateOnly(false);
        body.setJobState(JobStatus.CANCELED.getValue());
        Logger.i(CNAME, "cancelJob setJobState: " + JobStatus.CANCELED.getValue());
        
        Request req = new Request();
        req.setBody(body);
        req.setHeader(header);

        if(jobId == null || "".equals(jobId)){
            Logger.e(CNAME,"job is empty");
        } else {
            try {
                Response<CreateJobResponseBody> resp = mPf.cancelJob(req, jobId);
                if (resp.getResponse().getStatusCode() == 202){
                    ret = true;
                }
                else {
                    Logger.e(CNAME,"canceljob fail");
                }
            } catch (Exception e) {
                Logger.i(CNAME, "error");
                throw e;
            }
        }
    	return ret;
    }

    /**
     * Works like the four-argument cancelJob but also puts userCode in the body, passing it as
     * given even when null. It logs a 400 response apart from other failures.
     */
    boolean cancelJob(String subscribedId, PrintPreference pref,
            FileType fileType, String jobId, String userCode) throws IOException,
            InvalidResponseException, Exception {
        boolean ret = false;

        RequestHeader header = new RequestHeader();
        header.put("X-Subscription-Id", subscribedId);
        header.put("X-Application-Id", SmartSDKApplication.getProductId());
        header.put("X-Target", "Internal");

        CreateJobRequestBody body = createJobRequestBody(pref);
        body.setValidateOnly(false);
        body.setUserCode(userCode);
        body.setJobState(JobStatus.CANCELED.getValue());
        Logger.i(CNAME, "cancelJob jobState: " + JobStatus.CANCELED.getValue());

        Request req = new Request();
        req.setBody(body);
        req.setHeader(header);

        if (jobId == null || "".equals(jobId)) {
            Logger.e(CNAME, "job is empty");
        } else {
            try {
                Response<CreateJobResponseBody> resp = mPf.cancelJob(req, jobId);
                if (resp.getResponse().getStatusCode() == 202) {
                    ret = true;
                } else if (resp.getResponse().getStatusCode() == 400) {
                    Logger.e(CNAME, "execJob bad");
                } else {
                    Logger.e(CNAME, "execJob fail");
                }
            } catch (Exception e) {
                Logger.i(CNAME, "error");
                throw e;
            }
        }

        return ret;
    }
    
    /**
     * Cancels a thumbnail preview through updateThumbnail with jobState canceled. No X-Target
     * header is sent, unlike the print-job cancels. Returns true only on 202; a null or empty
     * jobId sends nothing and returns false.
     */
    boolean previewCancelJob(String subscribedId, PrintPreference pref,
            FileType fileType, String jobId) throws IOException, InvalidResponseException, Exception{
    	boolean ret = false;
    	
        RequestHeader header = new RequestHeader();
        header.put("X-Subscription-Id", subscribedId);
        header.put("X-Application-Id", SmartSDKApplication.getProductId());

        CreateThumbnailsRequestBody body = createThumbnailRequestBody(pref);
        body.setJobState(JobStatus.CANCELED.getValue());
        
        Request req = new Request();
        req.setBody(body);
        req.setHeader(header);
        
        Logger.i(CNAME, "jobid:" + jobId);
        
        if(jobId == null || "".equals(jobId)){
        	Logger.e(CNAME,"job is empty");
        } else {
        	try {
	        	Logger.i(CNAME, "start cancel thubnail");
	        	Response<EmptyResponseBody> resp = mPf.updateThumbnail(req, jobId);
	        	Logger.i(CNAME, "end cancel thubnail statusCode:" + resp.getResponse().getStatusCode());
	        	if (resp.getResponse().getStatusCode() == 202 )
		        {
		            Logger.e(CNAME,"preview cancel jid=" + jobId);
		            ret = true;
		        } else if(resp.getResponse().getStatusCode() == 400) {
		            Logger.e(CNAME,"preview cancel bad");
		        } else {
		            Logger.e(CNAME,"preview cancel fail");
		        }
        	} catch (Exception e) {
                Logger.i(CNAME, "error");
        		throw e;
        	}
        }
    	return ret;
    }
    
    /**
     * Builds a print-job body. isPreview false keeps printPages out of the settings.
     */
    private CreateJobRequestBody createJobRequestBody(PrintPreference pref) throws IOException, InvalidResponseException, Exception {
        CreateJobRequestBody body = new CreateJobRequestBody();
        setJobSettings(pref, body, false);

        return body;
    }

    /**
     * Turns the preference into the flat jobSetting map and stores it in the body. A null
     * preference field is simply left out, except copies, which is always written. The tray
     * decides where paper size and kind come from: AUTO adds nothing, MANUAL takes them from the
     * preference, and any other tray takes them from the device's current tray info. isPreview
     * matters only for combined layouts.
     */
    private void setJobSettings(PrintPreference pref, CreateJobRequestBody body, boolean isPreview) throws IOException, InvalidResponseException, Exception {
        Map<String, Object> values = new HashMap<>();

        if (pref.getColor() != null) {
            values.put("printColor", pref.getColor().getValue());
        }

        values.put("copies", pref.getNum());

        if (pref.getDuplex() != null) {
            values.put("printSide", pref.getDuplex().getValue());
        }

        if (pref.getTray() != null) {
            values.put("paperTray", pref.getTray().getValue());
        }

        // A null tray matches neither AUTO nor MANUAL, so it takes the last branch, where no tray
        // entry matches it.
        if (PaperTray.AUTO == pref.getTray()) {
            // do nothing for  auto tray.
        } else if (PaperTray.MANUAL == pref.getTray()) {

            // Custom width and height are sent only when getRorR is false, and are written as
            // strings through String.valueOf.
            if (!pref.getRorR()) {
                values.put("paperSizeCustomHorizontal", String.valueOf(pref.getPaperHorizon()));
                values.put("paperSizeCustomVertical", String.valueOf(pref.getPaperVertical()));
            }

            if (pref.getSize() != null) {
                values.put("paperSize", pref.getSize().getValue());
            }

            // NORMAL_RECYCLE is left out of the map. Any other non-null kind is sent.
            if (pref.getKind() != null && !pref.getKind().equals(PaperKind.NORMAL_RECYCLE)) {
                values.put("paperKind", pref.getKind().getValue());
            }

        } else {
            // The current tray map is copied into a local HashMap before the loop, so the loop
            // reads the entries as they stand at this point.
            Map<PaperTray,PrintTrayInfo> trayInfo = new HashMap<PaperTray,PrintTrayInfo>();
            trayInfo.putAll(
                    MediaAppApplication.getIns().getPrintFacade().getCurrentTrayInfoMap());
            for (PrintTrayInfo trayData : trayInfo.values()) {
                // Only the entry whose tray equals the preferred one supplies size and kind.
                // Custom dimensions are copied only for the two custom paper sizes.
                if (trayData.getTray().equals(pref.getTray())) {
                    if (trayData.getSize() != null) {
                        values.put("paperSize", trayData.getSize().getValue());
                        if (PaperSize.CUSTOM_SIZE.equals(trayData.getSize()) || PaperSize.CUSTOM_LANDSCAPE.equals(trayData.getSize())) {
                            values.put("paperSizeCustomHorizontal", String.valueOf(trayData.getCustomHorizeon()));
                            values.put("paperSizeCustomVertical", String.valueOf(trayData.getCustomVertical()));
                        }
                    }

                    if (trayData.getKind() != null) {
                        values.put("paperKind", trayData.getKind().getValue());
                    }
                }
                // Checked once per tray entry, and each check gives the same result because it
                // depends only on the preference and the roll flag. When the print facade reports
                // a roll and a cut size is set, the cut size replaces paperSize; for a custom cut
                // size the dimensions come from the preference.
                if (true == MediaAppApplication.getIns().getPrintFacade().isExistRoll()
                        && PaperTray.AUTO != pref.getTray()) {

                if (pref.getCutSize() != null) {
                    values.put("paperSize", pref.getCutSize().getValue());
                    if (pref.getCutSize().equals(PaperSize.CUSTOM_SIZE) || pref.getCutSize().equals(PaperSize.CUSTOM_LANDSCAPE)) {
                        values.put("paperSizeCustomHorizontal", String.valueOf(pref.getPaperHorizon()));
                        values.put("paperSizeCustomVertical", String.valueOf(pref.getPaperVertical()));
                    }
                }
                }
            }
        }

        if (pref.getCollate() != null) {
            values.put("sheetCollate", pref.getCollate().getValue());
        }

        if (pref.getStaple() != null) {
            values.put("staple", pref.getStaple().getValue());
        }

        if (pref.getPunch() != null) {
            values.put("punch", pref.getPunch().getValue());
        }

        // FoldConvertion merges fold kind, opening direction and stamp into one fold value. This
        // happens only when a fold kind is set.
        if (pref.getFoldKind() != null) {
            values.put("fold", FoldConvertion.convertFold(pref.getFoldKind(),pref.getFoldOpen(),pref.getFoldStamp()).getValue());
        }

        if (pref.getComb() != null) {
            values.put("combine", pref.getComb().getValue());

            // Separator line and order are sent only for a real combine; NONE sends the combine
            // key alone. For previews, printPages is set to Combine.getPageLength of the chosen
            // combine.
            if (pref.getComb() != Combine.NONE) {
                values.put("combineSeparatorLine", pref.isCombLine());
                if (pref.getCombOrderList() != null) {
                    values.put("combineOrder", pref.getCombOrderList().getValue());
                }

                if (true == isPreview) {
                    values.put("printPages", Combine.getPageLength(pref.getComb()));
                }
            }
        }

        if (pref.getMagRange() != null) {
            values.put("magnification", pref.getMagRange().getValue());
        }

        if (pref.getResolution() != null) {
            values.put("printResolution", pref.getResolution().getValue());
        }
        Logger.i(CNAME, "setJobSetting Print Settings: ");
        // Logs every key and value in the final map, so the log shows exactly what the printer
        // receives in jobSetting.
        for (String key : values.keySet()) {
            Logger.i(CNAME, key + ": " + values.get(key));
        }

        // set print settings.
        body.setJobSetting(values);

    }

    /**
     * Collects printerSetting entries for a print job: pdfPassword when the password is non-empty,
     * and for file-based jobs a jobLogName plus hostCharset2 set to 33. The log name is the text
     * after the last slash, cut down by TextUtility.delimitString to MAX_JOB_LOG_NAME_SIZE with
     * UTF-8 as the charset. For "/mnt/usb/docs/report.pdf" the name is "report.pdf", and a path
     * with no slash is used whole. Returns an empty map when neither case applies.
     */
    private Map<String, Object> getPrinterSetting(String pdfPass, String filePath) {
        Map<String, Object> printSettings = new HashMap<>();

        if(pdfPass != null && !"".equals(pdfPass)) {
            printSettings.put("pdfPassword", pdfPass);
        }
        if (filePath != null) {
            // String.split drops trailing empty strings, so "/a/b/" yields b as the last element.
            String[] elements = filePath.split("/");
            String delimitedJobLogName = TextUtility.delimitString(elements[elements.length - 1], MAX_JOB_LOG_NAME_SIZE, "UTF-8");
            printSettings.put("jobLogName", delimitedJobLogName);
            printSettings.put("hostCharset2", 33);
        }
        return printSettings;
    }


    /**
     * Builds a thumbnail body through the same setJobSettings, which takes it as a
     * CreateJobRequestBody. isPreview true adds printPages for combined layouts.
     */
    private CreateThumbnailsRequestBody createThumbnailRequestBody(PrintPreference pref) throws IOException, InvalidResponseException, Exception {
        CreateThumbnailsRequestBody body = new CreateThumbnailsRequestBody();
        setJobSettings(pref, body, true);
        return body;
    }

    /**
     * Fetches the tray status through the status facade. An IOException, an
     * InvalidResponseException or any other exception is logged with its stack trace and rethrown
     * unchanged. On success the body is returned as received.
     */
    public GetTraysResponseBody getSystemTrayInfo() throws IOException, InvalidResponseException, Exception{
        Request req;
        Response<GetTraysResponseBody> trays;

        req = SsdkFacade.createRequest("X-Target","Internal",null,null,null);

        try {
            trays = mStatusFactory.getTrays(req);
        }  catch (IOException e) {
            Logger.e(CNAME, "IOException");
            e.printStackTrace();
            throw e;
        } catch (InvalidResponseException e) {
            Logger.e(CNAME, "InvalidResponseException");
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            Logger.e(CNAME, "Exception");
            e.printStackTrace();
            throw e;
        }
        return trays.getBody();
    }

    /**
     * Calls the start-up info endpoint with no request. Returns the body on 200, and null on a
     * null response or any other status.
     */
    public GetStartUpInfoResponseBody getStartUpInfo() throws IOException, InvalidResponseException {
        Response<GetStartUpInfoResponseBody> res;
        GetStartUpInfoResponseBody infoBody = null;

        res = mPf.getStartUpInfo();

        if(res != null && res.getStatusCode() == 200){
            infoBody = res.getBody();
        }
        return infoBody;
    }
}
