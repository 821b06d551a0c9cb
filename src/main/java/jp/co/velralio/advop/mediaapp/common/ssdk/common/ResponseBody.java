package jp.co.velralio.advop.mediaapp.common.ssdk.common;

/**
 * Common interface of SmartSDK response class
 */
public interface ResponseBody {

}
