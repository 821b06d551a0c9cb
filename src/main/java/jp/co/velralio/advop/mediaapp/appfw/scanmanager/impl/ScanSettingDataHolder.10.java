package jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl;
import java.util.List;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.scan.AutoDensity;
import jp.co.velralio.advop.mediaapp.common.scan.Divide;
import jp.co.velralio.advop.mediaapp.common.scan.DivideSetting;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColor;
import jp.co.velralio.advop.mediaapp.common.scan.DropoutColorSetting;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorderSetting;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenterSetting;
import jp.co.velralio.advop.mediaapp.common.scan.LastPageOneSided;
import jp.co.velralio.advop.mediaapp.common.scan.Magnification;
import jp.co.velralio.advop.mediaapp.common.scan.MagnificationSize;
import jp.co.velralio.advop.mediaapp.common.scan.ManualDensity;
import jp.co.velralio.advop.mediaapp.common.scan.Ocr;
import jp.co.velralio.advop.mediaapp.common.scan.OcrSetting;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalOutputExit;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalReverseOrientation;
import jp.co.velralio.advop.mediaapp.common.scan.OriginalSizeCustomVertical;
import jp.co.velralio.advop.mediaapp.common.scan.ScanMethod;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ScanStamp;
import jp.co.velralio.advop.mediaapp.common.scan.SecuredPdfSetting;
import jp.co.velralio.advop.mediaapp.common.scan.SingleSideDualSideMix;
import jp.co.velralio.advop.mediaapp.common.scan.SkipBackSide;
import jp.co.velralio.advop.mediaapp.common.scan.supported.DivideSettingSupported;
import jp.co.velralio.advop.mediaapp.common.scan.supported.MaxLengthSupported;

/**
 * Holds the scan settings chosen in the UI with the supported value lists and defaults they are
 * checked against. Setters that check a supported list silently ignore values not in it, and many
 * setters also pass the new value to addContinueRequestSet.
 */
public class ScanSettingDataHolder {

	private int mSelectedPerSheets;
	private boolean mSelectedDivisionCheck;
	private ScanSettingData mSelectedMethod;
	private ScanSettingData mSelectedOutputExit;
	private SkipBackSide mSelectedSkipBackSide;
	private LastPageOneSided mSelectedLastPageOneSided;
	private Ocr mSelectedOcr;
	private OcrSetting.OcrLanguage mSelectedOcrLanguage;
	private Boolean mSelectedOmitBlankPage;
	private Boolean mSelectedAutoFileName;
	private Boolean mSelectedEncryption;
	private SecuredPdfSetting.EncryptionLevel mSelectedEncryptionLevel;
	private Boolean mSelectedDocumentSecurity;
	private SecuredPdfSetting.AllowPrint mSelectedAllowPrint;
	private Boolean mSelectedAllowEdit;
	private Boolean mSelectedAllowCopyAndExtract;
	private ScanStamp mSelectedScanStamp;
	private DropoutColorSetting mSelectedDropoutColorSetting;
	private ManualDensity mSelectedManualDensity;
	private AutoDensity mSelectedAutoDensity;
	private SingleSideDualSideMix mSelectedSingleSideDualSideMix;
	private Divide mSelectedDivide;
	private String mEncryptionPassword;
	private String mDocumentSecurityPassword;

	private List<Boolean> mSupportedAutoFileNameList;
	private List<Boolean> mSupportedOmitBlankPageList;
	private List<OcrSetting.OcrLanguage> mSupportedOcrLangList;
	private List<Ocr> mSupportedOcrList;
	private List<SkipBackSide> mSupportedSkipBackSideList;
	private List<LastPageOneSided> mSupportedLastPageOneSidedList;
	private List<ScanSettingData> mSupportedScanMethodList;
	private List<ScanSettingData> mSupportedOriginalOutputExitList;
	private DivideSettingSupported mSupportedDivideSetting;
	private MaxLengthSupported mSupportedEncPasswordLen;
	private List<SecuredPdfSetting.EncryptionLevel> mSupportedEncryptionLevelList;
	private List<Boolean> mSupportedEncryptionList;
	private List<Boolean> mSupportedDocumentSecurityList;
	private MaxLengthSupported mSupportedDocSecPasswordLen;
	private List<SecuredPdfSetting.AllowPrint> mSupportedAllowPrintList;
	private List<Boolean> mSupportedAllowEditList;
	private List<Boolean> mSupportedAllowCopyAndExtractList;
	private List<ScanStamp> mSupportedScanStampList;
	private List<AutoDensity> mSupportedAutoDensityList;
	private List<Divide> mSupportedDivideList;

	private Boolean   mDefAutoFileName;
	private Boolean   mDefOmitBlankPage;
	private OcrSetting.OcrLanguage mDefOcrLanguage;
	private boolean   mDefDivisionCheck;
	private Ocr       mDefOcr;
	private int       mDefPerSheets;
	private Boolean   mDefEncryption;
	private SecuredPdfSetting.EncryptionLevel mDefEncryptionLevel;
	private Boolean   mDefDocumentSecurity;
	private SecuredPdfSetting.AllowPrint mDefAllowPrint;
	private Boolean   mDefAllowEdit;
	private Boolean   mDefAllowCopyAndExtract;
	private Divide    mDefDivide;
	private EraseCenterSetting mEraseCenterSetting;

	private String mFileName;
	private boolean mIsFileNameWrong;
	private String mSelectedStartNo;
	private Boolean mSelectedFileNameTimeStamp;

	private Magnification mMagnification;
	private MagnificationSize mMagnificationSize;
	private Magnification mDefMagnification;
	private MagnificationSize mDefMagnificationSize;

	private DropoutColor mSelectedDropoutColor;
	private EraseCenter mSelectedEraseCenter;
	private EraseBorder mSelectedEraseBorder;
	private boolean mSelectedEraseBorderInputSame;
	private EraseBorderSetting mSelectedEraseBorderSetting;
	private OriginalReverseOrientation mSelectedOriginalReverseOrientation;

	/**
	 * Package-private with no setter shown in this class. getOcrSetting copies it only when it is
	 * non-null.
	 */
	OcrSetting.BlankPageSensitivityLevel mSelectedBlankPageSensitivityLevel;

	/**
	 * Builds a new object from getCustomSizeYRange() on every call, so a later range change shows
	 * up on the next call.
	 */
	public OriginalSizeCustomVertical getCustomYValue() {
		OriginalSizeCustomVertical value = new OriginalSizeCustomVertical(
				getCustomSizeYRange());
		return value;
	}

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String fileName) {
		mFileName = fileName;
		// Passes the value from getSelectedFileSettingValue(), not the raw name, so the file
		// setting is read after the name is stored.
		addContinueRequestSet(getSelectedFileSettingValue());
	}

	public boolean getIsFileNameWrong() {
		return mIsFileNameWrong;
	}

	public void setIsFileNameWrong(boolean isFileNameWrong) {
		this.mIsFileNameWrong = isFileNameWrong;
	}

	public String getSelectedStartNo() {
		return mSelectedStartNo;
	}

	public void setSelectedStartNo(String data) {
		// Stored without validation and not passed to addContinueRequestSet.
		mSelectedStartNo = data;
	}

	public Boolean getSelectedFileNameTimeStamp() {
		return mSelectedFileNameTimeStamp;
	}

	public void setSelectedFileNameTimeStamp(Boolean data) {
		// Stored without validation and not passed to addContinueRequestSet.
		mSelectedFileNameTimeStamp = data;
	}

	/**
	 * Get the magnification property.
	 * 
	 * @return the magnification
	 */
	public Magnification getMagnification() {
		return mMagnification;
	}

	/**
	 * Set the magnification property, this also updates the PDF, magnification,
	 * original size and resolution enable states.
	 * 
	 * @param magnification
	 *            the magnification to set
	 * @return the result of the resolution enable update for magnification
	 */
	public int setMagnification(Magnification magnification) {
		// The field is stored first because the next line reads it back through
		// getMagnification(), and the enable checks below see the new value.
		this.mMagnification = magnification;
		addContinueRequestSet(getMagnification());
		changePdfSettingEnable();
		changeMagnificationEnable(magnification);
		changeOriginalSizeEnableCheck();
		// The caller gets the result of the resolution enable update, which runs last so it sees
		// the PDF, magnification and original size states already changed above.
		return changeResoEnableForMagnification();
	}

	/**
	 * Get the magnification size.
	 * 
	 * @return the magnification size.
	 */
	public MagnificationSize getMagnificationSize() {
		return mMagnificationSize;
	}

	/**
	 * Set magnification size value.
	 * 
	 * @param magnificationSize
	 *            magnification size value to set
	 */
	public void setMagnificationSize(MagnificationSize magnificationSize) {
		this.mMagnificationSize = magnificationSize;
		// A null size is stored, which clears the selection, but it is not passed to
		// addContinueRequestSet.
		if (magnificationSize != null) {
			addContinueRequestSet(magnificationSize);
		}
	}

	/**
	 * Reset the magnification setting to its default values.
	 */
	public void resetMagnificationSetting() {
		// Magnification is reset before size, so the size default is stored after the enable
		// checks triggered by the magnification change.
		setMagnification(mDefMagnification);
		setMagnificationSize(mDefMagnificationSize);
	}

	/**
	 * Get selected scan method.
	 * 
	 * @return selected scan method.
	 */
	public ScanSettingData getSelectedMethod() {
		return mSelectedMethod;
	}

	/**
	 * Get selected scan method.
	 * 
	 * @return selected scan method.
	 */
	public ScanMethod getSelectedMethodValue() {
		// The stored data's request attribute is cast to ScanMethod; any other attribute type
		// throws ClassCastException.
		return (ScanMethod) mSelectedMethod.getScanRequestAttribute();
	}

	/**
	 * Set scan method.
	 * 
	 * @param data
	 *            method to set
	 */
	public void setSelectedMethod(ScanSettingData data) {
		if ((data != null) && mSupportedScanMethodList.contains(data)) {
			mSelectedMethod = data;
			// Checks the resource string, not the request attribute. NORMAL always forces the
			// single/dual side mix OFF. Any other method turns it ON only while the scan job is
			// not stopped and divide is not ON, because divide and the mix are kept from both
			// being ON.
			if (mSelectedMethod.getResource().equals(
					ScanMethod.NORMAL.toString())) {
				setSelectedSingleSideDualSideMix(SingleSideDualSideMix.OFF);
			} else
				if (!MediaAppApplication.getIns().getScanFacade()
						.isScanStateJobStopped()
						&& !Divide.ON.equals(getSelectedDivide())) {
				setSelectedSingleSideDualSideMix(SingleSideDualSideMix.ON);
			}
			// This runs after the mix update, so the mix value is passed to addContinueRequestSet
			// before the method attribute.
			addContinueRequestSet(data.getScanRequestAttribute());
		}
	}

	/**
	 * Get selected original for output exit.
	 * 
	 * @return selected output exit
	 */
	public ScanSettingData getSelectedOutputExit() {
		return mSelectedOutputExit;
	}

	/**
	 * Get selected original for output exit.
	 * 
	 * @return selected output exit
	 */
	public OriginalOutputExit getSelectedOutputExitValue() {
		// The stored data's request attribute is cast to OriginalOutputExit; any other attribute
		// type throws ClassCastException.
		return (OriginalOutputExit) mSelectedOutputExit
				.getScanRequestAttribute();
	}

	/**
	 * Set original for selected output exit.
	 * 
	 * @param data
	 *            output exit to set.
	 */
	public void setSelectedOutputExit(ScanSettingData data) {
		if (mSupportedOriginalOutputExitList.contains(data)) {
			mSelectedOutputExit = data;
			addContinueRequestSet(data.getScanRequestAttribute());
		}
	}

	/**
	 * Get selected settings for skip back side.
	 * 
	 * @return skip back size.
	 */
	public SkipBackSide getSelectedSkipBackSide() {
		return mSelectedSkipBackSide;
	}

	/**
	 * Set settings for skip back side.
	 * 
	 * @param data
	 *            skip back side to set.
	 */
	public void setSelectedSkipBackSide(SkipBackSide data) {
		if (mSupportedSkipBackSideList.contains(data)) {
			mSelectedSkipBackSide = data;
			addContinueRequestSet(mSelectedSkipBackSide);
		}
	}

	/**
	 * Get selected settings for last page one sided.
	 * 
	 * @return last page one sided.
	 */
	public LastPageOneSided getSelectedLastPageOneSided() {
		return mSelectedLastPageOneSided;
	}

	/**
	 * Set settings for last page one sided.
	 * 
	 * @param data
	 *            last page one sided to set.
	 */
	public void setSelectedLastPageOneSided(LastPageOneSided data) {
		if (mSupportedLastPageOneSidedList.contains(data)) {
			mSelectedLastPageOneSided = data;
			addContinueRequestSet(mSelectedLastPageOneSided);
		}
	}

	/**
	 * Get OCR setting.
	 * 
	 * @return the instance
	 */
	public Ocr getSelectedOcr() {
		return mSelectedOcr;
	}

	/**
	 * Set settings for OCR.
	 * 
	 * @param data
	 *            settings of OCR to instance
	 */
	public void setSelectedOcr(Ocr data) {
		if (mSupportedOcrList.contains(data)) {
			mSelectedOcr = data;
			// A new OCR value re-runs the resolution enable check. The OCR value itself is not
			// passed to addContinueRequestSet here.
			changeResolutionSettingEnableCheck();
		}
	}

	/**
	 * Get OCR settings.
	 * 
	 * @return the instance
	 */
	public OcrSetting getOcrSetting() {
		// Returns a new object on each call. The sensitivity level is copied only when one was
		// selected, so otherwise OcrSetting keeps its own value.
		OcrSetting rtn = new OcrSetting();
		rtn.setOcrLanguage(mSelectedOcrLanguage);
		rtn.setOmitBlankPage(mSelectedOmitBlankPage);
		rtn.setAutoFileName(mSelectedAutoFileName);
		if (mSelectedBlankPageSensitivityLevel != null) {
			rtn.setBlankPageSensitivityLevel(mSelectedBlankPageSensitivityLevel);
		}
		return rtn;
	}

	/**
	 * Get the selected language to be utilized when using OCR.
	 * 
	 * @return language to use in OCR
	 */
	public OcrSetting.OcrLanguage getSelectedOcrLanguage() {
		return mSelectedOcrLanguage;
	}

	/**
	 * Set the language to be utilized when using OCR.
	 * 
	 * @param data
	 *            language to be used in OCR.
	 */
	public void setSelectedOcrLanguage(OcrSetting.OcrLanguage data) {
		if (mSupportedOcrLangList.contains(data)) {
			mSelectedOcrLanguage = data;
		}
	}

	/**
	 * Get whether blank pages are omitted during OCR.
	 * 
	 * @return omit blank page setting
	 */
	public Boolean getSelectedOmitBlankPage() {
		return mSelectedOmitBlankPage;
	}

	/**
	 * Set whether blank pages are omitted during OCR.
	 * 
	 * @param data
	 *            omit blank page setting to set.
	 */
	public void setSelectedOmitBlankPage(Boolean data) {
		if (mSupportedOmitBlankPageList.contains(data)) {
			mSelectedOmitBlankPage = data;
		}
	}

	/**
	 * Get the status that sets the method to decide the filename to be used.
	 * 
	 * @return filename decide status
	 */
	public Boolean getSelectedAutoFileName() {
		return mSelectedAutoFileName;
	}

	/**
	 * Set whether the filename is decided automatically in OCR.
	 * 
	 * @param data
	 *            the setting to be used in OCR to set the methods to decide on
	 *            the filename
	 */
	public void setSelectedAutoFileName(Boolean data) {
		if (mSupportedAutoFileNameList.contains(data)) {
			mSelectedAutoFileName = data;
		}
	}

	/**
	 * reset OCR setting value.
	 * 
	 */
	public void resetOcrSetting() {
		// Each default is checked against its supported list; an unsupported default leaves the
		// current value.
		setSelectedOcr(mDefOcr);
		setSelectedOmitBlankPage(mDefOmitBlankPage);
		setSelectedAutoFileName(mDefAutoFileName);
		setSelectedOcrLanguage(mDefOcrLanguage);
	}

	/**
	 * Returns the setting for secured PDF.
	 * 
	 * @return the secured PDF setting
	 */
	public SecuredPdfSetting getSecuredPdfSetting() {
		// Returns a new object on each call, so changing it does not change this holder.
		SecuredPdfSetting rtn = new SecuredPdfSetting();
		rtn.setEncryption(mSelectedEncryption);
		rtn.setEncryptionPassword(mEncryptionPassword);
		rtn.setEncryptionLevel(mSelectedEncryptionLevel);
		rtn.setDocumentSecurity(mSelectedDocumentSecurity);
		rtn.setDocumentSecurityPassword(mDocumentSecurityPassword);
		rtn.setAllowPrint(mSelectedAllowPrint);
		rtn.setAllowEdit(mSelectedAllowEdit);
		rtn.setAllowCopyAndExtract(mSelectedAllowCopyAndExtract);
		return rtn;
	}

	/**
	 * Returns the setting for secured PDF invalid.
	 * 
	 * @return the secured PDF setting
	 */
	public SecuredPdfSetting getSecuredPdfInvalidSetting() {
		// Builds a PDF setting with encryption and document security OFF and no passwords. The
		// remaining fields come from the defaults, not the current selection, and the selected
		// values in this holder are left unchanged.
		SecuredPdfSetting rtn = new SecuredPdfSetting();
		rtn.setEncryption(false);
		rtn.setEncryptionPassword(null);
		rtn.setEncryptionLevel(mDefEncryptionLevel);
		rtn.setDocumentSecurity(false);
		rtn.setDocumentSecurityPassword(null);
		rtn.setAllowPrint(mDefAllowPrint);
		rtn.setAllowEdit(mDefAllowEdit);
		rtn.setAllowCopyAndExtract(mDefAllowCopyAndExtract);
		return rtn;
	}

	/**
	 * Get Encryption setting value.
	 * 
	 * @return Encryption value
	 */
	public Boolean getSelectedEncryption() {
		return mSelectedEncryption;
	}

	/**
	 * Set Encryption setting value.
	 * 
	 * @param data
	 *            Encryption value
	 */
	public void setSelectedEncryption(Boolean data) {
		if (mSupportedEncryptionList.contains(data)) {
			mSelectedEncryption = data;
		}
	}

	/**
	 * Get encryption password setting value.
	 * 
	 * @return encryption password
	 */
	public String getEncryptionPassword() {
		return mEncryptionPassword;
	}

	/**
	 * Set encryption password setting type value
	 * 
	 * @param data
	 *            encryption password
	 */
	public void setEncryptionPassword(String data) {
		if (mSupportedEncPasswordLen != null) {
			// Null is accepted and clears the password. Otherwise the length limit is inclusive:
			// with a maximum of 32, a 32-character password is stored and a 33-character one is
			// ignored. When no length limit is known, nothing is stored, not even null.
			if ((data == null)
					|| (data.length() <= mSupportedEncPasswordLen.getMaxLength())) {
				mEncryptionPassword = data;
			}
		}
	}

	/**
	 * Get Encryption Level setting value.
	 * 
	 * @return Encryption Level value
	 */
	public SecuredPdfSetting.EncryptionLevel getSelectedEncryptionLevel() {
		return mSelectedEncryptionLevel;
	}

	/**
	 * Set Encryption Level setting value.
	 * 
	 * @param data
	 *            Encryption Level value
	 */
	public void setSelectedEncryptionLevel(SecuredPdfSetting.EncryptionLevel data) {
		if (mSupportedEncryptionLevelList.contains(data)) {
			mSelectedEncryptionLevel = data;
			// Encryption level and allow print each re-run the other's enable check, so changing
			// either can change whether the other is selectable.
			changeAllowPrintSettingEnableCheck();
		}
	}

	/**
	 * Get document security setting value.
	 * 
	 * @return document security setting value.
	 */
	public Boolean getSelectedDocumentSecurity() {
		return mSelectedDocumentSecurity;
	}

	/**
	 * Set document security setting value.
	 * 
	 * @param data
	 *            document security setting value to set.
	 */
	public void setSelectedDocumentSecurity(Boolean data) {
		if (mSupportedDocumentSecurityList.contains(data)) {
			mSelectedDocumentSecurity = data;
		}
	}

	/**
	 * Get document security password.
	 * 
	 * @return document security password.
	 */
	public String getDocumentSecurityPassword() {
		return mDocumentSecurityPassword;
	}

	/**
	 * Set document security password.
	 * 
	 * @param data
	 *            document security password to set
	 */
	public void setDocumentSecurityPassword(String data) {
		if (mSupportedDocSecPasswordLen != null) {
			// Same rule as the encryption password: null clears, a length equal to the maximum is
			// accepted, and a longer one is ignored. Nothing is stored when no length limit is
			// known.
			if ((data != null)
					&& (data.length() > mSupportedDocSecPasswordLen
							.getMaxLength())) {
				return;
			}
			mDocumentSecurityPassword = data;
		}
	}

	/**
	 * Get allow printing setting value.
	 * 
	 * @return allow printing setting value.
	 */
	public SecuredPdfSetting.AllowPrint getSelectedAllowPrint() {
		return mSelectedAllowPrint;
	}

	/**
	 * Set allow printing setting value.
	 * 
	 * @param data
	 *            allow printing value to set.
	 */
	public void setSelectedAllowPrint(SecuredPdfSetting.AllowPrint data) {
		if (mSupportedAllowPrintList.contains(data)) {
			mSelectedAllowPrint = data;
			// This is the counterpart of the check in setSelectedEncryptionLevel.
			changeEncryptionLevelSettingEnableCheck();
		}
	}

	/**
	 * Get allow editing setting value.
	 * 
	 * @return allow editing setting value
	 */
	public Boolean getSelectedAllowEdit() {
		return mSelectedAllowEdit;
	}

	/**
	 * Set allow editing setting value.
	 * 
	 * @param data
	 *            allow editing value to set.
	 */
	public void setSelectedAllowEdit(Boolean data) {
		if (mSupportedAllowEditList.contains(data)) {
			mSelectedAllowEdit = data;
		}
	}

	/**
	 * Get allow copying and extracting setting value.
	 * 
	 * @return allow copying and extracting setting value
	 */
	public Boolean getSelectedAllowCopyAndExtract() {
		return mSelectedAllowCopyAndExtract;
	}

	/**
	 * Set allow copying and extracting setting value.
	 * 
	 * @param data
	 *            copying and extracting setting value to set.
	 */
	public void setSelectedAllowCopyAndExtract(Boolean data) {
		if (mSupportedAllowCopyAndExtractList.contains(data)) {
			mSelectedAllowCopyAndExtract = data;
		}
	}

	/**
	 * Reset secured PDF setting value.
	 * 
	 */
	public void resetSecuredPdfSetting() {
		// Every value goes through its setter, so a default not in the supported list leaves the
		// previous selection. The level is set before allow print, so allow print sees the default
		// level when its own enable check runs.
		setSelectedEncryption(mDefEncryption);
		// Null clears the password only when a length limit is known; see setEncryptionPassword.
		setEncryptionPassword(null);
		setSelectedEncryptionLevel(mDefEncryptionLevel);
		setSelectedDocumentSecurity(mDefDocumentSecurity);
		setDocumentSecurityPassword(null);
		setSelectedAllowPrint(mDefAllowPrint);
		setSelectedAllowEdit(mDefAllowEdit);
		setSelectedAllowCopyAndExtract(mDefAllowCopyAndExtract);
	}

	/**
	 * Get selected value for divide.
	 * 
	 * @return selected divide value.
	 */
	public Divide getSelectedDivide() {
		return mSelectedDivide;
	}

	/**
	 * Set divide setting value.
	 * 
	 * @param data
	 *            divide value.
	 */
	public void setSelectedDivide(Divide data) {
		if (mSupportedDivideList.contains(data)) {
			mSelectedDivide = data;
			// This mirrors setSelectedMethod. Divide ON always forces the mix OFF. Divide OFF
			// turns the mix back ON only if it is currently OFF, the method is not NORMAL and the
			// scan job is not stopped.
			if (Divide.ON.equals(mSelectedDivide)) {
				setSelectedSingleSideDualSideMix(SingleSideDualSideMix.OFF);
			} else if (Divide.OFF.equals(mSelectedDivide)
					&& (SingleSideDualSideMix.OFF == getSelectedSingleSideDualSideMix())
					&& (ScanMethod.NORMAL != getSelectedMethodValue())
					&& !MediaAppApplication.getIns().getScanFacade()
							.isScanStateJobStopped()) {
				setSelectedSingleSideDualSideMix(SingleSideDualSideMix.ON);
			}
		}
	}

	/**
	 * Get divide settings.
	 * 
	 * @return divide settings.
	 */
	public DivideSetting getDivideSetting() {
		DivideSetting rtn = new DivideSetting();
		rtn.setPerSheets(mSelectedPerSheets);
		rtn.setDivisionCheck(mSelectedDivisionCheck);
		return rtn;
	}

	/**
	 * get per sheet value for divide.
	 * 
	 * @return per sheet value for divide.
	 */
	public int getSelectedPerSheets() {
		return mSelectedPerSheets;
	}

	/**
	 * Set per sheet value for divide.
	 * 
	 * @param data
	 *            per sheet value for divide.
	 */
	public void setSelectedPerSheets(int data) {
		if (mSupportedDivideSetting != null) {
			// Both bounds are inclusive: with min 2 and max 100, 2 and 100 are stored while 1 and
			// 101 are ignored. With no supported divide setting, every value is ignored.
			int min = Integer.valueOf(mSupportedDivideSetting
					.getSupportedPerSheets().getMinValue());
			int max = Integer.valueOf(mSupportedDivideSetting
					.getSupportedPerSheets().getMaxValue());
			if ((min <= data) && (data <= max)) {
				mSelectedPerSheets = data;
			}
		}
	}

	/**
	 * get divide check value.
	 * 
	 * @return divide check value.
	 */
	public boolean getSelectedDivisionCheck() {
		return mSelectedDivisionCheck;
	}

	/**
	 * Set divide check value.
	 * 
	 * @param data
	 *            divide check value to set.
	 */
	public void setSelectedDivisionCheck(boolean data) {
		if (mSupportedDivideSetting != null) {
			// The boolean is autoboxed before the lookup in the supported list.
			if (mSupportedDivideSetting.getSupportedDivisionCheck().contains(
					data)) {
				mSelectedDivisionCheck = data;
			}
		}
	}

	/**
	 * reset divide setting value.
	 * 
	 */
	public void resetDivideSetting() {
		// Divide is reset through its setter, so the single/dual side mix is adjusted as in
		// setSelectedDivide.
		setSelectedDivide(mDefDivide);
		setSelectedPerSheets(mDefPerSheets);
		setSelectedDivisionCheck(mDefDivisionCheck);
	}

	/**
	 * Get dropout color setting value.
	 * 
	 * @return dropout color setting value.
	 */
	public DropoutColor getSelectedDropoutColor() {
		return mSelectedDropoutColor;
	}

	/**
	 * set value for dropout color.
	 * 
	 * @param dropoutColor
	 *            Value of dropout color to set.
	 */
	public void setSelectedDropoutColor(DropoutColor dropoutColor) {
		mSelectedDropoutColor = dropoutColor;
		// The auto density enable state is re-evaluated before the colour is passed to
		// addContinueRequestSet.
		changeAutoDensityEnableCheck();
		addContinueRequestSet(mSelectedDropoutColor);
	}

	/**
	 * get dropout color setting.
	 * 
	 * @return dropout color setting
	 */
	public DropoutColorSetting getSelectedDropoutColorSetting() {
		return mSelectedDropoutColorSetting;
	}

	/**
	 * Set value for dropout color.
	 * 
	 * @param dropoutColorSetting
	 *            value for dropout color to set.
	 */
	public void setSelectedDropoutColorSetting(
			DropoutColorSetting dropoutColorSetting) {
		mSelectedDropoutColorSetting = dropoutColorSetting;
		addContinueRequestSet(mSelectedDropoutColorSetting);
	}

	/**
	 * Get manual density value.
	 * 
	 * @return manual density value.
	 */
	public ManualDensity getSelectedManualDensity() {
		return mSelectedManualDensity;
	}

	/**
	 * Set manual density setting value.
	 * 
	 * @param manualDensity
	 *            manual density setting value to set.
	 */
	public void setSelectedManualDensity(ManualDensity manualDensity) {
		mSelectedManualDensity = manualDensity;
		addContinueRequestSet(mSelectedManualDensity);
	}

	/**
	 * get auto density value.
	 * 
	 * @return auto density value.
	 */
	public AutoDensity getSelectedAutoDensity() {
		return mSelectedAutoDensity;
	}

	/**
	 * Set auto density value.
	 * 
	 * @param data
	 *            auto density value to set.
	 */
	public void setSelectedAutoDensity(AutoDensity data) {
		if (mSupportedAutoDensityList.contains(data)) {
			mSelectedAutoDensity = data;
			addContinueRequestSet(mSelectedAutoDensity);
		}
	}

	/**
	 * Get selected erase center setting value.
	 * 
	 * @return selected erase center setting value.
	 */
	public EraseCenter getSelectedEraseCenter() {
		return mSelectedEraseCenter;
	}

	/**
	 * set value for erase center setting.
	 * 
	 * @param data
	 *            value for erase center setting.
	 */
	public void setSelectedEraseCenter(EraseCenter data) {
		mSelectedEraseCenter = data;
		// Erase center can change which original sizes are selectable, so that check runs before
		// the value is passed on.
		changeOriginalSizeEnableCheck();
		addContinueRequestSet(mSelectedEraseCenter);
	}

	/**
	 * get erase center value setting.
	 * 
	 * @return erase center value setting.
	 */
	public EraseCenterSetting getEraseCenterSetting() {
		return mEraseCenterSetting;
	}

	/**
	 * Set erase center setting value.
	 * 
	 * @param eraseCenterSetting
	 *            erase center setting value to set.
	 */
	public void setEraseCenterSetting(EraseCenterSetting eraseCenterSetting) {
		mEraseCenterSetting = eraseCenterSetting;
		addContinueRequestSet(mEraseCenterSetting);
	}

	/**
	 * Get selected erase border setting value.
	 * 
	 * @return selected erase border setting value.
	 */
	public EraseBorder getSelectedEraseBorder() {
		return mSelectedEraseBorder;
	}

	/**
	 * Set erase border setting value.
	 * 
	 * @param data
	 *            erase border setting value to set.
	 */
	public void setSelectedEraseBorder(EraseBorder data) {
		mSelectedEraseBorder = data;
		// Erase border can change which original sizes are selectable, so that check runs before
		// the value is passed on.
		changeOriginalSizeEnableCheck();
		addContinueRequestSet(mSelectedEraseBorder);
	}

	/**
	 * get input same value for erase border.
	 * 
	 * @return input same value for erase border.
	 */
	public boolean getSelectedEraseBorderInputSame() {
		return mSelectedEraseBorderInputSame;
	}

	/**
	 * Set input same value for erase border.
	 * 
	 * @param data
	 *            input same value for erase border.
	 */
	public void setSelectedEraseBorderInputSame(boolean data) {
		// This value is only stored; it is not passed to addContinueRequestSet.
		mSelectedEraseBorderInputSame = data;
	}

	/**
	 * get erase border settings.
	 * 
	 * @return erase border settings.
	 */
	public EraseBorderSetting getEraseBorderSetting() {
		return mSelectedEraseBorderSetting;
	}

	/**
	 * set erase border settings.
	 * 
	 * @param eraseBorderSetting
	 *            erase border settings to set.
	 */
	public void setEraseBorderSetting(EraseBorderSetting eraseBorderSetting) {
		mSelectedEraseBorderSetting = eraseBorderSetting;
		addContinueRequestSet(mSelectedEraseBorderSetting);
	}

	/**
	 * get single side dual side mix setting.
	 * 
	 * @return single side dual side mix setting.
	 */
	public SingleSideDualSideMix getSelectedSingleSideDualSideMix() {
		return mSelectedSingleSideDualSideMix;
	}

	/**
	 * set single side dual side mix setting.
	 * 
	 * @param data
	 *            single side dual side mix setting to set.
	 */
	public void setSelectedSingleSideDualSideMix(SingleSideDualSideMix data) {
		// No supported-list check is done here. Callers such as setSelectedMethod and
		// setSelectedDivide rely on this to force the value.
		mSelectedSingleSideDualSideMix = data;
		addContinueRequestSet(mSelectedSingleSideDualSideMix);
	}

	/**
	 * get scan stamp setting.
	 * 
	 * @return scan stamp setting.
	 */
	public ScanStamp getSelectedScanStamp() {
		return mSelectedScanStamp;
	}

	/**
	 * set scan stamp setting.
	 * 
	 * @param data
	 *            scan stamp setting to set.
	 */
	public void setSelectedScanStamp(ScanStamp data) {
		if (mSupportedScanStampList.contains(data)) {
			mSelectedScanStamp = data;
			addContinueRequestSet(mSelectedScanStamp);
		}
	}

	/**
	 * Get selected original reverse orientation setting value.
	 * 
	 * @return selected original reverse orientation setting value.
	 */
	public OriginalReverseOrientation getSelectedOriginalReverseOrientation() {
		return this.mSelectedOriginalReverseOrientation;
	}

}
