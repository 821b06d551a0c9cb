package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.velralio.advop.mediaapp.appfw.appmanager.SmartSDKApplication;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.BinaryResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Request;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestHeader;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.RequestQuery;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.Response;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.FilePathResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.SsdkScannerFacade;

/**
 * Thumbnails of the pages of one scan job, for the scan preview. The page read last is kept, so
 * it can be decoded a second time (bounds pass, then the image) without another request.
 */
public class ScanThumbnail {

	private static final String CNAME = "ScanThumbnail";

	private static final String QUERY_KEY_PAGE_NO = "pageNo";

	private final SsdkScannerFacade mSsdkScanner;
	private final String mJobId;

	/** Data of the page read last, null when none was read. */
	private byte[] mThumbnailData;

	/** Rotation (degrees) of the page read last. */
	private int mRotate;

	/**
	 * コンストラクタ
	 *
	 * @param ssdkScanner スキャナAPI
	 * @param jobId スキャンジョブID
	 */
	public ScanThumbnail(SsdkScannerFacade ssdkScanner, String jobId) {
		mSsdkScanner = ssdkScanner;
		mJobId = jobId;
	}

	/**
	 * Reads the thumbnail of the page from the device, with its rotation.
	 *
	 * @param pageNo 頁番号（1～）
	 * @return the thumbnail data, or null when it cannot be read
	 */
	public InputStream getThumbnailInputStream(int pageNo) {
		mThumbnailData = null;
		mRotate = 0;
		try {
			Response<BinaryResponseBody> res = mSsdkScanner.getThumbnail(createRequest(pageNo, null), mJobId);
			if (res != null && res.getBody() != null) {
				mThumbnailData = res.getBody().toByteArray();
			}
		} catch (IOException e) {
			Logger.w(CNAME, "getThumbnail failed: " + e.getMessage());
		} catch (InvalidResponseException e) {
			Logger.w(CNAME, "getThumbnail failed: " + e.getStatusCode());
		}
		if (mThumbnailData == null) {
			return null;
		}
		mRotate = readRotate(pageNo);
		return new ByteArrayInputStream(mThumbnailData);
	}

	/**
	 * Returns the page read last once more.
	 *
	 * @return the thumbnail data, or null when none was read
	 */
	public InputStream getRetryInputStream() {
		if (mThumbnailData == null) {
			return null;
		}
		return new ByteArrayInputStream(mThumbnailData);
	}

	/**
	 * Rotation (degrees) that shows the page read last upright.
	 */
	public int getRotate() {
		return mRotate;
	}

	/**
	 * The rotation of a page is reported with its file path; without it the page is shown as read.
	 */
	private int readRotate(int pageNo) {
		try {
			Response<FilePathResponseBody> res = mSsdkScanner.getFilePath(createRequest(pageNo, "filePath"), mJobId);
			if (res != null && res.getBody() != null) {
				return res.getBody().getRotate();
			}
		} catch (IOException e) {
			Logger.w(CNAME, "getFilePath failed: " + e.getMessage());
		} catch (InvalidResponseException e) {
			Logger.w(CNAME, "getFilePath failed: " + e.getStatusCode());
		}
		return 0;
	}

	private Request createRequest(int pageNo, String getMethod) {
		RequestQuery query = new RequestQuery();
		query.put(QUERY_KEY_PAGE_NO, Integer.toString(pageNo));
		if (getMethod != null) {
			query.put("getMethod", getMethod);
		}
		RequestHeader header = new RequestHeader();
		header.put("X-Application-Id", SmartSDKApplication.getProductId());

		Request req = new Request();
		req.setQuery(query);
		req.setHeader(header);
		return req;
	}
}
