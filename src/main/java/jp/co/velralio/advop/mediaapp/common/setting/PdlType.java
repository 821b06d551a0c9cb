package jp.co.velralio.advop.mediaapp.common.setting;

public enum PdlType {
	PDF("pdf", new FileType[] {FileType.PDF}),
	XPS("xps", new FileType[] {FileType.XPS}),
	/**
	 * JPG files are also sent as the "tiff" PDL.
	 */
	TIFF("tiff", new FileType[] {FileType.JPG, FileType.TIFF});

	private String name;
	private FileType[] ftype;

	/**
	 * constructor
	 * @param name
	 * @param ftype
	 */
	private PdlType(String name, FileType[] ftype) {
		this.name = name;
		this.ftype = ftype;
	}

	/**
	 * name getter
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * ftype getter
	 * @return
	 */
	public FileType[] getFileTypes() {
		return ftype;
	}

	/**
	 * get string name from ft.
	 * @param ft
	 * @return
	 */
	public static String getStringFromFtype(FileType ft) {
		// ft must belong to one of the types above; DIR or null leaves pdlType null here.
		PdlType pdlType = getPdlTypeFromFtype(ft);
		return pdlType.name;
	}

	/**
	 * get PdlType from ft.
	 * @param ft
	 * @return
	 */
	public static PdlType getPdlTypeFromFtype(FileType ft) {
		// The first match in declaration order wins; unlisted types give null.
		for (PdlType type : PdlType.values()) {
			for (FileType ftype : type.ftype) {
				if (ftype == ft) {
					return type;
				}
			}
		}
		return null;
	}
}
