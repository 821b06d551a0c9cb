package jp.co.velralio.advop.mediaapp.common.ssdk.json;

/**
 * JSONエンコードエラー.<br>
 */
@SuppressWarnings("serial")
public class EncodedException extends Exception {

    /**
     * コンストラクタ
     * 
     * @param message
     *            エラー内容
     * @param cause
     *            原因
     */
    public EncodedException(String message, Throwable cause) {
        super(message, cause);
    }
}
