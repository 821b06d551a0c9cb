/*
 * A mutable scan request attribute named "divideSetting" that holds a sheets-per-part count and a
 * division-check flag. getValue exports them as a string-keyed map.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

public final class DivideSetting implements ScanRequestAttribute {
	private static final String DIVIDE_SETTING = "divideSetting";
	private static final String PER_SHEETS = "perSheets";
	private static final String DIVISION_CHECK = "divisionCheck";

	/**
	 * The defaults apply until the setters are called: 1 sheet per part and no division check.
	 */
	private int perSheets = 1;
	private boolean divisionCheck = false;

	@Override
	public Class<?> getCategory() {
		return DivideSetting.class;
	}

	@Override
	public String getName() {
		return DIVIDE_SETTING;
	}

	/**
	 * A new map is built on each call. A perSheets of zero or below leaves out the "perSheets" key
	 * altogether, for example setPerSheets(0) yields only {"divisionCheck": false}.
	 */
	@Override
	public Object getValue() {
		Map<String, Object> returnObject = new HashMap<>();
		if (perSheets > 0) {
			returnObject.put(PER_SHEETS, perSheets);
		}
		returnObject.put(DIVISION_CHECK, divisionCheck);
		return returnObject;
	}

	public int getPerSheets() {
		return this.perSheets;
	}

	public boolean getDivisionCheck() {
		return this.divisionCheck;
	}

	/**
	 * The value is stored without checking; values at or below zero only affect what getValue
	 * reports.
	 */
	public void setPerSheets(int perSheets) {
		this.perSheets = perSheets;
	}

	public void setDivisionCheck(boolean divisionCheck) {
		this.divisionCheck = divisionCheck;
	}

}
