/*
 * Turns the conflictingSettings array of a printer response into print attribute objects.
 * getConflictSetting walks three levels: groups, then condition entries that each carry an id and
 * a value list, then the single values. It hands each id/value pair to getPrintAttr, which picks
 * the attribute class whose getID matches and lets that class parse the value. getConflicting
 * returns the same array as raw maps.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.Combine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineOrderList;
import jp.co.velralio.advop.mediaapp.common.printer.Fold;
import jp.co.velralio.advop.mediaapp.common.printer.MagnificationRange;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PrintAttribute;
import jp.co.velralio.advop.mediaapp.common.printer.PrintResolution;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.printer.Punch;
import jp.co.velralio.advop.mediaapp.common.printer.SheetCollate;
import jp.co.velralio.advop.mediaapp.common.printer.Staple;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * Holds the response map through the Element base, which supplies the getArrayValue lookups used
 * by both getters.
 */
public class GetConflictingResponseBody extends Element implements ResponseBody {

	/**
	 * クラス名
	 */
	static final String CNAME = "GetConflictingResponseBody";
	
	/**
	 * JSONキー：ConditionID
	 */
	public static final String KEY_CONDITION_ID = "id";
	
	/**
	 * JSONキー：ConditionValue
	 */
	public static final String KEY_CONDITION_VALUE = "value";
	
	/**
	 * JSONキー：conflictingSettings
	 */
	private static final String KEY_CONFLICTING_SETTINGS = "conflictingSettings";
	
	/**
	 * JSONキー：settingsShouldBeValidated
	 */
	private static final String KEY_CONFLICTING_SHOULDBEVALIDATED = "settingsShouldBeValidated";

	public GetConflictingResponseBody(Map<String, Object> values) {
		super(values);
	}

	/**
	 * Returns the conflictingSettings array uncast and unconverted, without the attribute mapping
	 * that getConflictSetting does.
	 */
	public List<List<Map<String, Object>>> getConflicting() {
		return  getArrayValue(KEY_CONFLICTING_SETTINGS);
	}
	
	/**
	 * The result keeps the input's shape. For example, [[{id:A, value:[x,y]}, {id:B, value:[z]}]]
	 * gives one group holding two lists, of sizes 2 and 1. When the array is absent, the result is
	 * an empty list, not null.
	 */
	public List<List<List<PrintAttribute>>>  getConflictSetting(){
		List<List<List<PrintAttribute>>> set_list = new ArrayList<>();
		List<List<Map<String, Object>>> conf_settings = getArrayValue(KEY_CONFLICTING_SETTINGS);
		
		if(conf_settings != null){
			for(List<Map<String, Object>> conf_list : conf_settings) {
				List<List<PrintAttribute>> set_list_conf_box = new ArrayList<>();
				
				for(Map<String, Object> conf_data : conf_list) {
					// The casts assume id is a string and value is a list of strings; other JSON
					// types throw ClassCastException, and an entry with no value list throws
					// NullPointerException in the loop below.
					String id = (String) conf_data.get(KEY_CONDITION_ID);
					Logger.i(CNAME, "id:" + id);
					List<String> conf_value_list = (List<String>) conf_data.get(KEY_CONDITION_VALUE);
					List<PrintAttribute> one_conf_box = new ArrayList<>();
					
					for(String conf_value: conf_value_list) {
						Logger.i(CNAME, "value:" + conf_value);
						PrintAttribute get_attr = getPrintAttr(id, conf_value);
						// A null from getPrintAttr is added as it is, so list positions still
						// match the value positions in the response.
						one_conf_box.add(get_attr);
					}
					
					set_list_conf_box.add(one_conf_box);
				}
				
				set_list.add(set_list_conf_box);
			}
		} else {
			Logger.d(CNAME, "getConflictSetting. conf_settings:null");
		}

		return set_list;
	}
	
	/**
	 * Compares the id against each attribute class in a fixed order and stops at the first match.
	 * Returns null for any id it does not recognise, a null id included, because equals(null) is
	 * false.
	 */
	private PrintAttribute getPrintAttr(String id, String value) {
		PrintAttribute attr = null;
		
		if(Color.getID().equals(id)) {
			attr = Color.getValue(value);
		}
		else if(Combine.getID().equals(id)) {
			attr = Combine.getValue(value);
		}
		else if(CombineOrderList.getID().equals(id)) {
			attr = CombineOrderList.getValue(value);
		}
		else if(MagnificationRange.getID().equals(id)) {
			attr = MagnificationRange.getValue(value);
		}
		else if(PaperKind.getID().equals(id)) {
			attr = PaperKind.getValue(value);
		}
		else if(PaperSize.getID().equals(id)) {
			attr = PaperSize.getValue(value);
		}
		else if(PaperTray.getID().equals(id)) {
			attr = PaperTray.getValue(value);
		}
		else if(PrintResolution.getID().equals(id)) {
			attr = PrintResolution.getValue(value);
		}
		else if(PrintSide.getID().equals(id)) {
			attr = PrintSide.getValue(value);
		}
		else if(Punch.getID().equals(id)) {
			attr = Punch.getValue(value);
		}
		else if(SheetCollate.getID().equals(id)) {
			attr = SheetCollate.getValue(value);
		}
		else if(Staple.getID().equals(id)) {
			attr = Staple.getValue(value);
		}
		else if(Fold.getID().equals(id)) {
			attr = Fold.getValue(value);
		}
		else{
			Logger.i(CNAME, "unsupported print setting!");
		}
		
		return attr;
	}

}
