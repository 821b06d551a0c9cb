/*
 * Implements the status facade by passing each call to a single Status client built with the
 * default constructor.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.impl;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.GetTraysResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.SsdkStatusFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.Status;

/**
 * Status facade that forwards every call to one Status client.
 */
public class SsdkStatusFacadeImpl implements SsdkStatusFacade {

	/**
	 * Created once for each facade and reused by every getTrays call.
	 */
	private Status mStatus = new Status();

	@Override
	public Response<GetTraysResponseBody> getTrays(Request request)
			throws IOException, InvalidResponseException {
		return mStatus.getTrays(request);
	}
}
