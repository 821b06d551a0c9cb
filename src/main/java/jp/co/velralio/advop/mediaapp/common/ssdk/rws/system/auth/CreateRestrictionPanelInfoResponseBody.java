/*
 * Read-only wrapper over the decoded response map of restriction panel creation, built by
 * Auth.createRestrictionPanelInfo on a 200 response.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.system.auth;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * 制限パネル情報作成のレスポンスボディです。<br>
 */
public class CreateRestrictionPanelInfoResponseBody extends Element implements ResponseBody {

    private static final String KEY_RESTRICTION_PANEL_INFO = "restrictionPanelInfo";

    /**
     * コンストラクター。
     *
     * @param values レスポンスボディ
     */
    public CreateRestrictionPanelInfoResponseBody(Map<String, Object> values) {
        super(values);
    }

    /**
     * 制限パネル情報を返します。<br>
     *
     * @return 制限パネル情報
     */
    public String getRestrictionPanelInfo() {
        // Returns the restrictionPanelInfo value as a plain string, with no decoding or parsing
        // here.
        return getStringValue(KEY_RESTRICTION_PANEL_INFO);
    }
}
