/*
 * Runs a preview job. exeJob subscribes to preview job events, copies the source file into a
 * freshly emptied HDD preview folder under the name preview, and then asks PrintSSDK to preview
 * that copy. The PDF password is passed only when mIsInputPass is set. userCancelJob cancels
 * through PrintSSDK only after exeJob has sent that request. The static copyTransfer copies in
 * 1,048,576-byte chunks while holding a suppress lock and listening for power-mode and auth
 * events. It stops with IOException on shutdown, media unmount, or a cancel, and its flags are
 * static, so all PreviewJob instances share them.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.MountState;
import jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl.MediaMan;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintJobState;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintPreference;
import jp.co.velralio.advop.mediaapp.common.cheetah.AuthEventDirectListener;
import jp.co.velralio.advop.mediaapp.common.cheetah.CheetahFacade;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.cheetah.impl.CheetahEventReceiver;
import jp.co.velralio.advop.mediaapp.common.cheetah.impl.MonitorServiceManager;
import jp.co.velralio.advop.mediaapp.common.define.LcdMode;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;

/**
 * プレビュージョブ用サブクラス
 */
public class PreviewJob extends PrintJob {
	/** クラス名 */
	static final String CNAME = "PreviewJob";

	/** プレビュー格納用HDDフォルダパス */
	public static final String PREVIEW_FOLDERPATH =
			"/mnt/hdd/jp.co.velralio.advop.mediaapp/preview/";
	/** プレビュー用ファイルデフォルト名 */
	private static final String DEFAULT_FILENAME = "preview";
	/**
	 * Size of the read buffer, so each pass of the copy loop reads and writes at most this many
	 * bytes.
	 */
	private static int TRANSFER_LIMIT_AT_ONCE = 1048576;
	/**
	 * Set by cancelCopyTransfer and checked once per chunk; volatile, so a write from another
	 * thread is seen by the copy loop.
	 */
	private static volatile boolean sIsTransferCanceled = false;
	/**
	 * True from just before the read loop until closeBuff runs; read through isCopying.
	 */
	private static volatile boolean isCopyTransfer = false;
	/** ファイル移動時の I/O reduction */
	volatile private static boolean sIsSpeedRestricted = false;
	/** 省電力移行要求を監視するリスナ */
	private static MonitorServiceManager.IMonitorServiceListener
			sMonitorServiceListener = new MonitorServiceManager.IMonitorServiceListener() {
			@Override
			public void notifyPowerModeResult(final int previousMode, final int currentMode) {
			}
			@Override
			public void notifyPowerModeAskToSilentOrEngineOff() {
				// Asks the copy loop to pause once; the loop clears the flag before it sleeps.
				sIsSpeedRestricted = true;
			}
			@Override
			public void notifyPanelModeResult(
					final LcdMode previousMode, final LcdMode currentMode) {
			}
		};
	/** プレビュー中フラグ trueプレビュー指示済*/
	private boolean mIsPreviewing = false;
	private static FileChannel sSrcChannel;
	private static FileChannel sDestChannel;

	/**
	 * コンストラクタ
	 * @param path ファイルパス
	 * @param preference 印刷設定情報
	 * @param fileType ファイルタイプ
	 */
	public PreviewJob (String path, PrintPreference preference,
			FileType fileType) {
		super(path, preference, fileType);
	}

	/* (非 Javadoc)
	 * @see jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.PrintJob#exeJob()
	 */
	@Override
	protected boolean exeJob() throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "preview exec");
		//イベント監視開始
		CheetahFacade cheetahFacade =
				MediaAppApplication.getIns().getCheetahFacade();
		CheetahEventReceiver.ReceiveFunctionJobEventResult result;
		String subId = null;
		int eventResult;

		// Tries the event subscription up to 100 times. Code 0 takes the subscribed id, -2 gives
		// up at once, -1 waits 100 ms and retries, and any other code retries at once. If no try
		// returns 0, subId stays null and the job still goes on.
		for (int i = 0; i < 100; i++) {
			result = cheetahFacade.startReceivePreviewJobEvent();
			eventResult = result.getErrorCode();
			if (eventResult == 0) {
				subId = result.getSubscribedId();
				break;
			} else if (eventResult == -2) {
				break;
			} else if (eventResult == -1) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		Logger.i(CNAME, "exec stream sID=" + subId);
		PrintSSDK Psdk = PrintSSDK.getIns();
		//ジョブ状態更新
		mJobState = PrintJobState.PREPARE;
		boolean ret;
		//指定のファイルを指定フォルダに指定ファイル名で格納
		ret = putControlHdd(mFilePath, DEFAULT_FILENAME);
		if (ret == false) {
			Logger.i(CNAME, "hdd access error");
			ret = false;
			return ret;
		}
		Logger.d(CNAME, "requesting preview job");
		//ジョブ実行
		if (sIsTransferCanceled) {
			return false;
		}
		mIsPreviewing = true;
		if(!mIsInputPass) {

			mJobID = Psdk.execPreviewJob(mPreference, subId, mFileType,
					PREVIEW_FOLDERPATH + DEFAULT_FILENAME, PREVIEW_FOLDERPATH, null);
		} else {
			mJobID = Psdk.execPreviewJob(mPreference, subId, mFileType,
					PREVIEW_FOLDERPATH + DEFAULT_FILENAME, PREVIEW_FOLDERPATH, mPdfPass);
		}
		// A null job id from the SDK counts as failure.
		if(null == mJobID)
		{
			ret = false;
		}
		else
		{
			ret = true;
		}
		return ret;
	}

	/* (非 Javadoc)
	 * @see jp.co.velralio.advop.mediaapp.appfw.printmanager.impl.PrintJob#userCancelJob()
	 */
	@Override
	protected boolean userCancelJob() throws IOException,
			InvalidResponseException, Exception {
		boolean printRet = true;
		PrintSSDK Psdk = PrintSSDK.getIns();
		//単一用のプレビューキャンセル
		if(mIsPreviewing == false) {
			Logger.d(CNAME, "not requested preview job");
		} else {
			boolean cancelRet = Psdk.previewCancelJob(mSubId, mPreference,
					mFileType, mJobID);
			if (cancelRet == false) {
				//キャンセルに失敗した場合
				Logger.i(CNAME, "job cancel fail!");
				printRet = false;
			} else {
				//とりあえずのフラグ管理
				mIsPreviewing = false;
			}
		}
		return printRet;
	}

	/**
	 * プレビュー用フォルダを作り直し、ファイルをコピーして格納する
	 * @param filePath プレビューファイルパス
	 * @param fileName プレビューファイル名
	 * @return 動作結果
	 */
	private boolean putControlHdd(String filePath, String fileName) {
		//事前キャッシュファイル削除
		deleteFileFolder(new File(PREVIEW_FOLDERPATH));
		boolean wkret = makeFolder(PREVIEW_FOLDERPATH);
		try {
			if (PdlType.getPdlTypeFromFtype(mFileType) == PdlType.TIFF) {
				Logger.i(CNAME, "tiff copyTransfer");
				copyTransfer(filePath, PREVIEW_FOLDERPATH+fileName);
			} else {
				copyTransfer(filePath, PREVIEW_FOLDERPATH+fileName);
			}
			wkret = true;
		} catch (IOException e) {
			wkret = false;
			e.printStackTrace();
		}
		return wkret;
	}

	/**
	 * ファイルのコピー
	 * @param srcPath コピー元ファイルパス
	 * @param destPath コピー先ファイルパス
	 * @throws IOException IO例外
	 */
	public static void copyTransfer(String srcPath, String destPath) throws IOException {
		// The lock is taken before the try and released last in finally, so any exit from the try
		// releases it.
		MachineStateManager.SUPPRESS_LOCK.lock(
				MachineStateManager.LockReason.PRINT_COPY_TRANSFER,
				MachineStateManager.DEFAULT_ID);
		// ファイルコピー中省電力は抑制
		sIsSpeedRestricted = false;
		MonitorServiceManager.getInstance().addListener(sMonitorServiceListener);
		Logger.i(CNAME, "copyTransfer");
		long sTime = System.currentTimeMillis();
		// A new auth listener is made for each call, so a login or logout during this copy cancels
		// it; the listener is unregistered in finally.
		AuthEventDirectListener listener = new AuthEventDirectListenerImpl();
		MediaAppApplication.getIns().getCheetahFacade()
			.registAuthEventDirectListener(listener);
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		boolean isIoEx = false;
		try {
			in = new BufferedInputStream(new FileInputStream(new File(srcPath)));
			out = new BufferedOutputStream(new FileOutputStream(new File(destPath)));
			byte[] buf = new byte[TRANSFER_LIMIT_AT_ONCE];
			int len;
			// Reset just before the loop, so a cancel made before this point is discarded, while
			// one made during the loop ends the copy at the next chunk.
			sIsTransferCanceled = false;
			isCopyTransfer = true;
			while ((len = in.read(buf)) != -1) {
				// Checked after each read but before the write, so the chunk read when shutdown,
				// unmount or a cancel is seen is never written.
				if (MediaAppApplication.getIns().isReceivedShutdown()
					  || MediaMan.getSelectedMediaMountState().equals(MountState.UNMOUNT)) {
					throw new IOException();
				}
				if (sIsTransferCanceled) {
					throw new IOException();
				}
				if (sIsSpeedRestricted) {
					try {
						sIsSpeedRestricted = false;
						Logger.i(CNAME, "copyTransfer sleep 3sec...");
						// Pauses once for each power-saving request; a request made during the
						// sleep gives one more pause at the next chunk.
						Thread.sleep(3000L);
					} catch (InterruptedException e) {
						// 割り込まれた場合はそのままコピーを続行する
					} catch (Throwable t) {
						throw t;
					}
				}
				out.write(buf, 0, len);
			}
			out.flush();
		} catch (IOException e) {
			// The exception is rethrown to the caller after the close is handed off. The streams
			// are closed on a separate thread so this thread does not wait on the close.
			isIoEx = true;
			// ストリームのクローズは別スレッドで行う
			final BufferedInputStream inTemp = in;
			final BufferedOutputStream outTemp = out;
			Thread th = new Thread(new Runnable() {

				@Override
				public void run() {
					closeBuff(inTemp, outTemp);
				}
			});
			th.start();
			throw e;
		}  finally {
			MediaAppApplication.getIns().getCheetahFacade()
				.unregistAuthEventDirectListener(listener);
			MonitorServiceManager.getInstance()
			.removeListener(sMonitorServiceListener);
			// On the IOException path the close thread owns the streams, so they are not closed
			// here as well.
			if (!isIoEx) {
				closeBuff(in, out);
			}
			Logger.i(CNAME, "copyTransfer end time:"
					+ (System.currentTimeMillis() - sTime)
					+ " sIsTransferCanceled:" + sIsTransferCanceled);
			MachineStateManager.SUPPRESS_LOCK.unlock(
					MachineStateManager.LockReason.PRINT_COPY_TRANSFER,
					MachineStateManager.DEFAULT_ID);
		}
	}
	/**
	 * ファイルコピー用のバッファリングクローズ
	 * @param in バッファリングインプットストリーム
	 * @param out バッファリングアウトプットストリーム
	 */
	private static void closeBuff(final BufferedInputStream in,
			final BufferedOutputStream out) {
		Logger.i(CNAME, "closeBuff");
		// Cleared before the streams close, so isCopying reports false as soon as closing starts,
		// on either thread.
		isCopyTransfer = false;
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * ファイルのコピーを中断する
	 */
	public static void cancelCopyTransfer() {
		// Repeated calls set the flag only once; it stays set until the next copyTransfer resets
		// it.
		if (sIsTransferCanceled == false) {
			Logger.d(CNAME, "cancelCopyTransfer");
			sIsTransferCanceled = true;
		}
	}
	/**
	 * フォルダ生成
	 * @param folderPath フォルダパス
	 * @return 動作結果
	 */
	private boolean makeFolder(String folderPath) {
		File newDir = new File(folderPath);
		// mkdirs also returns false when the folder already exists, and that case is logged as an
		// error too.
		if (newDir.mkdirs()) {
			return true;
		} else {
			//フォルダ生成失敗の場合
			Logger.i(CNAME, "makeFolder error!");
			return false;
		}
	}
	/**
	 * プレビュー用格納フォルダ削除
	 * @param file 対象ファイルディレクトリオブジェクト
	 */
	private static void deleteFileFolder(File file) {
		// Deletes depth first, children before their directory, because a directory that still has
		// entries is not removed by delete.
		if(file.exists()){
			if(file.isFile()){
				file.delete();
			}else if(file.isDirectory()){
				File files[] = file.listFiles();
				for(int i=0; i<files.length; i++){
					deleteFileFolder(files[i]);
				}
				file.delete();
			}
		}
	}

	/**
	 * ファイルのコピーの実行状態を取得する
	 * @return ファイルのコピーの実行状態。
	 * trueならファイルをコピー中。
	 * falseならファイルをコピー中でない。
	 */
	public static boolean isCopying() {
		return isCopyTransfer;
	}

	/**
	 * ユーザ認証状態を受け取るリスナ
	 */
	private static class AuthEventDirectListenerImpl
										implements AuthEventDirectListener {

		@Override
		public void onAuthStateChanged() {
			Logger.i(CNAME, "onAuthStateChanged");
			// ログイン・ログアウトした際にファイルのコピーを中断する
			cancelCopyTransfer();
		}
	}
}
