/*
 * Wraps the decoded custom paper list reply as typed objects. The top-level map's
 * customPaperNameList array becomes a CustomPaperNameList, whose ArrayElement base turns its entry
 * maps into CustomPaperName items that expose id and name strings. The constructors are
 * package-private, so instances come from DeviceProperty.getCustomPaperNameList.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.property;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ArrayElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * getCustomPaperNameList()メソッドのレスポンスボディです。<br>
 * 
 * @see DeviceProperty#getCustomPaperNameList(Request)
 */
public class GetCustomPaperNameListBody extends Element implements ResponseBody {
    private static final String KEY_CUSTOM_PAPER_NAME_LIST = "customPaperNameList";

    GetCustomPaperNameListBody(Map<String, Object> map) {
        super(map);
    }

    /**
     * カスタム用紙名リストへのアクセッサーです。<br>
     * 
     * @return カスタム用紙名リスト
     */
    public CustomPaperNameList getCustomPaperNameList() {
        // A new CustomPaperNameList is built on every call; when getArrayValue yields null for the
        // key, null is returned instead of an empty list, so callers must check for it.
        List<Map<String, Object>> value = this.getArrayValue(KEY_CUSTOM_PAPER_NAME_LIST);
        return value == null ? null : new CustomPaperNameList(value);
    }

    /**
     * カスタム用紙名リストのコレクション要素です。<br>
     */
    public static class CustomPaperNameList extends ArrayElement<CustomPaperName> {
        CustomPaperNameList(List<Map<String, Object>> list) {
            super(list);
        }

        @Override
        protected CustomPaperName createElement(Map<String, Object> map) {
            return new CustomPaperName(map);
        }
    }

    /**
     * カスタム用紙名の要素です。<br>
     */
    public static class CustomPaperName extends Element {
        private static final String KEY_ID = "id";
        private static final String KEY_NAME = "name";

        CustomPaperName(Map<String, Object> map) {
            super(map);
        }

        /**
         * IDへのアクセッサーです。<br>
         * 
         * @return ID
         */
        public String getId() {
            return this.getStringValue(KEY_ID);
        }

        /**
         * 名称へのアクセッサーです。<br>
         * 
         * @return 名称
         */
        public String getName() {
            return this.getStringValue(KEY_NAME);
        }
    }

}
