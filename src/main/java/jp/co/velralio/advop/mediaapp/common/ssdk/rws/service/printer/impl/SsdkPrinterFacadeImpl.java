/*
 * Implements the printer facade by forwarding each delegating call to one Printer object held for
 * the life of the facade. A delegating method passes the caller's Request, plus a job id where
 * given, to the matching Printer call. It returns that call's Response as is. On failure it prints
 * the stack trace and rethrows the same exception object, so callers see the original type and
 * message. Two methods differ: createJob turns a socket timeout into a null response, and
 * getStartUpInfo builds its own request from fixed headers. No locking is done here, so concurrent
 * use of one facade means concurrent use of its Printer.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.impl;

import java.io.IOException;
import java.net.SocketTimeoutException;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.EmptyResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestHeader;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.CreateJobResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.CreatePrintFileResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.CreateThumbnailsResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetCapabilityResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetConfigurationResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetConflictingResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetJobListResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrintJobStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrinterAuthRestrictionResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetPrinterStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetStartUpInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetSupportedPDLResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.Job;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.Printer;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.SsdkPrinterFacade;

public class SsdkPrinterFacadeImpl implements SsdkPrinterFacade {

	private static final String CNAME = SsdkPrinterFacadeImpl.class
			.getSimpleName();

	/**
	 * Created with the facade and never reassigned, so every delegating call on one facade
	 * instance goes through this same Printer.
	 */
	private Printer mPrinter = new Printer();
	private Job mJob = new Job();

	@Override
	public Response<GetCapabilityResponseBody> getCapability(Request request)
			throws IOException, InvalidResponseException, Exception {
		// Stays null only if the Printer call throws, and in that case the method exits by
		// rethrowing instead of returning it.
		Response<GetCapabilityResponseBody> response = null;
		try {
			response = mPrinter.getCapability(request);
		} catch (IOException e) {
			e.printStackTrace();
			// Rethrowing the caught object rather than wrapping it keeps the exception type, so
			// callers can still catch IOException separately.
			throw e;
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			// Catches anything else, unchecked exceptions included, just to print it. The method's
			// throws Exception clause lets it leave unchanged.
			throw e;
		}
		return response;
	}

	@Override
	public Response<GetJobListResponseBody> getJobList(Request request) {
		Response<GetJobListResponseBody> response = null;
		return response;
	}

	@Override
	public Response<CreateJobResponseBody> createJob(Request request)
			throws IOException, InvalidResponseException, Exception {
		Response<CreateJobResponseBody> response = null;
		try {
			// The SocketTimeoutException handler below must stay ahead of the IOException one.
			// SocketTimeoutException is a subclass of IOException, and Java rejects a catch clause
			// that an earlier clause already covers.
			response = mPrinter.createJob(request);
		} catch (SocketTimeoutException e) {
			// a timeout is not reported; the caller gets a null response
		} catch (IOException e) {

			e.printStackTrace();
			throw e;
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		// Null here means either the timeout path or a null returned by Printer. Callers cannot
		// tell the two apart from the result alone.
		return response;
	}

	@Override
	public Response<CreateJobResponseBody> cancelJob(Request request,
			String jobId) throws IOException, InvalidResponseException,
			Exception {
		Response<CreateJobResponseBody> response = null;
		try {
			// The job id goes to Printer as a separate argument, so the request itself need not
			// carry it.
			response = mPrinter.cancelJob(request, jobId);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return response;
	}

	@Override
	public Response<GetPrinterStatusResponseBody> getPrinterStatus(
			Request request) {
		Response<GetPrinterStatusResponseBody> response = null;
		return response;
	}

	@Override
	public Response<GetSupportedPDLResponseBody> getSupportedPDL(Request request)
			throws IOException, InvalidResponseException, Exception {
		Response<GetSupportedPDLResponseBody> response = null;
		try {
			// Same print-and-rethrow pattern as getCapability. Only the Printer call and the
			// response body type change.
			response = mPrinter.getSupportedPDL(request);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return response;
	}

	@Override
	public Response<CreatePrintFileResponseBody> createPrintFile(Request request) {
		Response<CreatePrintFileResponseBody> response = null;
		return response;
	}

	@Override
	public Response<CreateThumbnailsResponseBody> createThumbnail(
			Request request) throws IOException, InvalidResponseException,
			Exception {
		Response<CreateThumbnailsResponseBody> response = null;
		try {
			// Same delegation pattern. The thumbnail request is passed through without any changes
			// here.
			response = mPrinter.createThumbnail(request);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return response;
	}

	@Override
	public Response<GetConfigurationResponseBody> getConfiguration(Request request)
			throws IOException, InvalidResponseException, Exception {
		Response<GetConfigurationResponseBody> response = null;
		try {
			// Same delegation pattern, with the configuration response returned exactly as Printer
			// produced it.
			response = mPrinter.getConfiguration(request);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return response;
	}

	@Override
	public Response<GetConflictingResponseBody> getConfliction(Request request)
			throws IOException, InvalidResponseException, Exception {
		Response<GetConflictingResponseBody> response = null;
		try {
			response = mPrinter.getConfliction(request);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return response;
	}

	@Override
	public Response<GetPrintJobStatusResponseBody> getJobStatus(Request request) {
		Response<GetPrintJobStatusResponseBody> response = null;
		return response;
	}

	@Override
	public Response<EmptyResponseBody> updateJobStatus(Request request) {
		Response<EmptyResponseBody> response = null;
		return response;
	}

	@Override
	public Response<EmptyResponseBody> updateThumbnail(Request request,
			String jobId) throws IOException, InvalidResponseException,
			Exception {
		Response<EmptyResponseBody> response = null;
		try {
			response = mPrinter.cancelPreviewJob(request, jobId);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return response;

	}

	@Override
	public Response<GetPrinterAuthRestrictionResponseBody> getAuthRestriction(
			Request request) throws IOException, InvalidResponseException,
			Exception {
		Response<GetPrinterAuthRestrictionResponseBody> response = null;
		try {
			// Same delegation pattern for the authentication restriction query.
			response = mPrinter.getAuthRestriction(request);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return response;
	}

	@Override
	public Response<GetStartUpInfoResponseBody> getStartUpInfo()
			throws IOException, InvalidResponseException {

		Response<GetStartUpInfoResponseBody> response = null;
		// No caller request exists here, so the headers are built from scratch. The application id
		// comes from SmartSDKApplication.getProductId(), and the target header is fixed to
		// "Internal". No body is set.
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id",
				SmartSDKApplication.getProductId());
		header.put("X-Target", "Internal");

		Request request = new Request();
		request.setHeader(header);
		// Only the two declared checked exceptions are caught. An unchecked exception from Printer
		// passes through without its stack trace being printed.
		try {
			response = mPrinter.getStartUpInfo(request);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			throw e;
		}
		return response;
	}

}
