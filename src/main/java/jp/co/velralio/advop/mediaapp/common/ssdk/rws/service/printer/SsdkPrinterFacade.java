/*
 * Declares the printer operations the media app calls on the device: each method takes a
 * caller-built Request and returns a Response typed by its body class. Callers depend only on this
 * interface, and SsdkPrinterFacadeImpl supplies the behaviour by handing each call to a Printer.
 * Most operations declare IOException, InvalidResponseException and Exception, so callers must
 * handle all three. The few without a throws clause can only fail with unchecked exceptions.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.EmptyResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;

public interface SsdkPrinterFacade {

	public Response<GetCapabilityResponseBody> getCapability(Request request)
			throws IOException, InvalidResponseException, Exception;

	public Response<GetJobListResponseBody> getJobList(Request request);

	public Response<CreateJobResponseBody> createJob(Request request)
			throws IOException, InvalidResponseException, Exception;

	/**
	 * Takes the job id apart from the request. The result reuses the job-creation body type rather
	 * than a dedicated cancel type.
	 */
	public Response<CreateJobResponseBody> cancelJob(Request request,
			String jobId) throws IOException, InvalidResponseException,
			Exception;

	public Response<GetPrinterStatusResponseBody> getPrinterStatus(
			Request request);

	public Response<GetSupportedPDLResponseBody> getSupportedPDL(Request request)
			throws IOException, InvalidResponseException, Exception;

	public Response<CreatePrintFileResponseBody> createPrintFile(Request request);

	public Response<CreateThumbnailsResponseBody> createThumbnail(
			Request request) throws IOException, InvalidResponseException,
			Exception;

	public Response<GetConfigurationResponseBody> getConfiguration(
			Request request) throws IOException, InvalidResponseException,
			Exception;

	public Response<GetConflictingResponseBody> getConfliction(Request request)
			throws IOException, InvalidResponseException, Exception;

	public Response<GetPrintJobStatusResponseBody> getJobStatus(Request request);

	public Response<EmptyResponseBody> updateJobStatus(Request request);

	public Response<EmptyResponseBody> updateThumbnail(Request request,
			String jobId) throws IOException, InvalidResponseException,
			Exception;

	public Response<GetPrinterAuthRestrictionResponseBody> getAuthRestriction(
			Request request) throws IOException, InvalidResponseException,
			Exception;

	/**
	 * The only operation without a Request parameter. The implementation builds its own request
	 * headers, and only the two checked exceptions listed here are declared.
	 */
	public Response<GetStartUpInfoResponseBody> getStartUpInfo()
			throws IOException, InvalidResponseException;

}
