/*
 * Gives one entry point for scanner REST calls by passing each call straight to one of two
 * clients. mScanner handles device-level operations that need only a request, and mJob handles
 * per-job operations that also take a job id, plus a log id for updateLog. Apart from the
 * constructor, the facade adds no logic of its own. The constructor changes the socket read
 * timeout on the Job client's context and leaves the Scanner client's context as it is. Every
 * method returns the client's Response unchanged and lets IOException and InvalidResponseException
 * pass through.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.impl;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.BasicRestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.BinaryResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.EmptyResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.PostDispInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.CreateJobResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.CreateLogResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.FilePathResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetAuthRestrictionResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetCapabilityResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetConfigurationResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetJobListResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetOcrTextResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetStartUpInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Job;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.PostValidateCertificationResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Scanner;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.SsdkScannerFacade;

public class SsdkScannerFacadeImpl implements SsdkScannerFacade {

	private final static String CNAME = SsdkScannerFacadeImpl.class
			.getSimpleName();
	/**
	 * Client for device-wide requests, created along with the facade and used by every
	 * Scanner-side method below.
	 */
	private Scanner mScanner = new Scanner();
	/**
	 * Kept apart from mScanner, so the constructor's timeout change applies only to this client's
	 * context.
	 */
	private Job mJob = new Job();
	
	/**
	 * 7*60*1000 is 420000 ms. The cast requires Job's context to be a BasicRestContext; any other
	 * context type throws ClassCastException when the facade is constructed.
	 */
	public SsdkScannerFacadeImpl(){
		// ジョブ用のSoTimeoutを7分に設定
		((BasicRestContext)mJob.getContext()).setSoTimeout(7*60*1000);
	}
	
    // ScannerResource
    @Override
    public Response<GetCapabilityResponseBody>
    getCapability(Request request) throws IOException, InvalidResponseException {
        // The calls from here through postValidateCertification go to mScanner, and all their
        // parameters travel in the request alone.
        return mScanner.getCapability(request);
    }

    @Override
    public Response<CreateJobResponseBody>
    createJob(Request request) throws IOException, InvalidResponseException {
        return mScanner.createJob(request);
    }

    @Override
    public Response<GetScannerStatusResponseBody>
    getScannerStatus(Request request) throws IOException, InvalidResponseException {
        return mScanner.getScannerStatus(request);
    }

    @Override
    public Response<GetConfigurationResponseBody>
    getConfiguration(Request request) throws IOException, InvalidResponseException {
    	return mScanner.getConfiguration(request);
    }
    
    @Override
    public Response<GetAuthRestrictionResponseBody>
    getAuthRestriction(Request request) throws IOException, InvalidResponseException{
    	return mScanner.getAuthRestriction(request);
    }
    
    @Override
    public Response<GetStartUpInfoResponseBody>
    getStartUpInfo(Request request) throws IOException, InvalidResponseException{
    	return mScanner.getStartUpInfo(request);
    }
    
    @Override
	public Response<GetJobListResponseBody>
	getJobList(Request request) throws IOException, InvalidResponseException {
		return mScanner.getJobList(request);
	}
    
    @Override
    public Response<PostDispInfoResponseBody>
    postDispInfo(Request request) throws IOException, InvalidResponseException {
        return mScanner.postDispInfo(request);
    }
    
    @Override
    public Response<PostValidateCertificationResponseBody>
    postValidateCertification(Request request) throws IOException, InvalidResponseException {
        return mScanner.postValidateCertification(request);
    }

    //JobResource
	@Override
	public Response<GetScanJobStatusResponseBody> getJobStatus(
			Request request, String jobId) throws IOException, InvalidResponseException {
		// The calls from here on go to mJob and therefore run under the timeout set in the
		// constructor. jobId is passed through as given, with no check for null or empty.
		return mJob.getJobStatus(request, jobId);
	}

	@Override
	public Response<EmptyResponseBody> updateJobStatus(Request request,
			String jobId) throws IOException, InvalidResponseException {
		return mJob.updateJobStatus(request, jobId);
	}

	@Override
	public Response<FilePathResponseBody> getFilePath(Request request,
			String jobId) throws IOException, InvalidResponseException {
		return mJob.getFilePath(request, jobId);
	}

	@Override
	public Response<BinaryResponseBody> getFile(Request request, String jobId)
			throws IOException, InvalidResponseException {
		// Returns the job's file as a BinaryResponseBody, read through the Job context with its
		// 420000 ms timeout, as getThumbnail does.
		return mJob.getFile(request, jobId);
	}

	@Override
	public Response<EmptyResponseBody> deleteFile(Request request, String jobId)
			throws IOException, InvalidResponseException {
		// deleteFile and updateJobStatus return EmptyResponseBody, so their responses carry no
		// body data.
		return mJob.deleteFile(request, jobId);
	}

	@Override
	public Response<BinaryResponseBody> getThumbnail(Request request,
			String jobId) throws IOException, InvalidResponseException {
		return mJob.getThumbnail(request, jobId);
	}

	@Override
	public Response<GetOcrTextResponseBody> getOcrText(Request request,
			String jobId) throws IOException, InvalidResponseException {
		return mJob.getOcrText(request, jobId);
	}

	@Override
	public Response<CreateLogResponseBody> createLog(Request request,
			String jobId) throws IOException, InvalidResponseException {
		return mJob.createLog(request, jobId);
	}

	@Override
	public Response<EmptyResponseBody> updateLog(Request request, String jobId,
			String logId) throws IOException, InvalidResponseException {
		// The only call that takes two ids; jobId and logId are passed to mJob in that order.
		return mJob.updateLog(request, jobId, logId);
	}


}
