package jp.co.velralio.advop.mediaapp.common.ssdk.common;

/**
 * Response header class
 */
public final class ResponseHeader {

    /**
     * Key of X-SmartSDK-Ver
     */
    public static final String KEY_X_SMARTSDK_VER = "X-SmartSDK-Version";

    /**
     * Value of X-SmartSDK-Ver : 2.12
     */
    public static final String VALUE_X_SMARTSDK_VER_V212 = "2.12";
}
