package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;

/**
 * The "jobSetting" object of a printer job request, as taken out of the request body.
 */
public class JobSetting extends Element {

	public JobSetting(Map<String, Object> values) {
		super(values);
	}
}
