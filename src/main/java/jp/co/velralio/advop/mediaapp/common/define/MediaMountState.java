package jp.co.velralio.advop.mediaapp.common.define;

/**
 * マウント状態 
 * パラメータの{Constant : 0x0 or 0x1}と同じ
 * 
 */
public class MediaMountState {
	/** 未マウント */
	public static final int NO_MOUNT = 0;
	
	/** マウント中 */
	public static final int MOUNTED = 1;
}
