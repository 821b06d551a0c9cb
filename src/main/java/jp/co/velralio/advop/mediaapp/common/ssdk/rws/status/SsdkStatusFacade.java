package jp.co.velralio.advop.mediaapp.common.ssdk.rws.status;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;

/**
 * Facade for the device status service.
 *
 * @see Status
 */
public interface SsdkStatusFacade {

	/**
	 * Gets the state of the input trays.
	 *
	 * @param request HTTP request
	 * @return HTTP response
	 * @throws IOException I/O error
	 * @throws InvalidResponseException an unexpected HTTP response came back
	 */
	Response<GetTraysResponseBody> getTrays(Request request) throws IOException, InvalidResponseException;
}
