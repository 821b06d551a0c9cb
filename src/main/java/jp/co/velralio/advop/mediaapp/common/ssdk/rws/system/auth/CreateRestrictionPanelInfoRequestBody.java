/*
 * Builds the JSON body for creating restriction panel info. The two setters fill a map owned by
 * the instance, and toEntityString encodes that map to JSON when called. getContentType names the
 * body as UTF-8 JSON.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth;

import java.util.HashMap;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.WritableElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.EncodedException;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.JsonUtils;

/**
 * 制限パネル情報作成のリクエストボディです。<br>
 */
public class CreateRestrictionPanelInfoRequestBody extends WritableElement implements RequestBody {

    private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
    private static final String KEY_APPLICATION_TYPE = "applicationType";
    private static final String KEY_RESTRICTION_PANEL_ID = "restrictionPanelId";

    /**
     * コンストラクター。
     */
    public CreateRestrictionPanelInfoRequestBody() {
        // Each instance gets its own new map, and keys that are never set are absent from the map,
        // so they are left out of the JSON.
        super(new HashMap<String, Object>());
    }

    @Override
    public String getContentType() {
        return CONTENT_TYPE_JSON;
    }

    @Override
    public String toEntityString() {
        // Fallback when encoding throws EncodedException: the stack trace is printed and an empty
        // JSON object is returned instead of the values.
        String jsonStr = "{}";
        try {
            jsonStr = JsonUtils.getEncoder().encode(values);
        } catch (EncodedException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * アプリケーション種別（"scanner" など）を設定します。<br>
     *
     * @param applicationType アプリケーション種別
     */
    public void setApplicationType(String applicationType) {
        setStringValue(KEY_APPLICATION_TYPE, applicationType);
    }

    /**
     * 制限パネルIDを設定します。<br>
     *
     * @param restrictionPanelId 制限パネルID
     */
    public void setRestrictionPanelId(String restrictionPanelId) {
        setStringValue(KEY_RESTRICTION_PANEL_ID, restrictionPanelId);
    }
}
