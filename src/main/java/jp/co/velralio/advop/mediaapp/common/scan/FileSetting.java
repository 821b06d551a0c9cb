package jp.co.velralio.advop.mediaapp.common.scan;

import java.util.HashMap;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;

/**
 * File the scan is stored as: format, single or multi page, compression and file name. getValue
 * sends every part that is set and omits the ones left null.
 */
public final class FileSetting implements ScanRequestAttribute {
	private static final String FILE_SETTING = "fileSetting";
	private static final String FILE_FORMAT = "fileFormat";
	private static final String MULTI_PAGE_FORMAT = "multiPageFormat";
	private static final String COMPRESSION_METHOD = "compressionMethod";
	private static final String COMPRESSION_LEVEL = "compressionLevel";
	private static final String FILE_NAME = "fileName";
	private static final String FILE_NAME_TIME_STAMP = "fileNameTimeStamp";
	private static final String START_NO = "startNo";

	private FileFormat fileFormat = null;
	private boolean multiPageFormat = false;
	private CompressionMethod compressionMethod = null;
	private CompressionLevel compressionLevel = null;
	private String fileName = null;
	private Boolean fileNameTimeStamp = null;
	private String startNo = null;

	@Override
	public Class<?> getCategory() {
		return FileSetting.class;
	}

	@Override
	public String getName() {
		return FILE_SETTING;
	}

	@Override
	public Object getValue() {
		Map<String, Object> values = new HashMap<>();
		if (fileFormat != null) {
			values.put(FILE_FORMAT, fileFormat.getValue());
		}
		values.put(MULTI_PAGE_FORMAT, multiPageFormat);
		if (compressionMethod != null) {
			values.put(COMPRESSION_METHOD, compressionMethod.getValue());
		}
		if (compressionLevel != null) {
			values.put(COMPRESSION_LEVEL, compressionLevel.getValue());
		}
		if (fileName != null) {
			values.put(FILE_NAME, fileName);
		}
		if (fileNameTimeStamp != null) {
			values.put(FILE_NAME_TIME_STAMP, fileNameTimeStamp);
		}
		if (startNo != null) {
			values.put(START_NO, startNo);
		}
		return values;
	}

	public FileFormat getFileFormat() {
		return fileFormat;
	}

	public void setFileFormat(FileFormat fileFormat) {
		this.fileFormat = fileFormat;
	}

	public boolean isMultiPageFormat() {
		return multiPageFormat;
	}

	public void setMultiPageFormat(boolean multiPageFormat) {
		this.multiPageFormat = multiPageFormat;
	}

	public void setCompressionMethod(CompressionMethod compressionMethod) {
		this.compressionMethod = compressionMethod;
	}

	public void setCompressionLevel(CompressionLevel compressionLevel) {
		this.compressionLevel = compressionLevel;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileNameTimeStamp(Boolean fileNameTimeStamp) {
		this.fileNameTimeStamp = fileNameTimeStamp;
	}

	public void setStartNo(String startNo) {
		this.startNo = startNo;
	}

	/**
	 * File formats the scan can be stored in.
	 */
	public enum FileFormat {
		TIFF_JPEG("tiff_jpeg"),
		PDF("pdf");

		private final String value;

		FileFormat(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Exact, case-sensitive match on the device's string. Null or an unknown string returns
		 * null.
		 */
		public static FileFormat fromString(String str) {
			for (FileFormat value : values()) {
				if (value.getValue().equals(str)) {
					return value;
				}
			}
			return null;
		}
	}

	/**
	 * Compression methods, named as in the scanner configuration.
	 */
	public enum CompressionMethod {
		MH("mh"),
		MR("mr"),
		MMR("mmr"),
		JPEG("jpeg");

		private final String value;

		CompressionMethod(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Exact, case-sensitive match. Null or an unknown string returns null.
		 */
		public static CompressionMethod fromString(String str) {
			for (CompressionMethod value : values()) {
				if (value.getValue().equals(str)) {
					return value;
				}
			}
			return null;
		}
	}

	/**
	 * Compression levels, named as in the scanner configuration.
	 */
	public enum CompressionLevel {
		LEVEL1("level1"),
		LEVEL2("level2"),
		LEVEL3("level3"),
		LEVEL4("level4"),
		LEVEL5("level5");

		private final String value;

		CompressionLevel(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Exact, case-sensitive match. Null or an unknown string returns null.
		 */
		public static CompressionLevel fromString(String str) {
			for (CompressionLevel value : values()) {
				if (value.getValue().equals(str)) {
					return value;
				}
			}
			return null;
		}
	}
}
