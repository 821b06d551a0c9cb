/*
 * Caches printer settings read from the device's property service so that later callers can read
 * them without a new request. The prepare method runs the first full read and moves the object
 * from NOTINIT to IDLE, and upadate repeats that read only once IDLE is reached. updateInfo calls
 * the three fetch methods, falls back to defaults when a reply is missing, and writes every value
 * into one MachineDataHolder that the getters read from. If the device reports one of the listed
 * rejected models, the read ends with an exception after the values are stored.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.common.define.Destination;
import jp.co.velralio.advop.mediaapp.common.define.DisplayLengthUnit;
import jp.co.velralio.advop.mediaapp.common.define.FeedStartMethod;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTransportDirection;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestHeader;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetCustomPaperNameListBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetCustomPaperNameListBody.CustomPaperName;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetCustomPaperNameListBody.CustomPaperNameList;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetDeviceInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetDeviceInfoResponseBody.Plotter.FeedTrayInfo.ConnectedFeedTrayConfigInfoArray;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetSystemParameterResponseBody;

public class MachineMan {
	static final String CNAME = MachineMan.class.getSimpleName();

	/**
	 * Models matched by exact, case-sensitive string equality in isGriffin; wrapped so the list
	 * cannot change after class load.
	 */
	private static final List<String> GRIFFIN_C2_MODEL_NAME_LIST;
	static {
		List<String> griffinC2ModelNameList = new ArrayList<>();
		griffinC2ModelNameList.add("MP C406Z");
		griffinC2ModelNameList.add("MP C306Z");
		griffinC2ModelNameList.add("MP C306Z JPN");
		GRIFFIN_C2_MODEL_NAME_LIST = Collections.unmodifiableList(griffinC2ModelNameList);
	}

	enum STATE { NOTINIT, IDLE };
	private STATE state;

	private MachineDataHolder mMachineDataHolder;

	private void setState(STATE s) {
		state = s;
	}

	public MachineMan() {
		setState(STATE.NOTINIT);
		mMachineDataHolder = new MachineDataHolder();
	}

	public void init() {
	}

	/**
	 * If updateInfo throws, state stays NOTINIT, so prepare can be called again; a second call
	 * after success only logs an error.
	 */
	void prepare() throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "prepare");
		if (state == STATE.NOTINIT) {
			updateInfo();
			setState(STATE.IDLE);
		}else {
			Logger.e(CNAME, "prepare() strange");
		}
	}

	/**
	 * Before prepare succeeds this only logs the state and reads nothing.
	 */
	public void upadate() throws IOException, InvalidResponseException, Exception {
		Logger.d(CNAME, "update");
		if (state == STATE.IDLE) {
			updateInfo();
		} else {
			Logger.d(CNAME, "update st="+state);
		}
	}

	/**
	 * Device info and system parameters are fetched before any value is stored, so a failure in
	 * either call leaves the holder untouched.
	 */
	private void updateInfo() throws IOException, InvalidResponseException, Exception {
		Logger.d(CNAME, "updateinfo");
		GetDeviceInfoResponseBody deviceInfoBody = getMachineDeviceInfo();
		GetDeviceInfoResponseBody.Plotter plotter = null;
		GetDeviceInfoResponseBody.DeviceDescription deviceDescription = null;
		// Defaults used when there is no device info or no device description.
		Destination dest = Destination.NORTH_AMERICA;
		Destination paperSizeType = Destination.NORTH_AMERICA;
		GetSystemParameterResponseBody systemParameterBody = getSystemParameter();
		DisplayLengthUnit lenunit = DisplayLengthUnit.UNIT_MM;
		FeedStartMethod startMethod = null;
		Integer feedDelay2 = null;

		if (deviceInfoBody != null) {
			deviceDescription = deviceInfoBody.getDeviceDescription();
			plotter = deviceInfoBody.getPlotter();
		}
		if(deviceDescription != null) {
			dest = Destination.getDestination(deviceDescription.getDestination());
			paperSizeType = Destination.getDestination(deviceDescription.getPaperSizeType());
		}
		mMachineDataHolder.setDestination(dest);
		mMachineDataHolder.setPaperSizeType(paperSizeType);

		// With no plotter, the feed tray info and transport direction are not overwritten and keep
		// whatever an earlier read stored.
		if (plotter != null) {
			GetDeviceInfoResponseBody.Plotter.FeedTrayInfo feedTrayInfo = plotter.getFeedTrayInfo();
			if(feedTrayInfo != null) {
				ConnectedFeedTrayConfigInfoArray cftcArray = feedTrayInfo.getConnectedFeedTrayConfigInfo();
				mMachineDataHolder.setConnectedFeedTrayConfigInfo(cftcArray);
			}
			PaperTransportDirection direction = plotter.getPaperTransportDirection();
			mMachineDataHolder.setPaperTransportDirection(direction);
		}
		// Without a system parameter reply, the start method and feed delay are stored as null and
		// the length unit falls back to millimetres.
		if(systemParameterBody != null) {
			lenunit = DisplayLengthUnit.getDisplayLengthUnit(systemParameterBody.getDisplayLengthUnit());
			startMethod = FeedStartMethod.getFeedStartMethod(systemParameterBody.getFeedStartMethod());
			feedDelay2 = systemParameterBody.getOriginalFeedDelay2();
		}
		GetCustomPaperNameListBody customPaperNameListBody = getCustomPaperNameList();
		// Stays null when the fetch returned no body, such as on a 404, and the holder then stores
		// null.
		Map<PaperKind, String> customPaperNameList = null;
		if(customPaperNameListBody != null){
			customPaperNameList  = convertCustomPaperList(customPaperNameListBody.getCustomPaperNameList());
		}
		mMachineDataHolder.setDisplayLengthUnit(lenunit);
		mMachineDataHolder.setFeedStartMethod(startMethod);
		mMachineDataHolder.setOriginalFeedDelay2(feedDelay2);
		mMachineDataHolder.setCustomNameMap(customPaperNameList);

		if (deviceDescription != null) {
			// The model name is stored before the check, so getModelName reports even a rejected
			// model.
			String modelName = deviceDescription.getModelName();
			mMachineDataHolder.setModelName(modelName);
			// Griffin C2 models are rejected
			if (isGriffin(modelName)) {
				Exception e = new Exception();
				throw e;
			}
		}
	}

	/**
	 * Refreshes only the custom paper name map, with the same null-on-missing rule as updateInfo,
	 * and without checking state.
	 */
	public void updateCustomPaperNameMap() throws IOException, InvalidResponseException, Exception {
		GetCustomPaperNameListBody customPaperNameListBody = getCustomPaperNameList();
		Map<PaperKind, String> customPaperNameList = null;
		if(customPaperNameListBody != null){
			customPaperNameList  = convertCustomPaperList(customPaperNameListBody.getCustomPaperNameList());
		}
		mMachineDataHolder.setCustomNameMap(customPaperNameList);
	}

	public Destination getDestination() {
		return mMachineDataHolder.getDestination();
	}

	public Destination getPaperSizeType() {
		return mMachineDataHolder.getPaperSizeType();
	}

	public DisplayLengthUnit getDisplayLengthUnit() {
		return mMachineDataHolder.getDisplayLengthUnit();
	}

	public ConnectedFeedTrayConfigInfoArray getConnectedFeedTrayConfigInfoArray() {
		return mMachineDataHolder.getConnectedFeedTrayConfigInfo();
	}

	public PaperTransportDirection getPaperTransportDirection() {
		return mMachineDataHolder.getPaperTransportDirection();
	}

	public String getModelName() {
		return mMachineDataHolder.getModelName();
	}

	public FeedStartMethod getFeedStartMethod() {
		return mMachineDataHolder.getFeedStartMethod();
	}

	public Integer getOriginalFeedDelay2() {
		return mMachineDataHolder.getOriginalFeedDelay2();
	}

	public Map<PaperKind, String> getCustomPaperMap() {
		return mMachineDataHolder.getCustomPaperNameMap();
	}

	/**
	 * Returns null for any status other than 200; each exception is printed and rethrown
	 * unchanged.
	 */
	public GetSystemParameterResponseBody getSystemParameter() throws IOException, InvalidResponseException, Exception {
		GetSystemParameterResponseBody retBody = null;
		RequestHeader header = new RequestHeader();
		// Every request in this class carries the application's product id in this header.
		header.put("X-Application-Id", SmartSDKApplication.getProductId());
		Request req = new Request();
		req.setHeader(header);
		try {
			Response<GetSystemParameterResponseBody> resp = MediaAppApplication.getIns().getSsdkFacadeSet().getSsdkPropertyFacade().getSystemParameters(req);
			if (resp.getStatusCode() == 200) {
				retBody = resp.getBody();
			}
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
		return retBody;
	}
	
	/**
	 * Same request pattern as getSystemParameter: a null body means the reply was not 200.
	 */
	public GetDeviceInfoResponseBody getMachineDeviceInfo() throws IOException, InvalidResponseException, Exception {
		GetDeviceInfoResponseBody retBody = null;
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", SmartSDKApplication.getProductId());
		Request req = new Request();
		req.setHeader(header);
		try {
			Response<GetDeviceInfoResponseBody> resp = MediaAppApplication.getIns().getSsdkFacadeSet().getSsdkPropertyFacade().getDeviceInfo(req);
			if (resp.getStatusCode() == 200) {
				retBody = resp.getBody();
			}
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
		return retBody;
	}
	
	/**
	 * Entries whose id maps to no PaperKind are dropped; if two entries map to the same kind, the
	 * later one replaces the earlier in the HashMap.
	 */
	private static Map<PaperKind, String> convertCustomPaperList(CustomPaperNameList nameList) {
		Map<PaperKind, String> map = new HashMap<>();
		for (CustomPaperName c : nameList) {
			PaperKind kind = PaperKind.getEnum(c.getId());
			if(kind != null){
				map.put(PaperKind.getEnum(c.getId()), c.getName());
			}
		}
		return map;
	}

	public GetCustomPaperNameListBody getCustomPaperNameList() throws IOException, InvalidResponseException, Exception {
		GetCustomPaperNameListBody retBody = null;
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", SmartSDKApplication.getProductId());
		Request req = new Request();
		req.setHeader(header);
		try {
			Response<GetCustomPaperNameListBody> resp = MediaAppApplication.getIns().getSsdkFacadeSet().getSsdkPropertyFacade().getCustomPaperNameList(req);
			if (resp.getStatusCode() == 200) {
				retBody = resp.getBody();
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			// a 404 response is treated as "no custom paper names"
			if(e.getStatusCode()!=404){
				throw e;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return retBody;
	}

	/**
	 * A null model name gives false, because equals with null is false for every listed name.
	 */
	private boolean isGriffin(String model_name) {
		for (String model : GRIFFIN_C2_MODEL_NAME_LIST) {
			if (model.equals(model_name)) {
				return true;
			}
		}
		return false;
	}
}
