/*
 * Reads the file settings part of the device's capability once, in the constructor, into final
 * fields that the getters return unchanged. Format strings are mapped to FileSetting.FileFormat,
 * the file name limit to MaxLengthSupported and the start number range to MaxMinSupported, while
 * the time stamp choices stay the device's list.
 */
package jp.co.velralio.advop.mediaapp.common.scan.supported;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.velralio.advop.mediaapp.common.scan.FileSetting;
import jp.co.velralio.advop.mediaapp.common.setting.Conversions;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.MaxLengthElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.Capability;

/**
 * The file formats and file name limits the device reports. A null capability gives empty lists
 * and default limits instead of null fields.
 */
public final class FileSettingSupported {
	/**
	 * 対応可能なファイル形式
	 */
	private final List<FileSetting.FileFormat> fileFormatList;

	/**
	 * ファイル名の最大長
	 */
	private final MaxLengthSupported supportedFileName;

	/**
	 * ファイル名に日時を付加できるか : true/false
	 */
	private final List<Boolean> supportedNameTime;

	/**
	 * 開始番号に設定できる数値の最大値、最小値
	 */
	private final MaxMinSupported supportedStartNo;

	/**
	 * Format strings the app does not know are left out of the format list.
	 */
	public FileSettingSupported(Capability.FileSettingCapability fileSettingCapability) {
		if (fileSettingCapability != null) {
			fileFormatList = new ArrayList<FileSetting.FileFormat>();
			// Conversions.getList turns a missing or non-list value into an empty list; each
			// element is cast to String, so a non-string entry throws ClassCastException.
			for (Object str : Conversions.getList(fileSettingCapability.getFileFormatList())) {
				FileSetting.FileFormat format = FileSetting.FileFormat.fromString((String) str);
				if (format != null) {
					fileFormatList.add(format);
				}
			}
			MaxLengthElement fileName = fileSettingCapability.getFileName();
			// Without a file name element or its max length, the limit falls back to 0 with no
			// character type.
			supportedFileName = (fileName != null && fileName.getMaxLength() != null)
					? new MaxLengthSupported(fileName.getMaxLength(), fileName.getAvailableCharacterType())
					: new MaxLengthSupported(0, null);
			// The device's list object is kept as it is, not copied.
			supportedNameTime = Conversions.getList(fileSettingCapability.getFileNameTimeStampList());
			supportedStartNo = MaxMinSupported.getMaxMinSupported(fileSettingCapability.getStartNoRange());
		} else {
			// These lists are unmodifiable, so callers must only read them.
			fileFormatList = Collections.emptyList();
			supportedFileName = new MaxLengthSupported(0, null);
			supportedNameTime = Collections.emptyList();
			supportedStartNo = new MaxMinSupported();
		}
	}

	public List<FileSetting.FileFormat> getFileFormatList() {
		return fileFormatList;
	}

	public MaxLengthSupported getSupportedFileName() {
		return supportedFileName;
	}

	public List<Boolean> getSupportedNameTime() {
		return supportedNameTime;
	}

	public MaxMinSupported getSupportedStartNo() {
		return supportedStartNo;
	}
}
