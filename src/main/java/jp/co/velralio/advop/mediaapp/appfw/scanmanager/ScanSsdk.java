/*
 * Declares the scanner-side queries used by the scan manager: capability and supported request
 * attributes, status attributes, startup information, job list, authentication restrictions,
 * configuration, device description, certificate validation and the display-info request. Several
 * lookups come in pairs (getAttributes, getScanConfig, getScanAuth): one form takes no response
 * body, and the other takes an already received response body so that a response in hand can be
 * converted.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import java.util.Set;

import jp.co.velralio.advop.mediaapp.common.define.CertificationKind;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.property.GetDeviceInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.AuthRestriction;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Configuration;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetAuthRestrictionResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetConfigurationResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetJobListResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScannerStatusResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetStartUpInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.PostValidateCertificationResponseBody;

public interface ScanSsdk {
	
	public void initCapability();
	
	public boolean isExistCapability();

	public PostValidateCertificationResponseBody reqValidateCert(CertificationKind kind);

	/**
	 * The returned classes have the same type that getSupportedAttributeValues and
	 * getSupportedAttributeType accept as their category argument.
	 */
	public Set<Class<? extends ScanRequestAttribute>> getSupportedAttributeCategories();
	
	/**
	 * 引数に指定したアトリビュートカテゴリークラスのインスタンスのgetValue()の値が示すクラスオブジェクトを
	 * 取得する。
	 *
	 * すでに指定したアトリビュートカテゴリークラスがセットになっていた場合、
	 * セットになっているインスタンスのgetValue()の値が示すクラスオブジェクトを返す。
	 * そうでない場合、デフォルト値のクラスオブジェクトを返す。
	 *
	 * @param   attrCategory    対象となるアトリビュートカテゴリクラス
	 *
	 * @return  指定したアトリビュートカテゴリーが示す、サポートされた属性値を示すクラスオブジェクト
	 */
	public Object getSupportedAttributeValues(Class<? extends ScanRequestAttribute> attrCategory);
	
	/**
	 * Unlike getSupportedAttributeValues, this declares the checked InvalidResponseException, so
	 * callers must catch or rethrow it.
	 */
	public Class<?> getSupportedAttributeType(Class<? extends ScanRequestAttribute> attrCategory) throws InvalidResponseException;
	
	public ScanServiceAttributeSet getAttributes();
	
	public GetStartUpInfoResponseBody getScanStartUpInfo();
	
	/**
	 * Status code to read alongside the body returned by getScanStartUpInfo.
	 */
	public int getScanStartUpInfoResStatusCode();
	
	public ScanServiceAttributeSet getAttributes(GetScannerStatusResponseBody responseBody);
	
	/**
	 * 指定したアトリビュートカテゴリーに対応するアトリビュートを取得する。
	 *
	 * @param   attrCategory    アトリビュートのカテゴリー
	 * @return  指定したアトリビュートのインスタンス
	 */
	public ScanServiceAttribute getAttribute(Class<? extends ScanServiceAttribute> attrCategory)
			throws InvalidResponseException;
	
	/**
	 * Returns nothing; results are added into the attributeSet passed in, so that set must accept
	 * additions.
	 */
	public void addAttributesByResponse(ScanServiceAttributeSet attributeSet,
			GetScannerStatusResponseBody responseBody,
			boolean isImmediateResponse);
	
	public GetJobListResponseBody getJobList() throws InvalidResponseException;
	
	public AuthRestriction getScanAuth(String user);

	public GetDeviceInfoResponseBody.Scanner getScanner() throws InvalidResponseException;
	
	public Configuration getScanConfig();
	
	public Configuration getScanConfig(GetConfigurationResponseBody scanConfig);
	
	public String getScanRestrictPanel(String panelId);

	public AuthRestriction getScanAuth(GetAuthRestrictionResponseBody restrict);
	
	public GetDeviceInfoResponseBody.DeviceDescription getDeviceDescription();
	
	/**
	 * Same name and parameter as ScanFacade.requestDispInfo, but this one returns a boolean.
	 */
	public boolean requestDispInfo( boolean debt);
}
