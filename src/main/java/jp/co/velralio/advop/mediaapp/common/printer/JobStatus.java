/*
 * Lists the six print job states and looks one up by its exact lowercase string, such as
 * "processing_stopped"; getJobStatus returns null when no state matches.
 */
package jp.co.velralio.advop.mediaapp.common.printer;

public enum JobStatus {
	ABORTED("aborted"), CANCELED("canceled"), COMPLETED("completed"), PENDING("pending"), PROCESSING("processing"), PROCESSING_STOPPED("processing_stopped");
	private String VALUE;
	private JobStatus(String VALUE){
		this.VALUE = VALUE;
	}
	public String getValue(){
		return VALUE;
	}
	public static JobStatus getJobStatus(String VALUE){
		JobStatus[] enums = JobStatus.values();
		for(JobStatus e:enums){
			if(e.VALUE.equals(VALUE)){
				return e;
			}
		}
		return null;
	}
}
