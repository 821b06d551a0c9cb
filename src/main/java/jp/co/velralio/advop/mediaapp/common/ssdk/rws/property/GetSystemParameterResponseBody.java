/*
 * Gives typed read access to the system parameter reply decoded by
 * DeviceProperty.getSystemParameters: two string settings and one integer setting, each looked up
 * by a fixed key in the Element base map.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.property;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * getSystemParameters()メソッドのレスポンスボディです。<br>
 * 
 * @see DeviceProperty#getSystemParameters(Request)
 */
public class GetSystemParameterResponseBody extends Element implements ResponseBody {

    private static final String KEY_DISPLAY_LENGTH_UNIT = "displayLengthUnit";
    private static final String KEY_FEED_START_METHOD = "feedStartMethod";
    private static final String KEY_ORIGINAL_FEED_DELAY2 = "originalFeedDelay2";

    GetSystemParameterResponseBody(Map<String, Object> map) {
        super(map);
    }

    /**
     * 長さの表示単位のアクセッサーです。<br>
     * 
     * @return 長さの表示単位
     */
    public String getDisplayLengthUnit() {
        return this.getStringValue(KEY_DISPLAY_LENGTH_UNIT);
    }

    /**
     * 用紙の送り開始方法のアクセッサーです。<br>
     * 
     * @return 用紙の送り開始方法
     */
    public String getFeedStartMethod() {
        return this.getStringValue(KEY_FEED_START_METHOD);
    }
    
    /**
     * ADF給紙遅延時間のアクセッサーです。<br>
     * 
     * @return ADF給紙遅延時間
     */
    public Integer getOriginalFeedDelay2() {
        // Read through getNumberValue and returned as Integer; the key constant, ending in 2, must
        // match the JSON field exactly, and renaming it changes which field is read.
        return this.getNumberValue(KEY_ORIGINAL_FEED_DELAY2);
    }
}
