/*
 * Adapts the device's scanner, authentication and property HTTP-based services to the ScanSsdk
 * interface, mapping response bodies into scan attribute sets, Configuration and AuthRestriction
 * objects. Several public getters wrap a private request helper in a loop of up to 100 attempts,
 * 100 ms apart, that stops on a non-null result or on any InvalidResponseException. Others call a
 * helper once instead. Each private helper sets the application id header, sends one request and
 * returns data only for status 200. Capability and device info are cached in fields after their
 * first successful fetch, and getScanStartUpInfo also fills the capability cache.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeSet;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanSsdk;
import jp.co.velralio.advop.mediaapp.common.OccuredErrorLevel;
import jp.co.velralio.advop.mediaapp.common.define.CertificationKind;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.AuthenticationStatusNotification;
import jp.co.velralio.advop.mediaapp.common.scan.HashScanServiceAttributeSet;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalPlacingStatus;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerRemainingMemory;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerState;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerStateReasons;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerStatusDetails;
import jp.co.velralio.advop.mediaapp.common.scan.ScannerStatusSupplementary;
import jp.co.velralio.advop.mediaapp.common.scan.supported.SupportedAttributeBuilder;
import jp.co.velralio.advop.mediaapp.common.ssdk.SsdkFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestHeader;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetDeviceInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.SsdkPropertyFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.PostDispInfoRequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.PostDispInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.AuthRestriction;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Capability;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Configuration;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetAuthRestrictionResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetCapabilityResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetConfigurationResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetJobListResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetStartUpInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.PostValidateCertificationRequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.PostValidateCertificationResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.SsdkScannerFacade;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth.CreateRestrictionPanelInfoRequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth.CreateRestrictionPanelInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth.SsdkAuthFacade;

public class ScanSsdkImpl implements ScanSsdk {

	private static final String CNAME = "ScanSsdkImpl";
	/**
	 * Facades obtained once in the constructor: scanner calls go through mSsdkScanner, restriction
	 * panel creation through mSsdkAuth and device info through mSsdkProperty.
	 */
	private SsdkScannerFacade mSsdkScanner;
	private SsdkAuthFacade mSsdkAuth;
	private SsdkPropertyFacade mSsdkProperty;
	/**
	 * Supported attribute values keyed by request-attribute class, built by
	 * SupportedAttributeBuilder from a capability response. Null means not yet loaded, so the
	 * supported-attribute getters fetch on demand, and initCapability sets it back to null to
	 * force a reload.
	 */
	private Map<Class<? extends ScanRequestAttribute>, Object> mCapabilitiesMap = null;
	/**
	 * Monitor held by getSupportedAttributeCategories, getSupportedAttributeValues and
	 * getSupportedAttributeType while they check, fill and read mCapabilitiesMap.
	 */
	private final Object mLockCapability = new Object();
	/**
	 * Device info cached by getDeviceDescription and getScanner; once a non-null body is stored it
	 * is reused, and no method of this class clears it.
	 */
	private GetDeviceInfoResponseBody mDeviceInfoResponseBody = null;
	/**
	 * Outcome of the last getScanStartUpInfo call: 200 on success, or the status of the exception
	 * that stopped it; 0 until that method first records one.
	 */
	private int mScanStartUpInfoResStatusCode = 0;

	//***********************************************************************
	public ScanSsdkImpl(SsdkFacade ssdk) {
		// ssdk must be non-null, since all three facade getters are called on it here.
		mSsdkScanner = ssdk.getSsdkScannerFacade();
		mSsdkAuth = ssdk.getSsdkAuthFacade();
		mSsdkProperty = ssdk.getSsdkPropertyFacade();
	}

	//***********************************************************************
	@Override
	public ScanServiceAttributeSet getAttributes() {
		// Returns the set from getScanStatus, which is empty but non-null when the request failed
		// in a retryable way. ret stays null only if the first call throws a final
		// InvalidResponseException, since the exception ends the loop before anything is assigned.
		ScanServiceAttributeSet ret = null;
		for (int idx = 0; idx < 100; ++idx) {
			try {
				ret = getScanStatus();
				if (ret != null) {
					break;
				}
			} catch (InvalidResponseException e) {
				// Both branches are empty, so every status, 404 included, ends the loop with ret
				// null; the exception is not passed on to the caller.
				if (HttpURLConnection.HTTP_NOT_FOUND == e.getStatusCode()) {
					// do nothing
				} else {
					// do nothing
				}
				break;
			}

			// Pause 100 ms before the next attempt; 100 attempts bound the waiting to about 10
			// seconds plus request time. An interrupt is only printed and the loop keeps going.
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// do nothing
				e.printStackTrace();
			}
		}
		return ret;
	}

	//***********************************************************************
	@Override
	public ScanServiceAttributeSet getAttributes(
			GetScannerStatusResponseBody scanStatus) {
		// Maps a status body the caller already holds without sending a request; passing false
		// leaves AuthenticationStatusNotification out of the set.
		ScanServiceAttributeSet attributes = new HashScanServiceAttributeSet();
		addAttributesByResponse(attributes, scanStatus, false);
		return attributes;
	}

	//***********************************************************************
	@Override
	public ScanServiceAttribute getAttribute(
			Class<? extends ScanServiceAttribute> category)
			throws InvalidResponseException {
		// Makes one request with no retry. A final InvalidResponseException from getScanStatus
		// reaches the caller. After a retryable failure the set is empty, so the result is null,
		// just as it is when the device simply does not report the category.
		ScanServiceAttribute retAttr = null;
		// Parameter check
		if (category == null) {
			throw new IllegalArgumentException("category is null");
		}

		// Acquire status
		ScanServiceAttributeSet retAttributes;
		retAttributes = getScanStatus();
		if (retAttributes != null) {
			retAttr = retAttributes.get(category);
		}

		return retAttr;
	}

	//***********************************************************************
	@Override
	public Configuration getScanConfig() {
		// Retries getScanConfiguration up to 100 times, 100 ms apart, while it returns null. Any
		// InvalidResponseException, and any other exception, stops the loop with ret still null
		// and is swallowed here. That includes a failed send, because getScanConfiguration
		// rethrows it.
		Configuration ret = null;
		for (int idx = 0; idx < 100; ++idx) {
			try {
				ret = getScanConfiguration();
				if (ret != null) {
					break;
				}
			} catch (InvalidResponseException e) {
				// The 503 check and the fall-through reach the same break, so every status ends
				// the loop.
				if (HttpURLConnection.HTTP_NOT_FOUND == e.getStatusCode()) {
					// do nothing
				} else {
					if (HttpURLConnection.HTTP_UNAVAILABLE == e.getStatusCode()) {
						break;
					} else {
						// do nothing
					}
				}
				break;
			} catch (Exception e) {
				// do nothing
				break;
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// do nothing
				e.printStackTrace();
			}
		}
		return ret;
	}

	//***********************************************************************
	@Override
	public Configuration getScanConfig(GetConfigurationResponseBody startUpConfig) {
		// Builds a Configuration from a configuration body the caller already has, without
		// contacting the device.
		Configuration retConf = new Configuration();
		addAttributesByResponse(retConf, startUpConfig);
		return retConf;
	}

	//***********************************************************************
	@Override
	public AuthRestriction getScanAuth(String userCode) {
		// Same retry pattern as getScanConfig, here for the login restriction of userCode, which
		// may be null to send no user-code header. Any InvalidResponseException ends the loop with
		// null. A send failure or other exception inside getScanAuthRestriction yields an empty
		// AuthRestriction instead of null.
		AuthRestriction ret = null;
		for (int idx = 0; idx < 100; ++idx) {
			try {
				ret = getScanAuthRestriction(userCode);
				if (ret != null) {
					break;
				}
			} catch (InvalidResponseException e) {
				if (HttpURLConnection.HTTP_NOT_FOUND == e.getStatusCode()) {
					// do nothing
				} else {
					if (HttpURLConnection.HTTP_UNAVAILABLE == e.getStatusCode()) {
						break;
					} else {
						// do nothing
					}
				}
				break;
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// do nothing
				e.printStackTrace();
			}
		}
		return ret;
	}

	//***********************************************************************
	@Override
	public AuthRestriction getScanAuth(GetAuthRestrictionResponseBody authRestBody) {
		// Maps a restriction body the caller already holds; fields missing from the body keep the
		// AuthRestriction defaults.
		AuthRestriction retAuth = new AuthRestriction();
		addAttributesByResponse(retAuth, authRestBody);
		return retAuth;
	}

	//***********************************************************************
	@Override
	public String getScanRestrictPanel(String panelId) {
		// Retries while createScanRestrictionPanelInfo returns null. That happens on a send
		// failure, a non-200 status, an empty body or a retryable invalid response. With 100
		// attempts 100 ms apart this can wait about 10 seconds. Any InvalidResponseException that
		// reaches here ends the loop with null.
		String ret = null;
		for (int idx = 0; idx < 100; ++idx) {
			try {
				ret = createScanRestrictionPanelInfo(panelId);
				if (ret != null) {
					break;
				}
			} catch (InvalidResponseException e) {
				if (HttpURLConnection.HTTP_NOT_FOUND == e.getStatusCode()) {
					// do nothing
				} else {
					if (HttpURLConnection.HTTP_UNAVAILABLE == e.getStatusCode()) {
						break;
					} else {
						// do nothing
					}
				}
				break;
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// do nothing
				e.printStackTrace();
			}
		}
		return ret;
	}

	//***********************************************************************
	@Override
	public GetDeviceInfoResponseBody.DeviceDescription getDeviceDescription() {
		// Fetches device info only while the cache is empty, retrying a null result up to 100
		// times, 100 ms apart. An InvalidResponseException ends the loop and leaves the cache
		// null, so the next call tries again.
		if (mDeviceInfoResponseBody == null) {
			for (int cntDeviceInfo = 0; cntDeviceInfo < 100; ++cntDeviceInfo) {
				try {
					mDeviceInfoResponseBody = getMachineDeviceInfo();
					if (mDeviceInfoResponseBody != null) {
						break;
					}
				} catch (InvalidResponseException e) {
					if (HttpURLConnection.HTTP_NOT_FOUND == e.getStatusCode()) {
						// do nothing
					} else {
						// do nothing
					}
					break;
				}

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// do nothing
					e.printStackTrace();
				}
			}

			// Still null after the loop means no attempt succeeded; returning here keeps the
			// dereference below from failing.
			if (mDeviceInfoResponseBody == null) {
				return null;
			}
		}
		return mDeviceInfoResponseBody.getDeviceDescription();
	}

	//***********************************************************************
	@Override
	public GetDeviceInfoResponseBody.Scanner getScanner() throws InvalidResponseException {
		// Unlike getDeviceDescription, this makes a single attempt and lets a final
		// InvalidResponseException reach the caller. Both methods share the cached body, so
		// whichever succeeds first serves the other.
		if (mDeviceInfoResponseBody == null) {
			mDeviceInfoResponseBody = getMachineDeviceInfo();
			if (mDeviceInfoResponseBody == null) {
				return null;
			}
		}
		return mDeviceInfoResponseBody.getScanner();
	}

	//***********************************************************************
	@Override
	public Set<Class<? extends ScanRequestAttribute>> getSupportedAttributeCategories() {
		// The check, fill and read all run under the lock, so two of the supported-attribute
		// getters cannot fetch capability at the same time.
		synchronized (mLockCapability) {
			if (mCapabilitiesMap == null) {
				for (int idx = 0; idx < 100; ++idx) {
					try {
						// A null capability, from a send failure, a non-200 status or a retryable
						// invalid response, is handed to SupportedAttributeBuilder as is. The loop
						// retries while the resulting map is null. A final status or 503 rethrown
						// by getScanCapability ends it.
						mCapabilitiesMap = SupportedAttributeBuilder.getSupportedAttribute(
								getScanCapability());
						if (mCapabilitiesMap != null) {
							break;
						}
					} catch (InvalidResponseException e) {
						if (HttpURLConnection.HTTP_NOT_FOUND == e.getStatusCode()) {
							// do nothing
						} else {
							if (HttpURLConnection.HTTP_UNAVAILABLE == e.getStatusCode()) {
								break;
							} else {
								// do nothing
							}
						}
						break;
					}

					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						// do nothing
						e.printStackTrace();
					}
				}

				if (mCapabilitiesMap == null) {
					return null;
				}
			}

			// The returned set is a read-only view of the map's keys, so a caller cannot add or
			// remove categories through it.
			return Collections.unmodifiableSet(mCapabilitiesMap.keySet());
		}
	}

	//***********************************************************************
	@Override
	public Object getSupportedAttributeValues(
			Class<? extends ScanRequestAttribute> category) {
		Object o = null;

		// Parameter check
		if (category == null) {
			throw new IllegalArgumentException("parameter is null");
		}

		synchronized (mLockCapability) {
			if (mCapabilitiesMap == null) {
				// Loads capability once, without retrying. An InvalidResponseException is
				// swallowed and the method returns null, as it does when the category has no
				// entry.
				try {

					mCapabilitiesMap = SupportedAttributeBuilder
							.getSupportedAttribute(getScanCapability());
				} catch (InvalidResponseException e) {
					// Getting Capabilities is except.
				}
				if (mCapabilitiesMap == null) {
					return o;
				}
			}

			// The value is returned as it is stored in the map.
			if (mCapabilitiesMap.containsKey(category)) {
				o = mCapabilitiesMap.get(category);
			}
		}
		return o;
	}

	//***********************************************************************
	@Override
	public Class<?> getSupportedAttributeType(
			Class<? extends ScanRequestAttribute> category)
			throws InvalidResponseException {
		Class<?> c = null;

		// Parameter check
		if (category == null) {
			throw new IllegalArgumentException("parameter is null");
		}

		synchronized (mLockCapability) {
			if (mCapabilitiesMap == null) {
				// Same lazy load as getSupportedAttributeValues, but a final
				// InvalidResponseException from getScanCapability is passed on to the caller
				// instead of being swallowed.
				mCapabilitiesMap = SupportedAttributeBuilder
						.getSupportedAttribute(getScanCapability());
				if (mCapabilitiesMap == null) {
					return c;
				}
			}

			if (mCapabilitiesMap.containsKey(category)) {
				// Reports the runtime class of the stored value, so a caller can learn how to cast
				// the result of getSupportedAttributeValues for the same category.
				c = mCapabilitiesMap.get(category).getClass();
			}
		}
		return c;
	}

	//***********************************************************************
	@Override
	public GetStartUpInfoResponseBody getScanStartUpInfo() {
		GetStartUpInfoResponseBody ret = null;
		// Retries getStartUpInfo up to 100 times, 100 ms apart, while it returns null. Success
		// records 200; an InvalidResponseException records its status and stops at once. If every
		// attempt returns null without an exception, the recorded status keeps whatever value it
		// had before this call.
		for (int idx = 0; idx < 100; ++idx) {
			try {
				ret = getStartUpInfo();
				if (ret != null) {
					// Success
					mScanStartUpInfoResStatusCode = HttpURLConnection.HTTP_OK;
					break;
				}
			} catch (InvalidResponseException e) {
				// Retryを行わずにReturn
				mScanStartUpInfoResStatusCode = e.getStatusCode();
				break;
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// do nothing
				e.printStackTrace();
			}
		}

		// The start-up response already carries the job setting capability, so it replaces the
		// capability cache and later supported-attribute lookups skip a separate capability
		// request.
		if (ret != null) {
			// Set capability
			mCapabilitiesMap = SupportedAttributeBuilder.getSupportedAttribute(
					ret.getCapability().getJobSettingCapability());
		}

		return ret;
	}

	//***********************************************************************
	@Override
	public GetJobListResponseBody getJobList() throws InvalidResponseException {

		// Create request header
		RequestHeader header = new RequestHeader();
		// Makes one request with no retry. It returns the body only for status 200, and null for
		// any other status or a send failure.
		header.put("X-Application-Id",
				SmartSDKApplication.getProductId());

		// Create request
		Request req = new Request();
		req.setHeader(header);

		// Send request
		try {
			Response<GetJobListResponseBody> resp =
					mSsdkScanner.getJobList(req);

			// Response status check
			if (resp.getStatusCode() == HttpURLConnection.HTTP_OK) {
				return resp.getBody();
			}
		} catch (IOException e) {
			// Fail to send request
			e.printStackTrace();
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			// Every InvalidResponseException is rethrown whatever its status, unlike the private
			// helpers, which keep the retryable ones.
			throw e;
		}

		return null;
	}

	//***********************************************************************
	@Override
	public PostValidateCertificationResponseBody reqValidateCert(
			CertificationKind kind) {
		// Retries the certification check up to 100 times, 100 ms apart, while it returns null;
		// any InvalidResponseException ends the loop with null. kind must be non-null, because
		// requestValidateCertification reads its value.
		PostValidateCertificationResponseBody ret = null;

		for (int idx = 0; idx < 100; ++idx) {
			try {
				ret = requestValidateCertification(kind);
				if (ret != null) {
					break;
				}
			} catch (InvalidResponseException e) {
				if (HttpURLConnection.HTTP_NOT_FOUND == e.getStatusCode()) {
					// do nothing
				} else {
					// do nothing
				}
				break;
			}

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// do nothing
				e.printStackTrace();
			}
		}
		return ret;
	}

	//***********************************************************************
	@Override
	public void initCapability() {
		// Drops the cached capability so the next supported-attribute call fetches it again.
		// Device info and the start-up status code are left as they are.
		mCapabilitiesMap = null;
	}

	//***********************************************************************
	@Override
	public boolean isExistCapability() {
		// True once capability has been cached, either by one of the supported-attribute getters
		// or by getScanStartUpInfo.
		boolean ret = false;
		if (mCapabilitiesMap != null) {
			ret = true;
		}
		return ret;
	}

	//***********************************************************************
	@Override
	public int getScanStartUpInfoResStatusCode() {
		return mScanStartUpInfoResStatusCode;
	}

	//***********************************************************************
	private ScanServiceAttributeSet getScanStatus() throws InvalidResponseException {
		// Returns a set, never null. It is filled only for status 200 and stays empty after a send
		// failure, another status, a retryable invalid response or any other exception. Only a
		// response with a final status is rethrown.
		ScanServiceAttributeSet attributes = new HashScanServiceAttributeSet();
		// Create request header
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id",
				SmartSDKApplication.getProductId());
		// The internal target header is sent with the status, configuration, start-up and display
		// requests. It is not sent with the capability, auth restriction, panel, job list, device
		// info or certification requests.
		header.put("X-Target",
				"Internal");

		// Create request
		Request req = new Request();
		req.setHeader(header);
		// Boot log markers Seq-4 and Seq-5 are written before and after the status request. Seq-5
		// is missing from the log only when a final status is rethrown.
		Logger.i(CNAME, "[BOOTLOG] ### Seq-4 ###");
		// Send request
		try {
			Response<GetScannerStatusResponseBody> resp =
					mSsdkScanner.getScannerStatus(req);

			// Response status check
			if (resp.getStatusCode() == HttpURLConnection.HTTP_OK) {
				GetScannerStatusResponseBody body = resp.getBody();
				// Map body to ScannerStatus
				addAttributesByResponse(attributes, body, false);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Fail to send request
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			// Only non-retry statuses propagate; the others fall through to return the set, which
			// was not filled.
			if (e.isNotRetryStatus()) {
				throw e;
			}
			// Invalid response
		} catch (Exception e) {
			e.printStackTrace();
		}

		Logger.i(CNAME, "[BOOTLOG] ### Seq-5 ###");
		return attributes;
	}

	//***********************************************************************
	private Capability getScanCapability() throws InvalidResponseException {
		// Create request header
		RequestHeader header = new RequestHeader();
		// Returns the job setting capability for status 200, and null after a send failure,
		// another status or a retryable invalid response.
		header.put("X-Application-Id",
				SmartSDKApplication.getProductId());

		// Create request
		Request req = new Request();
		req.setHeader(header);

		// Send request
		try {
			Response<GetCapabilityResponseBody> resp =
					mSsdkScanner.getCapability(req);

			if (resp.getStatusCode() == HttpURLConnection.HTTP_OK) {
				return resp.getBody().getJobSettingCapability();
			}
		} catch (IOException ex) {
			// Fail to send request
			ex.printStackTrace();
		} catch (InvalidResponseException ex) {
			ex.printStackTrace();
			// Rethrowing 503 explicitly means a 503 ends the callers' retry loops even where
			// isNotRetryStatus does not treat it as final.
			if (ex.isNotRetryStatus() ||
					ex.getStatusCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
				// throw Exception
				throw ex;
			}
		}
		return null;
	}

	//***********************************************************************
	private Configuration getScanConfiguration()
			throws InvalidResponseException, Exception {
		// Returns a Configuration that is filled only for status 200 and otherwise left as
		// constructed. There is no IOException branch, so a send failure or any other exception is
		// rethrown through the generic catch. Only a retryable InvalidResponseException other than
		// 503 is absorbed.
		Configuration retConf = new Configuration();

		// Create request header
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id",
				SmartSDKApplication.getProductId());
		header.put("X-Target",
				"Internal");

		// Create request
		Request req = new Request();
		req.setHeader(header);

		// Send request
		try {
			Response<GetConfigurationResponseBody> resp =
					mSsdkScanner.getConfiguration(req);

			// Response status check
			if (resp.getStatusCode() == HttpURLConnection.HTTP_OK) {
				GetConfigurationResponseBody body = resp.getBody();

				// Map body to Configuration
				addAttributesByResponse(retConf, body);
			}
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			if (e.isNotRetryStatus() ||
					e.getStatusCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
				throw e;
			}

			// Invalid response
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return retConf;
	}

	//***********************************************************************
	private AuthRestriction getScanAuthRestriction(String userCode)
			throws InvalidResponseException {
		// The result is never null: missing fields and failed requests leave the AuthRestriction
		// defaults. Send failures and other exceptions are printed and absorbed, while final
		// statuses and 503 are rethrown.
		AuthRestriction retAuth = new AuthRestriction();

		// Create request header
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id",
				SmartSDKApplication.getProductId());

		// Without a user code the header is left out entirely rather than sent empty.
		if (userCode != null) {
			header.put("X-Authorization-UserCode", userCode);
		}

		// Create request
		Request req = new Request();
		req.setHeader(header);

		// Send request
		try {
			Response<GetAuthRestrictionResponseBody> resp =
					mSsdkScanner.getAuthRestriction(req);

			// Response status check
			if (resp.getStatusCode() == HttpURLConnection.HTTP_OK) {
				GetAuthRestrictionResponseBody body = resp.getBody();

				// Map body to AuthRestriction
				addAttributesByResponse(retAuth, body);
			}
		} catch (IOException e) {
			// Fail to send request
			e.printStackTrace();
		} catch (InvalidResponseException e) {
			// Invalid response
			e.printStackTrace();
			if (e.isNotRetryStatus() ||
					e.getStatusCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
				throw e;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retAuth;
	}

	//***********************************************************************
	private String createScanRestrictionPanelInfo(String panelId)
			throws InvalidResponseException {
		// Asks the auth service to create restriction panel info for the scanner application and
		// panelId. It returns the text for status 200 with a body and null otherwise, and rethrows
		// final statuses and 503.
		String ret = null;

		// Create request header
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id",
				SmartSDKApplication.getProductId());

		// Create request body
		CreateRestrictionPanelInfoRequestBody reqBody =
				new CreateRestrictionPanelInfoRequestBody();

		// Scannerを指定
		reqBody.setApplicationType("scanner");

		// RestrictionPanelIdを設定
		reqBody.setRestrictionPanelId(panelId);

		// Create request
		Request req = new Request();
		req.setBody(reqBody);
		req.setHeader(header);

		// Send request
		try {
			Response<CreateRestrictionPanelInfoResponseBody> resp =
					mSsdkAuth.createRestrictionPanelInfo(req);

			if (resp.getStatusCode() == HttpURLConnection.HTTP_OK) {
				CreateRestrictionPanelInfoResponseBody resBody = resp.getBody();
				if (resBody != null) {
					ret = resBody.getRestrictionPanelInfo();
				}
			}
		} catch (IOException e) {
			// Fail to send request
			e.printStackTrace();
		} catch (InvalidResponseException e) {
			// Invalid response
			e.printStackTrace();
			if (e.isNotRetryStatus() ||
					e.getStatusCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
				throw e;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	//***********************************************************************
	private GetDeviceInfoResponseBody getMachineDeviceInfo()
			throws InvalidResponseException {
		// Reads device info from the property service. It returns null after a send failure, a
		// non-200 status, a retryable invalid response or another exception, and rethrows only
		// final statuses.
		GetDeviceInfoResponseBody retBody = null;

		// Create request header
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id",
				SmartSDKApplication.getProductId());

		// Create request
		Request req = new Request();
		req.setHeader(header);

		// Send request
		try {
			Response<GetDeviceInfoResponseBody> resp =
					mSsdkProperty.getDeviceInfo(req);

			// Response status check
			if (resp.getStatusCode() == HttpURLConnection.HTTP_OK) {
				retBody = resp.getBody();
			}
		} catch (IOException e) {
			// Fail to send request
			e.printStackTrace();
		} catch (InvalidResponseException e) {
			// Invalid response
			e.printStackTrace();
			if (e.isNotRetryStatus()) {
				throw e;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retBody;
	}

	//***********************************************************************
	private GetStartUpInfoResponseBody getStartUpInfo()
			throws InvalidResponseException {

		// Create request header
		RequestHeader header = new RequestHeader();
		// Requests start-up info with the internal target header. A send failure or non-200 status
		// returns null. Runtime exceptions other than InvalidResponseException are not caught here
		// and leave getScanStartUpInfo as well.
		header.put("X-Application-Id",
				SmartSDKApplication.getProductId());
		header.put("X-Target",
				"Internal");

		// Create request
		Request req = new Request();
		req.setHeader(header);
		// Send request
		try {
			Response<GetStartUpInfoResponseBody> resp =
					mSsdkScanner.getStartUpInfo(req);

			// Response status check
			if (resp.getStatusCode() == HttpURLConnection.HTTP_OK) {
				return resp.getBody();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Fail to send request
		} catch (InvalidResponseException e) {
			e.printStackTrace();
			// Retryable statuses fall through to return null, so getScanStartUpInfo tries again;
			// final ones stop it, and their status is recorded there.
			if (e.isNotRetryStatus()) {
				throw e;
			}
			// Invalid response

		}
		return null;
	}

	//***********************************************************************
	private PostValidateCertificationResponseBody requestValidateCertification(
			CertificationKind kind)
			throws InvalidResponseException {
		// Create request header
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id",
				SmartSDKApplication.getProductId());

		// Create request body
		PostValidateCertificationRequestBody reqBody =
				new PostValidateCertificationRequestBody();
		// kind.getValue() supplies the value sent in the body, so a null kind fails here before
		// any request is made.
		reqBody.setCertificationKind(kind.getValue());

		// Create request
		Request req = new Request();
		req.setHeader(header);
		req.setBody(reqBody);

		// Send request
		try {
			Response<PostValidateCertificationResponseBody> resp =
					mSsdkScanner.postValidateCertification(req);

			// Response status check
			if (resp.getStatusCode() == HttpURLConnection.HTTP_OK) {
				return resp.getBody();
			}
		} catch (IOException e) {
			// Fail to send request
			e.printStackTrace();
		} catch (InvalidResponseException e) {
			// Invalid response
			e.printStackTrace();
			if (e.isNotRetryStatus()) {
				throw e;
			}
		}

		return null;

	}

	/**
	 * Sends the display-info flag once and always returns true. The response status is read but
	 * not checked, and send failures and invalid responses are only printed.
	 */
	@Override
	public boolean requestDispInfo(boolean disp) {
		// Create request header
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id",
				SmartSDKApplication.getProductId());
		header.put("X-Target",
				"Internal");

		// Create request body
		PostDispInfoRequestBody body = new PostDispInfoRequestBody();
		body.setDispInfo(disp);

		// Create request
		Request req = new Request();
		req.setHeader(header);
		req.setBody(body);

		// Send request
		try {
			// The body is logged as its entity string before sending, so the log shows what was
			// requested even when sending fails.
			Logger.i(CNAME, "dispInfo: " + body.toEntityString());
			Response<PostDispInfoResponseBody> resp =
					mSsdkScanner.postDispInfo(req);

			// Response status is read but not evaluated
			@SuppressWarnings("unused")
			int statusCode = resp.getStatusCode();
		} catch (IOException ex) {
			// Fail to send request
			ex.printStackTrace();
		} catch (InvalidResponseException ex) {
			// Invalid response
			ex.printStackTrace();
		}
		return true;
	}

	//***********************************************************************
	@Override
	public void addAttributesByResponse(ScanServiceAttributeSet attributes,
			GetScannerStatusResponseBody body,
			boolean isRecvEv) {

		// A null target or body leaves the set unchanged. Each attribute is added only when its
		// field is present, so a partial body adds only the attributes it carries.
		if ((attributes == null) || (body == null)) {
			return;
		}

		// ScannerState
		if (body.getScannerStatus() != null) {
			attributes.add(ScannerState.fromString(body.getScannerStatus()));
		}

		// ScannerStateReasons
		if (body.getScannerStatusReasons() != null) {
			attributes.add(ScannerStateReasons.convertFrom(
					body.getScannerStatusReasons()));
		}

		// ScannerRemainingMemory
		Integer remainingMemory = body.getRemainingMemory();
		if (remainingMemory != null) {
			attributes.add(new ScannerRemainingMemory(remainingMemory));
		}

		// RemainingMemoryLocal
		if (body.getRemainingMemoryLocal() != null) {
			// Not required
		}

		// OccuredErrorLevel
		if (body.getOccuredErrorLevel() != null) {
			attributes.add(OccuredErrorLevel.fromString(body.getOccuredErrorLevel()));
		}

		// ScannerStatusDetails
		if (body.getScannerStatusDetails() != null) {
			attributes.add(new ScannerStatusDetails(body.getScannerStatusDetails()));
		}

		// OriginalPlacingStatus
		if (body.getOriginalPlacingStatus() != null) {
			attributes.add(OriginalPlacingStatus.fromString(body.getOriginalPlacingStatus()));
		}

		// ScannerStatusSupplementary
		if (body.getScannerStatusSupplementary() != null) {
			attributes.add(ScannerStatusSupplementary.fromString(body.getScannerStatusSupplementary()));
		}

		// AuthenticationStatusNotification is only set for received status events
		if (isRecvEv && body.getAuthenticationStatusNotification() != null) {
			// The authentication notification is mapped only when isRecvEv is true; getScanStatus
			// and getAttributes(body) both pass false.
			attributes.add(AuthenticationStatusNotification.
					fromBoolean(body.getAuthenticationStatusNotification()));
		}
	}

	//***********************************************************************
	private void addAttributesByResponse(Configuration retConf, GetConfigurationResponseBody body) {
		// Copies each present configuration field into retConf and leaves the rest at their
		// defaults. OcrModule is the exception: it is set even when the body returns null for it.
		if ((retConf == null) || (body == null)) {
			return;
		}

		// NonDsmDestination
		String nonDsmDestination = body.getNonDsmDestination();
		if (nonDsmDestination != null) {
			retConf.setNonDsmDestination(nonDsmDestination);
		}

		// RegisterdScanSizeName(1~5)
		// RegisterdScanSizeX(1~5)
		// RegisterdScanSizeY(1~5)
		for (int num = 1; num <= 5; num++) {
			// Set RegisterdScanSizeName
			if (body.getRegisterdScanSizeName(num) != null) {
				retConf.setRegisterdScanSizeName(
						num, body.getRegisterdScanSizeName(num));
			}

			// Set RegisterdScanSize(Horizontal,Vertical)
			if ((body.getRegisterdScanSizeHorizontal(num) != null)
					&& (body.getRegisterdScanSizeVertical(num) != null)) {
				// For each size slot from 1 to 5, horizontal and vertical values are used only as
				// a pair, and when both are present they take precedence over the known-parameter
				// X and Y.
				retConf.setRegisterdScanSizeX(
						num, body.getRegisterdScanSizeHorizontal(num));
				retConf.setRegisterdScanSizeY(
						num, body.getRegisterdScanSizeVertical(num));
			} else {
				// Set RegisterdScanSize(KnownScanParameterSize)
				if (body.getRegisterdScanSizeX(num) != null) {
					// If either the horizontal or the vertical value is missing, X and Y are taken
					// separately. For example, slot 3 with a horizontal but no vertical value gets
					// its sizes from getRegisterdScanSizeX(3) and getRegisterdScanSizeY(3), and
					// either one may be skipped.
					retConf.setRegisterdScanSizeX(
							num, body.getRegisterdScanSizeX(num));
				}
				if (body.getRegisterdScanSizeY(num) != null) {
					retConf.setRegisterdScanSizeY(
							num, body.getRegisterdScanSizeY(num));
				}
			}
		}

		// LimitEmailSize
		String emailSize = body.getLimitEmailSize();
		if (emailSize != null) {
			retConf.setLimitEmailSize(emailSize);
		}

		// MaxEmailSize
		if (body.getMaxEmailSize() != null) {
			retConf.setMaxEmailSize(body.getMaxEmailSize());
		}

		// EmailDividing
		if (body.getEmailDividing() != null) {
			retConf.setEmailDividing(body.getEmailDividing());
		}

		// EmailDividingNumber
		if (body.getEmailDividingNumber() != null) {
			retConf.setEmailDividingNumber(body.getEmailDividingNumber());
		}

		// ResetSecretJobSettings
		String resetSecretJobSettings = body.getResetSecretJobSettings();
		if (resetSecretJobSettings != null) {
			retConf.setResetSecretJobSettings(resetSecretJobSettings);
		}

		// MenuProtect
		if (body.getMenuProtect() != null) {
			retConf.setMenuProtect(body.getMenuProtect());
		}

		// AutoResetTimer
		if (body.getAutoResetTimer() != null) {
			retConf.setAutoResetTimer(body.getAutoResetTimer());
		}

		//AuthenticationRequired
		String authReq = body.getAuthenticationRequired();
		if (authReq != null) {
			retConf.setAuthenticationRequired(authReq);
		}

		//ProgramSettingForDestinations
		if (body.getProgramSettingForDestinations() != null) {
			retConf.setProgramSettingForDestinations(body.getProgramSettingForDestinations());
		}

		// CompressionMonochrome
		if (body.getCompressionMonochrome() != null) {
			retConf.setCompressionMonochrome(body.getCompressionMonochrome());
		}

		// CompressionGrayscaleFullcolor
		if (body.getCompressionGrayscaleFullcolor() != null) {
			retConf.setCompressionGrayscaleFullcolor(body.getCompressionGrayscaleFullcolor());
		}

		// StoreToMemoryDevice
		String storeToMemoryDevice = body.getStoreToMemoryDevice();
		if (storeToMemoryDevice != null) {
			retConf.setStoreToMemoryDevice(storeToMemoryDevice);
		}

		// OcrModule
		retConf.setOcrModule(body.getOcrModule());

		// MagnificationRatio
		ArrayList<String> ratioList = new ArrayList<String>();
		// Ratios 1 to 12 are collected in order with missing ones skipped, so list positions do
		// not match slot numbers. Ratios present only in slots 2, 5 and 9 become a list of three,
		// with slot 5 at index 1.
		for (int num = 1; num <= 12; num++) {
			String ratio = body.getMagnificationRatio(num);
			if (ratio != null) {
				ratioList.add(ratio);
			}
		}
		// An empty list is not set, so a body without ratios leaves retConf's ratio list as
		// constructed.
		if (ratioList.size() != 0) {
			retConf.setMagnificationRatiolist(ratioList);
		}

		// SinglePageFilesDigits
		if (body.getSinglePageFilesDigits() != null) {
			retConf.setSinglePageFilesDigits(body.getSinglePageFilesDigits());
		}

		// CompressionMethodHighCompressionPdf
		if (body.getCompressionMethodHighCompressionPdf() != null) {
			retConf.setCompressionMethodHighCompressionPdf(body.getCompressionMethodHighCompressionPdf());
		}

		// CompressionLevelHighCompressionPdf
		if (body.getCompressionLevelHighCompressionPdf() != null) {
			retConf.setCompressionLevelHighCompressionPdf(body.getCompressionLevelHighCompressionPdf());
		}

		// BlankPageSensitivityLevel
		if (body.getBlankPageSensitivityLevel() != null) {
			retConf.setBlankPageSensitivityLevel(body.getBlankPageSensitivityLevel());
		}

		// MagnificationKeyDisplay
		if (body.getMagnificationKeyDisplay() != null) {
			retConf.setMagnificationKeyDisplay(body.getMagnificationKeyDisplay());
		}

		// NextOriginalWaitSetting
		if (body.getNextOriginalWaitSetting() != null) {
			retConf.setNextOriginalWaitSetting(body.getNextOriginalWaitSetting());
		}
	}

	//***********************************************************************
	private void addAttributesByResponse(
			AuthRestriction retAuth, GetAuthRestrictionResponseBody body) {
		// Copies the login permission, error reason, restriction panel ids and authentication
		// device, each only when the body has it.
		if ((retAuth == null) || (body == null)) {
			return;
		}

		// LoginPermission
		Boolean permission = body.getLoginPermission();
		if (permission != null) {
			retAuth.setLoginPermission(permission);
		}

		// LoginErrorReason
		String reason = body.getLoginErrorReason();
		if (reason != null) {
			retAuth.setLoginErrorReason(reason);
		}

		// RestrictionPanelId
		List<String> panelId = body.getRestrictionPanelId();
		if (panelId != null) {
			retAuth.setRestrictionPanelId(panelId);
		}

		// AuthenticationDevice
		String device = body.getAuthenticationDevice();
		if (device != null) {
			retAuth.setAuthenticationDevice(device);
		}
	}

	//***********************************************************************

}
