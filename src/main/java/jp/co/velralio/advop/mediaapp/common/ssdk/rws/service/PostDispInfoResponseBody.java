/*
 * Wraps the decoded response map of the display-flag request as an Element and adds no accessors,
 * so callers read it only through inherited methods.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

public class PostDispInfoResponseBody extends Element implements ResponseBody {
	public PostDispInfoResponseBody(Map<String, Object> values) {
		super(values);
	}
}
