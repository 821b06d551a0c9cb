package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Utils;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.WritableElement;

/**
 * 保存情報のデータクラス. ジョブ登録インタフェースで利用されるデータクラス.
 *
 */
public class StoringInfo extends WritableElement {

	/**
	 * スキャンしたファイルの状態を示すキー.
	 */
	private static final String KEY_JOB_STATUS = "jobStatus";

	/**
	 * ファイルフォーマットを示すキー.
	 */
	private static final String KEY_FILE_FORMAT = "fileFormat";

	/**
	 * メディアの保存領域を示すキー.
	 */
	private static final String KEY_STORAGE_TYPE = "storageType";

	/**
	 * モノクロとカラーの最大枚数を示すキー.
	 */
	private static final String KEY_STORE_PAGE = "storePage";

	/**
	 * コンストラクタ.
	 * @param values レスポンスボディ
	 */
	StoringInfo(Map<String, Object> values) {
        // Wraps a map decoded from a response.
        super(values);
	}

	/**
	 * コンストラクタ.
	 */
	public StoringInfo() {
		// Starts with an empty map for building a job registration request.
		super(new HashMap<String, Object>());
	}

	/**
	 * スキャンしたファイルの状態を取得.
	 * @return スキャンしたファイルの状態
	 */
	public String getJobStatus() {
		return getStringValue(KEY_JOB_STATUS);
	}

	/**
	 * スキャンしたファイルの状態を設定.
	 * @param value スキャンしたファイルの状態
	 */
	public void setJobStatus(String value) {
		setStringValue(KEY_JOB_STATUS, value);
	}

	/**
	 * スキャンしたファイルの状態を削除.
	 * @return スキャンしたファイルの状態
	 */
	public String removeJobStatus()
	{
		return removeStringValue(KEY_JOB_STATUS);
	}

	/**
	 * ファイルフォーマットを取得.
	 * @return ファイルフォーマット
	 */
	public String getFileFormat() {
		return getStringValue(KEY_FILE_FORMAT);
	}

	/**
	 * ファイルフォーマットを設定.
	 * @param value ファイルフォーマット
	 */
	public void setFileFormat(String value) {
		setStringValue(KEY_FILE_FORMAT, value);
	}

	/**
	 * ファイルフォーマットを削除.
	 * @return ファイルフォーマット
	 */
	public String removeFileFormat()
	{
		return removeStringValue(KEY_FILE_FORMAT);
	}

	/**
	 * メディアの保存領域種別を取得.
	 * @return メディアの保存領域種別
	 */
	public String getStorageType() {
		return getStringValue(KEY_STORAGE_TYPE);
	}

	/**
	 * メディアの保存領域種別を設定.
	 * @param value メディアの保存領域種別
	 */
	public void setStorageType(String value) {
		setStringValue(KEY_STORAGE_TYPE, value);
	}

	/**
	 * メディアの保存領域種別を削除.
	 * @return メディアの保存領域種別
	 */
	public String removeStorageType()
	{
		return removeStringValue(KEY_STORAGE_TYPE);
	}

	/**
	 * モノクロとカラーの最大枚数を取得.
	 * @return StorePage モノクロとカラーの最大枚数
	 */
	public StorePage getStorePage()
	{
		// A missing storePage is created and stored before wrapping. A plain read therefore leaves
		// an empty storePage entry in this object.
		Map<String, Object> value = getObjectValue(KEY_STORE_PAGE);
		if (value == null) {
			value = Utils.createElementMap();
			setObjectValue(KEY_STORE_PAGE, value);
		}
        return new StorePage(value);
	}

	/**
	 * モノクロとカラーの最大枚数を削除.
	 * @return モノクロとカラーの最大枚数
	 */
	public StorePage removeStorePage()
	{
		Map<String, Object> value = removeObjectValue(KEY_STORE_PAGE);
        // Returns null when storePage is absent, without creating one.
        return (value == null) ? (null) : (new StorePage(value));
	}

	/**
	 * モノクロとカラーの最大枚数のデータクラス.
	 *
	 */
	public class StorePage extends WritableElement {

		/**
		 * モノクロの最大枚数を示すキー.
		 */
		private static final String KEY_MONO_PAGE = "monochromePage";

		/**
		 * カラーの最大枚数を示すキー.
		 */
		private static final String KEY_COLOR_PAGE = "colorPage";

		/**
		 * コンストラクタ.
		 * @param values モノクロとカラーの最大枚数の設定値
		 */
		StorePage(Map<String, Object> values) {
	        // StorePage is a non-static inner class, so every instance holds a reference to its
	        // enclosing StoringInfo.
	        super(values);
		}

		/**
		 * モノクロの最大枚数を取得.
		 * @return モノクロの最大枚数
		 */
		public Integer getMonoPage() {
			return getNumberValue(KEY_MONO_PAGE);
		}

		/**
		 * モノクロの最大枚数を設定.
		 * @param value モノクロの最大枚数
		 */
		public void setMonoPage(Integer value) {
			// The value is boxed, so callers pass an Integer rather than an int.
			setNumberValue(KEY_MONO_PAGE, value);
		}

		/**
		 * モノクロの最大枚数を削除
		 * @return モノクロの最大枚数
		 */
		public Integer removeMonoPage(){
			return removeNumberValue(KEY_MONO_PAGE);
		}

		/**
		 * カラーの最大枚数を取得.
		 * @return カラーの最大枚数
		 */
		public Integer getColorPage() {
			return getNumberValue(KEY_COLOR_PAGE);
		}

		/**
		 * カラーの最大枚数を設定.
		 * @param value カラーの最大枚数
		 */
		public void setColorPage(Integer value) {
			setNumberValue(KEY_COLOR_PAGE, value);
		}

		/**
		 * カラーの最大枚数を削除
		 * @return カラーの最大枚数
		 */
		public Integer removeColorPage(){
			return removeNumberValue(KEY_COLOR_PAGE);
		}

	}
}
