/*
 * Builds the JSON request body for creating a log. The body map holds one logInfo object, which
 * holds a type string and a storingInfo list of entries. Getters create any missing nested map or
 * list on first use and store it in the parent. toEntityString then encodes the whole top-level
 * map as JSON, sent with a UTF-8 JSON content type.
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

public class CreateLogRequestBody extends WritableElement implements RequestBody {
	
	private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
	private static final String KEY_LOG_INFO = "logInfo";
	
	public CreateLogRequestBody(){
		super(new HashMap<String, Object>());
	}

	@Override
	public String getContentType() {
		return CONTENT_TYPE_JSON;
	}
	
	@Override
	public String toEntityString() {
		String s;
		try {
			// Encodes the entire top-level map, including any logInfo added through getLogInfo. On
			// an EncodedException the stack trace is printed and the empty JSON object "{}" is
			// sent instead, so the failure never reaches the caller.
			s = JsonUtils.getEncoder().encode(values);
		} catch (EncodedException e) {
			e.printStackTrace();
			s="{}";
		}
		return s;
	}
	
	public LogInfo getLogInfo(){
		// A missing logInfo is created and stored before it is wrapped, so later calls find this
		// entry instead of creating another.
		Map<String, Object> value = getObjectValue(KEY_LOG_INFO);
		if (value == null){
			value = Utils.createElementMap();
			setObjectValue(KEY_LOG_INFO, value);
		}
		return new LogInfo(value);
	}
	
	public LogInfo removeLogInfo(){
		// The value is read before it is removed so it can be returned. Returns null when no
		// logInfo was ever set.
		Map<String, Object> value = getObjectValue(KEY_LOG_INFO);
		values.remove(KEY_LOG_INFO);
		return (value == null) ? null : new LogInfo(value);
	}
	
	public static class LogInfo extends WritableElement{
		private static final String KEY_LOG_TYPE = "type";
		private static final String KEY_STORING_INFO = "storingInfo";
		
		LogInfo(Map<String, Object> values){
			super(values);
		}
		
		public String getLogType(){
			return getStringValue(KEY_LOG_TYPE);
		}
		
		public void setLogType(String value){
			setStringValue(KEY_LOG_TYPE, value);
		}
		
		public String removeLogType(){
			return removeStringValue(KEY_LOG_TYPE);
		}
		
		public StoringInfoArray getStoringInfoArray(){
			// Same lazy creation as getLogInfo: an absent storingInfo key is given a new empty
			// list, which is stored under the key before it is wrapped.
			List<Map<String, Object>> value = getArrayValue(KEY_STORING_INFO);
			if (value == null){
				value = Utils.createElementList();
				setArrayValue(KEY_STORING_INFO, value);
			}
			return new StoringInfoArray(value);
		}
		
		public class StoringInfoArray extends ArrayElement<StoringInfo>{
			StoringInfoArray(List<Map<String, Object>> list) {
				super(list);
			}
			
			/**
			 * Null is rejected with a NullPointerException. The list stores the map returned by
			 * cloneValues, not the StoringInfo object passed in.
			 */
			public boolean add(StoringInfo value){
				if (value == null)
					throw new NullPointerException("value must not be null.");
				return list.add(value.cloneValues());
			}

			@Override
			protected StoringInfo createElement(Map<String, Object> values) {
				return new StoringInfo(values);
			}
		}
	}
}
