/*
 * Reads the device-information response as a tree of typed views. Each getter fetches a nested
 * JSON object or array with getObjectValue or getArrayValue and wraps it in a new nested Element
 * subclass, or returns null when the key is absent or holds another JSON type. The views read the
 * decoded maps in place, and each call builds a fresh wrapper. Nested constructors are
 * package-private, so the views are reached only by chaining getters: body, then plotter, then
 * feed tray info, then its connected trays.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.property;

import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.printer.PaperTransportDirection;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ArrayElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.ResponseBody;

/**
 * デバイス情報取得のレスポンスボディです。<br>
 * 各オブジェクトはキーが無ければ null を返します。
 */
public class GetDeviceInfoResponseBody extends Element implements ResponseBody {
    /**
     * Top-level keys, each naming a JSON object that the matching getter below wraps.
     */
    private static final String KEY_DEVICE_DESCRIPTION = "deviceDescription";
    private static final String KEY_PLOTTER = "plotter";
    private static final String KEY_SCANNER = "scanner";

    /**
     * 機器の説明（仕向け、機種名、用紙サイズ系）です。<br>
     */
    public static class DeviceDescription extends Element {
        private static final String KEY_DESTINATION = "destination";
        private static final String KEY_MODEL_NAME = "modelName";
        private static final String KEY_PAPER_SIZE_TYPE = "paperSizeType";

        /**
         * Package-private: only getDeviceDescription of the enclosing body creates this view over
         * its nested map.
         */
        DeviceDescription(Map<String, Object> values) {
            super(values);
        }

        /**
         * A destination stored as a JSON number, e.g. 10, still reads as the string "10".
         */
        public String getDestination() {
            return getStringValue(KEY_DESTINATION);
        }

        public String getModelName() {
            return getStringValue(KEY_MODEL_NAME);
        }

        public String getPaperSizeType() {
            return getStringValue(KEY_PAPER_SIZE_TYPE);
        }
    }

    /**
     * プロッター（印刷部）の情報です。<br>
     */
    public static class Plotter extends Element {
        private static final String KEY_FEED_TRAY_INFO = "feedTrayInfo";
        private static final String KEY_PAPER_TRANSPORT_DIRECTION = "paperTransportDirection";

        /**
         * 給紙トレイの情報です。<br>
         */
        public static class FeedTrayInfo extends Element {
            /**
             * Key of the array of connected tray configurations inside the feedTrayInfo object.
             */
            private static final String KEY_CONNECTED_FEED_TRAY_CONFIG_INFO = "connectedFeedTrayConfigInfo";

            /**
             * 接続されている給紙トレイ1つ分の構成です。<br>
             */
            public static class ConnectedFeedTrayConfigInfo extends Element {
                private static final String KEY_NAME = "name";
                private static final String KEY_KIND = "kind";

                /**
                 * Each instance wraps one object of the connectedFeedTrayConfigInfo array.
                 */
                ConnectedFeedTrayConfigInfo(Map<String, Object> values) {
                    super(values);
                }

                public String getName() {
                    return getStringValue(KEY_NAME);
                }

                public String getKind() {
                    return getStringValue(KEY_KIND);
                }
            }

            /**
             * ConnectedFeedTrayConfigInfo の配列です。<br>
             */
            public static class ConnectedFeedTrayConfigInfoArray extends ArrayElement<ConnectedFeedTrayConfigInfo> {
                /**
                 * Reads straight from the body's list, with nothing copied; every get or iteration
                 * step builds a new ConnectedFeedTrayConfigInfo.
                 */
                ConnectedFeedTrayConfigInfoArray(List<Map<String, Object>> values) {
                    super(values);
                }

                @Override
                protected ConnectedFeedTrayConfigInfo createElement(Map<String, Object> values) {
                    return new ConnectedFeedTrayConfigInfo(values);
                }
            }

            FeedTrayInfo(Map<String, Object> values) {
                super(values);
            }

            /**
             * getArrayValue checks only that the value is a List, not the type of its entries. An
             * empty JSON array gives an empty wrapper rather than null.
             */
            public ConnectedFeedTrayConfigInfoArray getConnectedFeedTrayConfigInfo() {
                List<Map<String, Object>> value = getArrayValue(KEY_CONNECTED_FEED_TRAY_CONFIG_INFO);
                return (value == null) ? null : new ConnectedFeedTrayConfigInfoArray(value);
            }
        }

        Plotter(Map<String, Object> values) {
            super(values);
        }

        public FeedTrayInfo getFeedTrayInfo() {
            // A feedTrayInfo holding, e.g., a string rather than an object reads as null, just
            // like an absent key.
            Map<String, Object> value = getObjectValue(KEY_FEED_TRAY_INFO);
            return (value == null) ? null : new FeedTrayInfo(value);
        }

        /**
         * 用紙搬送方向を返します。未知の値は null になります。<br>
         */
        public PaperTransportDirection getPaperTransportDirection() {
            // An absent key, or one holding an object or array, passes null into
            // PaperTransportDirection.getValue.
            return PaperTransportDirection.getValue(getStringValue(KEY_PAPER_TRANSPORT_DIRECTION));
        }
    }

    /**
     * スキャナー部の情報です。<br>
     */
    public static class Scanner extends Element {
        /**
         * Scanner adds no getters, so from outside this package a caller can only test whether the
         * scanner object is present.
         */
        Scanner(Map<String, Object> values) {
            super(values);
        }
    }

    /**
     * コンストラクター。
     *
     * @param values レスポンスボディ
     */
    public GetDeviceInfoResponseBody(Map<String, Object> values) {
        // The map is read in place. A null map makes every getter return null, because Element
        // treats a null map as having no keys.
        super(values);
    }

    public DeviceDescription getDeviceDescription() {
        // getObjectValue gives null both for a missing key and for a value that is not an object,
        // so the two cases look the same to the caller.
        Map<String, Object> value = getObjectValue(KEY_DEVICE_DESCRIPTION);
        return (value == null) ? null : new DeviceDescription(value);
    }

    public Plotter getPlotter() {
        Map<String, Object> value = getObjectValue(KEY_PLOTTER);
        return (value == null) ? null : new Plotter(value);
    }

    public Scanner getScanner() {
        Map<String, Object> value = getObjectValue(KEY_SCANNER);
        return (value == null) ? null : new Scanner(value);
    }
}
