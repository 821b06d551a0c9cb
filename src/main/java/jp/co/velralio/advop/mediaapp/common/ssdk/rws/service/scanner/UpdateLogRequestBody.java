/*
 * Builds the JSON body of a log-update request: a top-level map that holds a "logInfo" object,
 * which holds a "type" string and a "storingInfo" array of elements. Callers reach the nested
 * parts through getLogInfo and getStoringInfoArray, which create an empty map or list under the
 * key when it is absent and then return a wrapper to fill. toEntityString encodes the whole
 * top-level map as JSON.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ArrayElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Utils;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.WritableElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.EncodedException;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.JsonUtils;

public class UpdateLogRequestBody extends WritableElement implements RequestBody {

	private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
	private static final String KEY_LOG_INFO = "logInfo";

	public UpdateLogRequestBody() {
		super(new HashMap<String, Object>());
	}

	@Override
	public String getContentType() {
		return CONTENT_TYPE_JSON;
	}

	@Override
	public String toEntityString() {
		String json = null;
		try {
			// If encoding throws, the stack trace is printed and the empty JSON object "{}" is
			// returned instead, so this method never returns null or passes the exception on.
			json = JsonUtils.getEncoder().encode(values);
		} catch (EncodedException e) {
			e.printStackTrace();
			json = "{}";
		}
		return json;
	}

	public LogInfo getLogInfo() {
		// When "logInfo" is missing, a new empty element map is stored under the key and wrapped;
		// otherwise the stored map is wrapped.
		Map<String, Object> value = getObjectValue(KEY_LOG_INFO);
		if (value == null) {
			value = Utils.createElementMap();
			setObjectValue(KEY_LOG_INFO, value);
		}
		return new LogInfo(value);
	}

	public LogInfo removeLogInfo() {
		Map<String, Object> value = getObjectValue(KEY_LOG_INFO);
		values.remove(KEY_LOG_INFO);
		// Returns null when no "logInfo" was present; otherwise it wraps the map that was just
		// taken out of the values.
		return (value == null) ? null : new LogInfo(value);
	}

	public static class LogInfo extends WritableElement {

		private static final String KEY_LOG_TYPE = "type";
		private static final String KEY_STORING_INFO = "storingInfo";

		LogInfo(Map<String, Object> values) {
			super(values);
		}

		public String getLogType() {
			return getStringValue(KEY_LOG_TYPE);
		}

		public void setLogType(String value) {
			setStringValue(KEY_LOG_TYPE, value);
		}

		public String removeLogType() {
			return removeStringValue(KEY_LOG_TYPE);
		}

		public StoringInfoArray getStoringInfoArray() {
			// Works like getLogInfo one level down: an absent "storingInfo" key gets a new empty
			// element list before the wrapper is built.
			List<Map<String, Object>> value = getArrayValue(KEY_STORING_INFO);
			if (value == null) {
				value = Utils.createElementList();
				setArrayValue(KEY_STORING_INFO, value);
			}
			return new StoringInfoArray(value);
		}

		public class StoringInfoArray extends ArrayElement<StoringInfo> {

			StoringInfoArray(List<Map<String, Object>> list) {
				super(list);
			}

			public boolean add(StoringInfo value) {
				if (value == null) {
					throw new NullPointerException("value must not be null.");
				}
				// Rejects null with a NullPointerException, then appends the result of
				// value.cloneValues() rather than the StoringInfo object itself.
				return list.add(value.cloneValues());
			}

			@Override
			protected StoringInfo createElement(Map<String, Object> values) {
				return new StoringInfo(values);
			}
		}
	}
}
