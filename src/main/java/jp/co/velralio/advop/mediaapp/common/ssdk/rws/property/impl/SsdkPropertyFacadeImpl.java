/*
 * Implements the property facade by passing each request unchanged to one of two DeviceProperty
 * instances created with the facade. System parameters go through the instance built with a
 * BasicRestContext made from "https". Device info and custom paper names go through the
 * default-constructed instance. Results, IOException and InvalidResponseException pass straight
 * back to the caller.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.impl;

import java.io.IOException;

import jp.co.velralio.advop.mediaapp.common.ssdk.client.BasicRestContext;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.DeviceProperty;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetCustomPaperNameListBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetDeviceInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetSystemParameterResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.SsdkPropertyFacade;

public class SsdkPropertyFacadeImpl implements SsdkPropertyFacade {

	@SuppressWarnings("unused")
	private static final String CNAME = SsdkPropertyFacadeImpl.class.getSimpleName();

	/**
	 * Shared by getDeviceInfo and getCustomPaperNameList; nothing in the facade replaces it after
	 * construction.
	 */
	private DeviceProperty mDeviceProperty                    = new DeviceProperty();
	/**
	 * Only getSystemParameters uses this instance, so moving another call here would change the
	 * context its request is sent with.
	 */
	private DeviceProperty mDevicePropertyHttps               = new DeviceProperty(new BasicRestContext("https"));

	@Override
	public Response<GetDeviceInfoResponseBody> getDeviceInfo(Request request)
			throws IOException, InvalidResponseException {
		return mDeviceProperty.getDeviceInfo(request);
	}

	@Override
	public Response<GetSystemParameterResponseBody> getSystemParameters(
			Request request) throws IOException, InvalidResponseException {
		return mDevicePropertyHttps.getSystemParameters(request);
	}
	
	@Override
	public Response<GetCustomPaperNameListBody> getCustomPaperNameList(Request request)
			throws IOException, InvalidResponseException {
		return mDeviceProperty.getCustomPaperNameList(request);
	}
}
