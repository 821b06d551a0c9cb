package jp.co.velralio.advop.mediaapp.common.ssdk.json;

/**
 * JSONデコーダーインターフェース.<br>
 */
public interface Decoder {

    /**
     * JSON文字列を指定したクラスにデコードします。
     * 
     * @param <T>
     *            返却型
     * @param json
     *            JSON文字列
     * @param cls
     *            指定クラス
     * @return T型オブジェクト
     * @throws DecodedException
     *             デコードエラー
     */
    <T> T decode(String json, Class<? extends T> cls) throws DecodedException;
}
