/*
 * Exposes two Boolean settings from a decoded extended security reply, one for the fax destination
 * restriction and one for the scan destination restriction. Each is read by key from the
 * underlying map through Element.getBooleanValue. Unlike the sibling bodies, its constructor is
 * public, so any caller holding such a map can build one.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.property;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * 拡張セキュリティ設定のレスポンスボディです。<br>
 */
public class GetExtendedSecurityResponseBody extends Element implements ResponseBody {
	private static final String KEY_DEST_ADDRESS_USE_LIMIT_FAX = "destAddressUseLimitFax";
	private static final String KEY_DEST_ADDRESS_USE_LIMIT_SCAN = "destAddressUseLimitScan";

	public GetExtendedSecurityResponseBody(Map<String, Object> map) {
		super(map);
	}

	/**
	 * ファクス機能下での宛先での送信利用制限へのアクセッサーです。<br>
	 * 
	 * @return ファクス機能下での宛先での送信利用制限
	 */
	public Boolean getDestAddressUseLimitFax() {
		return this.getBooleanValue(KEY_DEST_ADDRESS_USE_LIMIT_FAX);
	}

	/**
	 * スキャナー機能下での宛先での送信利用制限へのアクセッサーです。<br>
	 * 
	 * @return スキャナー機能下での宛先での送信利用制限
	 */
	public Boolean getDestAddressUseLimitScan() {
		return this.getBooleanValue(KEY_DEST_ADDRESS_USE_LIMIT_SCAN);
	}
}
