package jp.co.velralio.advop.mediaapp.common.ssdk.json;

/**
 * JSONデコードエラー.<br>
 */
@SuppressWarnings("serial")
public class DecodedException extends Exception {

    /**
     * コンストラクタ
     * 
     * @param message
     *            エラー内容
     * @param cause
     *            原因
     */
    public DecodedException(String message, Throwable cause) {
        super(message, cause);
    }
}
