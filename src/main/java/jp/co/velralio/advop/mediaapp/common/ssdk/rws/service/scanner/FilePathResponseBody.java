/*
 * Wraps a response map that carries a file path and a rotation value.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

public class FilePathResponseBody extends Element implements ResponseBody{
	private static final String KEY_FILE_PATH = "filePath";
	private static final String KEY_ROTATE = "rotate";
	
	public FilePathResponseBody(Map<String, Object> values) {
		super(values);
	}
	
	public String getFilePath(){
		return getStringValue(KEY_FILE_PATH);
	}
	
	public Integer getRotate(){
		// A missing rotate key yields 0 instead of null; for example, a response holding only
		// filePath gives getRotate() == 0. A present value is returned unchanged.
		Integer rtn = getNumberValue(KEY_ROTATE);
		return rtn != null ? rtn.intValue() : 0; 
	}
}
