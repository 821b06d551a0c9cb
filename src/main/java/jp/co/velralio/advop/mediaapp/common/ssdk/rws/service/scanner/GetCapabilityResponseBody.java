/*
 * Reads the job setting capability from a response map. Before wrapping it as a Capability, it
 * strips the attributes, or attribute values, listed in a static table of unsupported entries.
 * Separate static lists of unsupported original size, side and scan method values are filled from
 * the enums' values when the class loads.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.scan.OriginalSide;
import jp.co.velralio.advop.mediaapp.common.scan.ScanMethod;
import jp.co.velralio.advop.mediaapp.common.setting.MediaSizeName;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

public class GetCapabilityResponseBody extends Element implements ResponseBody {
	
	private static final String KEY_JOB_SETTING_CAPABILITY = "jobSettingCapability";

	private static final List<String> UNSUPPORTED_ORIGINAL_SIZE_LIST = new ArrayList<>();
	private static final List<String> UNSUPPORTED_ORIGINAL_SIDE_LIST;
	private static final List<String> UNSUPPORTED_SCAN_METHOD_LIST;
	/**
	 * Keys are capability attribute names. A null list means the whole attribute is dropped;
	 * otherwise only the listed values are dropped from its list. LinkedHashMap keeps iteration in
	 * insertion order.
	 */
	private static final LinkedHashMap<String, List<String>> UNSUPPORTED_ATTRIBUTE_MAP;
	
	static{
		UNSUPPORTED_ORIGINAL_SIZE_LIST.add(MediaSizeName.MIXED.getValue());
		UNSUPPORTED_ORIGINAL_SIDE_LIST = new ArrayList<>();
		UNSUPPORTED_ORIGINAL_SIDE_LIST.add((String) OriginalSide.SPREAD.getValue());
		UNSUPPORTED_SCAN_METHOD_LIST = new ArrayList<>();
		UNSUPPORTED_SCAN_METHOD_LIST.add((String) ScanMethod.BATCH.getValue());
		UNSUPPORTED_SCAN_METHOD_LIST.add((String) ScanMethod.SADF.getValue());
		
		UNSUPPORTED_ATTRIBUTE_MAP = new LinkedHashMap<>(); 
	}
	
	public GetCapabilityResponseBody(Map<String, Object> values) {
		super(values);
	}

	public Capability getJobSettingCapability(){
		Map<String, Object> value = getObjectValue(KEY_JOB_SETTING_CAPABILITY);
		// An absent capability returns null without filtering. Otherwise the map is filtered in
		// place, so the Capability is built from the already reduced map.
		if(value == null){
			return null;
		}
		disableFunction(value);
		return new Capability(value);
	}
	
	/**
	 * Removes unsupported attributes, or unsupported values of attributes, from the capability map.
	 */
	@SuppressWarnings("unchecked")
	private void disableFunction(Map<String, Object> value){
		for(Map.Entry<String, List<String>> entry: UNSUPPORTED_ATTRIBUTE_MAP.entrySet()){
			if(value.containsKey(entry.getKey())){
				// A null value list marks the whole attribute unsupported, so the key is removed
				// and no value check is made.
				if(entry.getValue() == null){
					value.remove(entry.getKey());
					continue;
				}
				// The attribute's value must be a List, or this cast throws ClassCastException.
				List<String> supList = (List<String>)value.get(entry.getKey());
				if(supList == null || 0 == supList.size()){
					continue;
				}
				// Example: with unsupported values [x] and a capability list [x, y], the list
				// becomes [y]. List.remove drops only the first match, so a duplicated x would
				// leave one copy behind.
				for(String val: entry.getValue()){
					if(supList.contains(val)){
						supList.remove(val);
					}
				}
			}
		}
	}
}
