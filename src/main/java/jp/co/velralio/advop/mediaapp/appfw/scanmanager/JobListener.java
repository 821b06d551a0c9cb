package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

/**
 * The listener carries the ID of the job it follows, set and read through the methods below.
 */
public interface JobListener {
	/**
	 * リスナーのジョブIDを設定する。
	 * @param jobId
	 */
	public void setJobId(String jobId);
	
	/**
	 * リスナーのジョブIDを取得する。
	 * @return ジョブID
	 */
	public String getJobId();
	
	/**
	 * ジョブアトリビュートが更新された場合に呼ばれる。
	 * @param attr
	 */
	public void onChangeJobStatus(ScanJobAttributeSet attr);
}
