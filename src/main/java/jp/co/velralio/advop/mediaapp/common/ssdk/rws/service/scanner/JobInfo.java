/*
 * Read-only view over one job's decoded map, returning its job ID and job status as strings
 * through the inherited Element lookups.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner;

import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.Element;

/**
 * スキャンジョブ情報を処理するデータクラス.
 *
 */
public class JobInfo extends Element {

	/**
	 * ジョブIDを示すキー.
	 */
	public static final String KEY_JOB_ID = "jobId";

	/**
	 * ジョブの状態を示すキー.
	 */
	public static final String KEY_JOB_STATUS = "jobStatus";

	/**
	 * コンストラクタ
	 * @param values レスポンスボディ
	 */
	JobInfo(Map<String, Object> values) {
        // Package-private: only classes in this package create it, from an already-decoded map.
        super(values);
	}

	/**
	 * ジョブIDを取得.
	 * @return ジョブID
	 */
	public String getJobId() {
		return getStringValue(KEY_JOB_ID);
	}

	/**
	 * ジョブの状態を取得.
	 * @return ジョブの状態
	 */
	public String getJobStatus() {
		return getStringValue(KEY_JOB_STATUS);
	}
}
