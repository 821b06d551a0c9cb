/*
 * Sends several JPEG files to the printer as one job: startStreaming builds a PJL header named
 * after the first file, gives the socket the end-of-job bytes, then passes the header and the
 * whole path list to SocketConnector.executeJpeg.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintPreference;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintStreamState;
import jp.co.velralio.advop.mediaapp.common.setting.FileType;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;

public class MultiJpegPrintJob extends PrintJob {
	private List<String> mPathList;
	/**
	 * コンストラクタ（複数JPEGプリントジョブ）
	 * @param path ファイルパスのリスト
	 * @param preference 印刷設定情報
	 * @param fileType ファイルタイプ
	 */
	public MultiJpegPrintJob(List<String> path, PrintPreference preference,
			FileType fileType) {
		super(null, preference, fileType);
		mPathList = path;
	}

	@Override
	public void startStreaming() throws IOException {
		// Only a job in STREAM_WAIT starts streaming; any other state, including a second call,
		// goes to happenNeverAllowe.
		if(PrintStreamState.STREAM_WAIT == mStreamState) {
			mStreamState = PrintStreamState.STREAMING;
			mIsTransitToStreamed = true;
			mSocket = new SocketConnector(mFilePath, mWaitTime);
			//PJL生成
			PjlGenerator pjl = new PjlGenerator(PdlType.getPdlTypeFromFtype(mFileType),
					mPreference.getNum(), mPreference.getDuplex(), mPreference.getColor());
			// An empty list throws IndexOutOfBoundsException here, before executeJpeg is reached.
			byte[] pjlData = pjl.getPjlByte(new File(mPathList.get(0)).getName());
			mSocket.setEndByte(pjl.getEndPjlByte());
			try {
				// An IOException ends the stream and goes to the caller, as in PrintJob.
				mSocket.executeJpeg(pjlData, mPathList);
			} catch (IOException e) {
				e.printStackTrace();
				mStreamState = PrintStreamState.STREAM_END;
				mSocket.stopStream();
				throw e;
			}
		} else {
			happenNeverAllowe();
		}
	}

}
