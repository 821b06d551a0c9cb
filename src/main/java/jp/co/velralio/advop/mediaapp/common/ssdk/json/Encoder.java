package jp.co.velralio.advop.mediaapp.common.ssdk.json;

/**
 * JSONエンコーダーインターフェース.<br>
 */
public interface Encoder {

    /**
     * 指定したオブジェクトをJSON文字列にエンコードします。
     * 
     * @param x
     *            指定オブジェクト
     * @return JSON文字列
     * @throws EncodedException
     *             エンコードエラー
     */
    String encode(Object x) throws EncodedException;
}
