/*
 * Pulls the printer's capabilities, configuration, conflict rules and paper-tray state from the
 * PrintSSDK singleton, converts the SDK's strings into the app's enum types, and caches the
 * results in four holder objects that the getters below read back. updatePrintParameter does the
 * full refresh, reached through prepare or receivePrinterSettingChanged, so the cached getters
 * return data only after one of those has run. getCurrentTrayInfoMap re-queries trays live and
 * returns a fresh map instead of updating the tray holder, though it does overwrite the cached
 * tray priority list and startup info. mStartUpInfo is shared state: the tray loops refresh it and
 * getManualTray reads it to resolve the manual tray's paper. isGetConflictData records whether
 * conflict data was fetched, and updateSsdkConfliction uses it to decide whether to fetch again.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintEventListener;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrintTrayInfo;
import jp.co.velralio.advop.mediaapp.appfw.printmanager.PrinterCapability;
import jp.co.velralio.advop.mediaapp.common.define.FunctionKind;
import jp.co.velralio.advop.mediaapp.common.define.State;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.printer.Color;
import jp.co.velralio.advop.mediaapp.common.printer.Combine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineLine;
import jp.co.velralio.advop.mediaapp.common.printer.CombineOrderList;
import jp.co.velralio.advop.mediaapp.common.printer.Fold;
import jp.co.velralio.advop.mediaapp.common.printer.MagnificationRange;
import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTrayStatus;
import jp.co.velralio.advop.mediaapp.common.printer.PrintAttribute;
import jp.co.velralio.advop.mediaapp.common.printer.PrintResolution;
import jp.co.velralio.advop.mediaapp.common.printer.PrintSide;
import jp.co.velralio.advop.mediaapp.common.printer.Punch;
import jp.co.velralio.advop.mediaapp.common.printer.SheetCollate;
import jp.co.velralio.advop.mediaapp.common.printer.Staple;
import jp.co.velralio.advop.mediaapp.common.printer.TrayKind;
import jp.co.velralio.advop.mediaapp.common.printer.TrayMove;
import jp.co.velralio.advop.mediaapp.common.printer.TrayPriority;
import jp.co.velralio.advop.mediaapp.common.printer.UserCodeRestrictedFunc;
import jp.co.velralio.advop.mediaapp.common.setting.PdlType;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException;
import jp.co.velralio.advop.mediaapp.common.ssdk.common.MagnificationElement;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.Capability;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.Configuration;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetConfigurationResponseBody.BitSwitchSettings;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetConfigurationResponseBody.TraySettings;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetConflictingResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetStartUpInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetStartUpInfoResponseBody.GetPrinterInfoResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetStartUpInfoResponseBody.GetPrinterInfoResponseBody.InputTray;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetStartUpInfoResponseBody.GetPrinterInfoResponseBody.InputTrayArray;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.printer.GetStartUpInfoResponseBody.GetPrinterInfoResponseBody.InputTraysInfo;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.GetTraysResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.GetTraysResponseBody.InputTrays;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.status.GetTraysResponseBody.InputTraysArray;

/**
 * 印刷パラメータ情報を管理するクラス.<br>
 * 機能を統括する.<br>
 */
public class PrintSystem {

	/**
	 * Tag passed as the first argument of every Logger call in this class.
	 */
	static final String CNAME = "PrintSystem";

	/**
	 * 内部競合リスト(吸い出し不可の競合情報)
	 */
	private static final PrintAttribute[][] INTERNAL_CONFLICTION_LIST = {
			{MagnificationRange.FITTING, PaperTray.AUTO},
			{MagnificationRange.FITTING, SheetCollate.COLLATE_ROTATE},
	};

	/**
	 * プリントイベントリスナ
	 */
	private PrintEventListener mListener = null;

	/**
	 * プリンタケイパビリティ
	 */
	private CapabilityDataHolder mCapabilityDataHolder = new CapabilityDataHolder();

	/**
	 * プリンタコンフィグレーション
	 */
	private ConfigurationDataHolder mConfigurationDataHolder = new ConfigurationDataHolder();

	/**
	 * プリンタ競合
	 */
	private ConflictionDataHolder mConflictionDataHolder = new ConflictionDataHolder();
	/**
	 * Set by each PDL's conflict fetch, so after a loop over several PDLs it reflects only the
	 * last PDL's response; when false, updateSsdkConfliction fetches conflicts again.
	 */
	private boolean isGetConflictData = false;

	/**
	 * システムが保持しうる給紙トレイの情報
	 */
	private SystemTrayDataHolder mSystemTrayHolder = new SystemTrayDataHolder();

	/**
	 * 起動時情報(給紙トレイ情報を含む)
	 */
	private GetStartUpInfoResponseBody mStartUpInfo = null;

	/**
	 * 印刷制約情報を更新する.
	 * @throws IOException  java.io.IOException
	 * @throws InvalidResponseException  jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException
	 * @throws Exception
	 */
	void prepare() throws IOException, InvalidResponseException, Exception {

		// Same work as updatePrintParameter, including the early return when printing is
		// disconnected.
		updatePrintParameter();
	}

	/**
	 * 印刷機能が利用可能な場合、印刷制約情報を更新する.
	 * state = 未接続の場合、本メソッドによる通信を行わない.
	 * @throws IOException  java.io.IOException
	 * @throws InvalidResponseException  jp.co.velralio.advop.mediaapp.common.ssdk.common.InvalidResponseException
	 * @throws Exception
	 */
	void updatePrintParameter() throws IOException, InvalidResponseException, Exception {

		// 未接続の場合、通信しない
		Map<FunctionKind, State> stateMap = MediaAppApplication.getIns().getCheetahFacade().getState();
		// Only an explicit DISCONNECTED skips the refresh; a missing PRINT entry gives null, which
		// does not match, so communication goes ahead. On the skip path every holder keeps
		// whatever an earlier call stored.
		if (State.DISCONNECTED == stateMap.get(FunctionKind.PRINT)) {
			Logger.i(CNAME, "print can't used");
			return;
		}

		// ケイパビリティ
		PrintSSDK ssdk = PrintSSDK.getIns();
		// The PDL list is stored before any capability is fetched, so if a later SDK call or parse
		// throws, the holder can list PDLs that have no capability entry.
		List<PdlType> pdlList = ssdk.getSupportedPdl();
		mCapabilityDataHolder.setPdlList(pdlList);

		// Builds one CapabilityData per PDL; every list below follows the same rule: a null or
		// empty SDK list leaves the field null, and strings the enum's getValue does not recognise
		// are dropped, so a non-empty SDK list of unknown strings yields an empty, non-null list.
		for (final PdlType pdl : pdlList) {
			Capability cap = ssdk.getCapability(pdl);
			List<Color> colorList = null;
			// カラー
			List<String> ssdkColorList = cap.getPrintColorList();
			if (ssdkColorList != null && ssdkColorList.size() > 0) {
				colorList = new ArrayList<Color>();
				for (String color : ssdkColorList) {
					Color c = Color.getValue(color);
					if (c != null) {
						colorList.add(c);
					}
				}
			}

			List<PrintSide> duplexList = null;
			// 両面
			List<String> ssdkDuplexList = cap.getPrintSideList();
			if (ssdkDuplexList != null && ssdkDuplexList.size() > 0) {
				duplexList = new ArrayList<PrintSide>();
				for (String duplex : ssdkDuplexList) {
					PrintSide d = PrintSide.getValue(duplex);
					if (d != null) {
						duplexList.add(d);
					}
				}
			}

			// 部数 (初期: MAX 999)
			int maxCopies = 999;
			// Defaults to 999 when the SDK gives no range; a non-numeric max makes parseInt throw,
			// which aborts the whole update for this and all later PDLs.
			if (cap.getCopiesRange() != null) {
				maxCopies = Integer.parseInt(cap.getCopiesRange().getMaxValue());
			}

			// Custom paper bounds stay 0.0 on both sides when the SDK reports no range for that
			// axis; each axis is handled independently.
			double maxCustomHorizontal = 0.0;
			double minCustomHorizontal = 0.0;
			double maxCustomVertical = 0.0;
			double minCustomVertical = 0.0;
			if (cap.getPaperSizeCustomHorizontalRange() != null) {
				maxCustomHorizontal = Double.parseDouble(cap.getPaperSizeCustomHorizontalRange().getMaxValue());
				minCustomHorizontal = Double.parseDouble(cap.getPaperSizeCustomHorizontalRange().getMinValue());
			}
			if (cap.getPaperSizeCustomVerticalRange() != null) {
				maxCustomVertical = Double.parseDouble(cap.getPaperSizeCustomVerticalRange().getMaxValue());
				minCustomVertical = Double.parseDouble(cap.getPaperSizeCustomVerticalRange().getMinValue());
			}

			// Declared here but filled only after the magnification step below.
			List<PrintResolution> resolutionList = null;
			// 変倍
			MagnificationElement ssdkMag = cap.getMagnificationRange();
			List<MagnificationRange> magList = null;
			// Offers FITTING and LEAVE_SIZE_ASITIS together only when the SDK allows fitting and
			// its max equals LEAVE_SIZE_ASITIS's value; any other range leaves magnifications
			// null, so no intermediate ratios are exposed.
			if (ssdkMag != null
					&& ssdkMag.getFitting()
					&& ssdkMag.getMaxValue().equals(
							MagnificationRange.LEAVE_SIZE_ASITIS.getValue())) {
				magList = new ArrayList<MagnificationRange>();
				magList.add(MagnificationRange.FITTING);
				magList.add(MagnificationRange.LEAVE_SIZE_ASITIS);
			}

			// 解像度
			List<String> ssdkResolutionList = cap
					.getPrintResolutionList();
			if (ssdkResolutionList != null && ssdkResolutionList.size() > 0) {
				resolutionList = new ArrayList<PrintResolution>();
				for (String resolution : ssdkResolutionList) {
					PrintResolution r = PrintResolution
							.getValue(resolution);
					if (r != null) {
						resolutionList.add(r);
					}
				}
			}
			List<Combine> combineList = null;
			// 集約
			List<String> ssdkCombineList = cap
					.getCombineList();
			if (ssdkCombineList != null && ssdkCombineList.size() > 0) {
				combineList = new ArrayList<Combine>();
				for (String combine : ssdkCombineList) {
					Combine c = Combine.getValue(combine);
					if (c != null) {
						combineList.add(c);
					}
				}
			}

			List<CombineOrderList> combineOrderList = null;
			// 集約順序
			List<String> ssdkCombineOrderList = cap
					.getCombineOrderList();
			if (ssdkCombineOrderList != null && ssdkCombineOrderList.size() > 0) {
				combineOrderList = new ArrayList<CombineOrderList>();
				for (String combineorder : ssdkCombineOrderList) {
					CombineOrderList c = CombineOrderList.getValue(combineorder);
					if (c != null) {
						combineOrderList.add(c);
					}
				}
			}

			List<CombineLine> combineLineList = null;
			// 枠線指定
			List<Boolean> ssdkCombineLineList = cap
					.getCombineSeparatorLineList();
			if (ssdkCombineLineList != null && ssdkCombineLineList.size() > 0) {
				combineLineList = new ArrayList<CombineLine>();
				for (Boolean comline : ssdkCombineLineList) {
					// Unlike the other lists, the SDK gives Booleans here, each mapped through
					// CombineLine.getValue.
					CombineLine c = CombineLine.getValue(comline);
					if (c != null) {
						combineLineList.add(c);
					}
				}
			}

			// 部単位指定
			List<SheetCollate> collateList = null;
			List<String> ssdkCollateList = cap.getSheetCollateList();
			if (ssdkCollateList != null && ssdkCollateList.size() > 0) {
				collateList = new ArrayList<SheetCollate>();
				for (String collate : ssdkCollateList) {
					SheetCollate c = SheetCollate.getValue(collate);
					if (c != null) {
						collateList.add(c);
					}
				}
			}
			// Punch
			List<Punch> punchList = null;
			List<String> ssdkPunchList = cap.getPunchList();
			if (ssdkPunchList != null && ssdkPunchList.size() > 0) {
				punchList = new ArrayList<Punch>();
				for (String punch : ssdkPunchList) {
					Punch p = Punch.getValue(punch);
					if (p != null) {
						punchList.add(p);
					}
				}
			}
			// Staple
			List<Staple> stapleList = null;
			List<String> ssdkStapleList = cap.getStapleList();
			if (ssdkStapleList != null && ssdkStapleList.size() > 0) {
				stapleList = new ArrayList<Staple>();
				for (String staple : ssdkStapleList) {
					Staple s = Staple.getValue(staple);
					if (s != null) {
						stapleList.add(s);
					}
				}
			}
			// Fold
			List<Fold> foldList = null;
			List<String> ssdkFoldList = cap.getFoldList();
			if (ssdkFoldList != null && ssdkFoldList.size() > 0) {
				foldList = new ArrayList<Fold>();
				for (String fold : ssdkFoldList) {
					Fold f = Fold.getValue(fold);
					if (f != null) {
						foldList.add(f);
					}
				}
			}

			// Paper Kind
			List<PaperKind> paperKindList = null;
			List<String> ssdkPaperKindList = cap.getPaperKindList();
			if (ssdkPaperKindList != null && ssdkPaperKindList.size() > 0) {
				// After the SDK kinds are converted, NORMAL_RECYCLE is appended whatever the
				// response says, but only inside this non-empty branch; if an SDK string already
				// mapped to NORMAL_RECYCLE, it appears twice.
				paperKindList = new ArrayList<PaperKind>();
				for (String paperKind : ssdkPaperKindList) {
					PaperKind s = PaperKind.getValue(paperKind);
					if (s != null) {
						paperKindList.add(s);
					}
				}
				// 再生紙はレスポンスに関わらずここで追加する
				paperKindList.add(PaperKind.NORMAL_RECYCLE);
			}
			// Paper Size
			List<PaperSize> paperSizeList = null;
			List<String> ssdkPaperSizeList = cap.getPaperSizeList();
			if (ssdkPaperSizeList != null && ssdkPaperSizeList.size() > 0) {
				paperSizeList = new ArrayList<PaperSize>();
				for (String paperSize : ssdkPaperSizeList) {
					PaperSize s = PaperSize.getValue(paperSize);
					if (s != null) {
						paperSizeList.add(s);
					}
				}
			}
			// Paper Tray
			List<PaperTray> paperTrayList = null;
			List<String> ssdkPaperTrayList = cap.getPaperTrayList();
			if (ssdkPaperTrayList != null && ssdkPaperTrayList.size() > 0) {
				paperTrayList = new ArrayList<PaperTray>();
				for (String tray : ssdkPaperTrayList) {
					PaperTray s = PaperTray.getValue(tray);
					if (s != null) {
						paperTrayList.add(s);
					}
				}
			}

			// Builder method names such as staplees are used as the Builder declares them; the
			// custom ranges are passed as (max, min).
			CapabilityData capabilityData = new CapabilityData.Builder()
					.colors(colorList).duplexes(duplexList).maxCopies(maxCopies)
					.resolutions(resolutionList).magnifications(magList)
					.collates(collateList).punches(punchList)
					.staplees(stapleList).folds(foldList)
					.combines(combineList).combineorders(combineOrderList)
					.combinelines(combineLineList).paperKinds(paperKindList).paperSizes(paperSizeList).paperTrays(paperTrayList)
					.customHorizontal(maxCustomHorizontal, minCustomHorizontal).customVertical(maxCustomVertical, minCustomVertical).build();

			// Keyed by PDL, so a second refresh replaces the previous capability for the same PDL.
			mCapabilityDataHolder.setCapability(pdl, capabilityData);
		}

		// コンフィグレーション
		Configuration conf = ssdk.getConfiguration();
		// Configuration is fetched once for all PDLs, not per PDL.
		mConfigurationDataHolder.setIsUserCode(conf.getUserCodeRequired());
		mConfigurationDataHolder.setUserCodeFunc(conf.getUserCodeFunc());
		mConfigurationDataHolder.setCanUseMedia(conf.getMemoryDeviceToPrint());

		List<PrinterTrayPriority> priorityList = new ArrayList<PrinterTrayPriority>();
		// A tray name PaperTray.getValue does not recognise still yields an entry, with a null
		// tray, since nothing here filters it out.
		for (TraySettings settings : conf.getTraySettings()) {
			PrinterTrayPriority trayPriority = new PrinterTrayPriority(
					PaperTray.getValue(settings.getName()),
					TrayPriority.getValue(settings.getPriority()));
			priorityList.add(trayPriority);
		}
		// Replaces the whole priority list; the manual-tray lookup below reads it back from the
		// holder.
		mConfigurationDataHolder.setTrayPriorityList(priorityList);
		Logger.i(CNAME, "userCode:" + mConfigurationDataHolder.getIsUserCode());
		Logger.i(CNAME, "userCodeFunc:" + mConfigurationDataHolder.getUserCodeFunc());
		Logger.i(CNAME, "mediasettigs:" + mConfigurationDataHolder.getCanUseMedia());

		for (PrinterTrayPriority priority : mConfigurationDataHolder.getTrayPriorityList()) {
			Logger.i(CNAME, "name:" + priority.getTray());
			Logger.i(CNAME, "priority" + priority.getPriority());
		}

		// プレビュー機能
		if (conf.getBitSettings() == null) {
			Logger.i(CNAME, "preview info is null");
			// With no bit-switch settings, preview is treated as allowed.
			mConfigurationDataHolder.setCanPreview(true);
		} else {
			mConfigurationDataHolder.setCanPreview(BitSwitchSettings.getPrintPreview(conf.getBitSettings()));
		}

		// Confliction

		for (final PdlType pdl : pdlList) {
			// A non-null response stores its conflict sets plus the internal pairs; a null
			// response registers only an empty internal list for that PDL.
			GetConflictingResponseBody respons = ssdk.getConflicting(pdl);
			if (respons != null) {
				List<List<List<PrintAttribute>>> conflict_list = respons
						.getConflictSetting();
				mConflictionDataHolder.setConflictionData(conflict_list, pdl);

				// 内部競合の登録
				List<List<PrintAttribute>> interConfList = new ArrayList<List<PrintAttribute>>();
				for (PrintAttribute[] attr : INTERNAL_CONFLICTION_LIST) {
					Logger.d(CNAME, "interConfList add: " + attr[0] + ", " + attr[1]);
					// Each internal pair becomes a fixed-size two-element list backed by the
					// static array, e.g. [FITTING, AUTO].
					interConfList.add(Arrays.asList(attr));
				}
				mConflictionDataHolder.addInternalConflictData(interConfList, pdl);
				isGetConflictData = true;
			} else {
				mConflictionDataHolder.addInternalConflictData(new ArrayList<List<PrintAttribute>>(), pdl);
				// Overwritten on every iteration, so with PDLs A then B, A succeeding and B
				// returning null leaves the flag false and a later updateSsdkConfliction refetches
				// for both.
				isGetConflictData = false;
			}
		}


		// システムトレイ情報更新
		TrayPriority manualPriority = null;
		// No break, so if several entries are MANUAL the last one's priority wins.
		for (PrinterTrayPriority priority : mConfigurationDataHolder.getTrayPriorityList()) {
			if (priority.getTray() == PaperTray.MANUAL) {
				manualPriority = priority.getPriority();
			}
		}

		if (manualPriority == null){
			// With no MANUAL entry, the manual tray is resolved as if its priority were PANEL.
			manualPriority = TrayPriority.PANEL;
		}

		GetTraysResponseBody trays = ssdk.getSystemTrayInfo();
		boolean isExistRoll = false;
		// When the tray query returns null, neither the tray holder nor the roll flag is touched,
		// so both keep earlier values.
		if (trays != null) {
			InputTraysArray traysArray = trays.getInputTrays();
			if (traysArray != null) {
				// Refreshed before the loop because getManualTray reads mStartUpInfo to find the
				// manual tray's configured paper.
				mStartUpInfo = ssdk.getStartUpInfo();

				for (InputTrays tray : trays.getInputTrays()) {
					// Trays whose names have no PaperTray value are skipped entirely and never
					// reach the holder.
					if (PaperTray.getValue(tray.getName()) == null) {
						Logger.i(CNAME, "tray: '" +
								tray.getName() + "' is not supported");
						continue;
					}

					SystemTrayData trayData;

					String paperCustomKind = null;
					double customHorizon = 0.0;
					double customVertical = 0.0;
					// Each link is null-checked, so a missing detail or custom info leaves the
					// custom kind null.
					if ( null != tray.getPaperTypeDetail() && null != tray.getPaperTypeDetail().getCustomPaperInfo()
							&& null != tray.getPaperTypeDetail().getCustomPaperInfo().getName() ) {
						paperCustomKind = tray.getPaperTypeDetail().getCustomPaperInfo().getName();
					}

					InputTray temp;
					PaperSize paperSize;
					PaperKind paperKind;
					// The assignment inside the condition runs only for the MANUAL tray because of
					// short-circuit &&; if startup info has no manual entry, the manual tray falls
					// to the plain branch below.
					if (PaperTray.getValue(tray.getName()) == PaperTray.MANUAL && (temp = getManualTray()) != null) {
						//マニュアルトレイ
						InputTray manualTray = (InputTray) temp;
						// PANEL: size and kind come from the startup manual tray and the custom
						// kind is cleared; custom sizes are parsed from its strings only when both
						// are present, otherwise they stay 0.0.
						if (manualPriority == TrayPriority.PANEL) {
							paperSize = PaperSize.getValue(manualTray.getPaperSize());
							paperKind = PaperKind.getValue(manualTray.getPaperKind());
							paperCustomKind = null;
							if ((null != manualTray.getPaperSizeCustomHor()) && (null != manualTray.getPaperSizeCustomVer())) {
								customHorizon = Double.parseDouble(manualTray.getPaperSizeCustomHor());
								customVertical = Double.parseDouble(manualTray.getPaperSizeCustomVer());
							}
						} else if (manualPriority == TrayPriority.MEDIA_FREE_MODE) {
							paperSize = PaperSize.getValue(manualTray.getPaperSize());
							paperKind = PaperKind.getValue(tray.getPaperType());
							if ((null != manualTray.getPaperSizeCustomHor()) && (null != manualTray.getPaperSizeCustomVer())) {
								customHorizon = Double.parseDouble(manualTray.getPaperSizeCustomHor());
								customVertical = Double.parseDouble(manualTray.getPaperSizeCustomVer());
							}
						} else {
							// Any other priority reads size and kind from the live tray, and takes
							// the live custom sizes only when the startup manual tray has both
							// custom strings; e.g. startup hor "210" with ver null leaves both at
							// 0.0.
							paperSize = PaperSize.getValue(tray.getPaperSize());
							paperKind = PaperKind.getValue(tray.getPaperType());
							if ((null != manualTray.getPaperSizeCustomHor()) && (null != manualTray.getPaperSizeCustomVer())) {
								customHorizon = tray.getCustomHorizon();
								customVertical = tray.getCustomVertical();
							}
						}
					} else {
						//非マニュアルトレイ
						Logger.d(CNAME,"getManualTray is null");
						// Reached by every non-manual tray and by the manual tray when
						// getManualTray found nothing; all paper values come from the live tray.
						paperSize = PaperSize.getValue(tray.getPaperSize());
						paperKind = PaperKind.getValue(tray.getPaperType());
						customHorizon = tray.getCustomHorizon();
						customVertical = tray.getCustomVertical();
					}
					// -1 marks a level the response did not include; each of the three levels is
					// read independently.
					int remainLevel = -1;
					int leftRemainLevel = -1;
					int rightRemainLevel = -1;
					if( null != tray.getDisplayInfo() ) {
						if ( null != tray.getDisplayInfo().getPaperRemainLevel().getRemainLevel() ) {
							remainLevel = tray.getDisplayInfo().getPaperRemainLevel().getRemainLevel().getCurrent();
						}
						if ( null != tray.getDisplayInfo().getPaperRemainLevel().getRemainLevelLeft() ) {
							leftRemainLevel = tray.getDisplayInfo().getPaperRemainLevel().getRemainLevelLeft().getCurrent();
						}
						if ( null != tray.getDisplayInfo().getPaperRemainLevel().getRemainLevelRight() ) {
							rightRemainLevel = tray.getDisplayInfo().getPaperRemainLevel().getRemainLevelRight().getCurrent();
						}
					}
					// A null availability is stored as true; the two constructor calls differ only
					// in that argument.
					if( null != tray.getAvailable() ) {
						trayData = new SystemTrayData(
								PaperTray.getValue(tray.getName()),
								TrayKind.getValue(tray.getKind()),
								paperSize,
								customHorizon,
								customVertical,
								paperKind,
								paperCustomKind,
								PaperTrayStatus.getValue(tray.getStatus()),
								tray.getPaperRemain(),
								tray.getPaperRemainTandemLeft(),
								tray.getPaperRemainTandemRight(),
								TrayMove.getValue(tray.getTrayMove()),
								tray.getDpxForbidden(),
								tray.getSwitchForbidden(),
								tray.getTandemInvalid(),
								tray.getAvailable(),
								remainLevel,
								leftRemainLevel,
								rightRemainLevel);
					} else {
						trayData = new SystemTrayData(
								PaperTray.getValue(tray.getName()),
								TrayKind.getValue(tray.getKind()),
								paperSize,
								customHorizon,
								customVertical,
								paperKind,
								paperCustomKind,
								PaperTrayStatus.getValue(tray.getStatus()),
								tray.getPaperRemain(),
								tray.getPaperRemainTandemLeft(),
								tray.getPaperRemainTandemRight(),
								TrayMove.getValue(tray.getTrayMove()),
								tray.getDpxForbidden(),
								tray.getSwitchForbidden(),
								tray.getTandemInvalid(),
								true,
								remainLevel,
								leftRemainLevel,
								rightRemainLevel);
					}

					// Roll detection compares the raw kind string with TrayKind.ROLL's value, so
					// one roll tray anywhere sets the flag.
					if (tray.getKind().equals(TrayKind.ROLL.getValue())) {
						isExistRoll = true;
					}

					// Only trays that passed the name check are handed to the holder.
					mSystemTrayHolder.setTray(trayData);
				}
			} else {
				Logger.d(CNAME,"getInputTrays failed. trays = " + trays + ", traysArray = " + traysArray);
			}
			// Runs even when the input-tray array was null, in which case the roll flag is set to
			// false.
			mSystemTrayHolder.setRollPaper(isExistRoll);
		}
	}

	/**
	 * PdlTypeリストをGetterするメソッド。
	 * @return List<PdlType>
	 */
	List<PdlType> getSupportPdlList() {
		// Returns what the last completed refresh stored; before any refresh this is whatever the
		// holder starts with.
		return mCapabilityDataHolder.getPdlList();
	}

	/**
	 * 引数のPdlTypeに対するプリンタケイパビリティをGetterするメソッド。
	 * @param pdlType pdlTypeを指定する
	 * @return PrinterCapability の制約情報
	 */
	PrinterCapability getCapability(PdlType pdlType) {
		// Reads the per-PDL entry stored by updatePrintParameter.
		return mCapabilityDataHolder.getCapabilityType(pdlType);
	}

	/**
	 * プリンタ競合情報をGetterするメソッド。
	 * @param pdlType pdlTypeを指定する
	 * @return ConflictionDataHolder の競合情報
	 */
	ConflictionDataHolder getConflictionData(PdlType pdlType) {
		// The argument is not used; the same holder, covering every PDL, is returned.
		return mConflictionDataHolder;
	}

	/**
	 * 印刷環境設定情報をGetterするメソッド。
	 * @return ConfigurationDataHolder の制約情報
	 */
	ConfigurationDataHolder getConfigration() {
		return mConfigurationDataHolder;
	}

	/**
	 * 両面禁止トレイの競合情報を更新する.
	 * @param dpxForbiddenTrays トレイPaperTray のリスト
	 */
	void updateDpxForbiddenTrayConfliction(List<PaperTray> dpxForbiddenTrays) {
		// Delegates to the conflict holder, which owns how the tray list is turned into conflicts.
		mConflictionDataHolder.updateDpxForbiddenTrayConfliction(dpxForbiddenTrays);
	}
	/**
	 * コマンドトレイの競合情報を更新する.
	 * @param commandTrays トレイPaperTray のリスト
	 */
	void updateCommandTrayConfliction(List<PaperTray> commandTrays) {
		// Delegates to the conflict holder in the same way as the duplex-forbidden update above.
		mConflictionDataHolder.updateCommandTrayConfliction(commandTrays);
	}

	/**
	 * @return ユーザコードの必要性
	 */
	public boolean isUserCode() {
		// Reflects the configuration from the last refresh, not a live query.
		return mConfigurationDataHolder.getIsUserCode();
	}

	/**
	 * ユーザコードでのアクセス制限種類を返す.
	 * @return UserCodeRestrictedFunc 種類
	 */
	public UserCodeRestrictedFunc getUserCodeLimitKind() {
		return mConfigurationDataHolder.getUserCodeFunc();
	}

	/**
	 * システムトレイ情報.
	 * @return List<PrintTrayInfo> トレイ情報のリスト
	 */
	public List<PrintTrayInfo> getTrayInfo() {
		// Returns the trays cached by updatePrintParameter; getCurrentTrayInfoMap gives a live
		// view instead.
		return mSystemTrayHolder.getTrayList();
	}

	/**
	 * @return ロール紙の有無
	 */
	public boolean isExistRoll() {
		// Set only when a refresh got a non-null tray response; otherwise the previous value
		// stands.
		return mSystemTrayHolder.isExistRollPaper();
	}

	/**
	 * プリンタ機器情報を返す.
	 * 情報が提供されていない場合null返却
	 * @return GetPrinterInfoResponseBody
	 */
	public GetPrinterInfoResponseBody getPrinterInfo() {
		// Null until a tray query has returned input trays, since only then is startup info
		// fetched.
		return mStartUpInfo != null ? mStartUpInfo.getPrinterInfo() : null;
	}

	/**
	 * サポートされているトレイごとの情報を参照できるMapを返す.
	 */
	public Map<PaperTray, PrintTrayInfo> getCurrentTrayInfoMap() throws IOException, InvalidResponseException, Exception {
		// Unlike updatePrintParameter, this does not check the connection state and does not
		// update the tray holder or the roll flag; it returns an empty map when the tray response
		// or its input trays are null.
		Logger.i(CNAME, "getCurrentTrayInfoMap");
		Map<PaperTray, PrintTrayInfo> trayMap = new HashMap<PaperTray, PrintTrayInfo>();

		PrintSSDK ssdk = PrintSSDK.getIns();

		// システムトレイ情報取得
		GetTraysResponseBody trays = ssdk.getSystemTrayInfo();

		// トレイプライオリティ取得
		List<PrinterTrayPriority> priorityList = new ArrayList<PrinterTrayPriority>();
		Configuration conf = ssdk.getConfiguration();
		for (TraySettings settings : conf.getTraySettings()) {
			PrinterTrayPriority trayPriority = new PrinterTrayPriority(
					PaperTray.getValue(settings.getName()),
					TrayPriority.getValue(settings.getPriority()));
			priorityList.add(trayPriority);
		}
		// Side effect: the cached priority list read by getConfigration callers is replaced here
		// too.
		mConfigurationDataHolder.setTrayPriorityList(priorityList);

		TrayPriority manualPriority = null;
		for (PrinterTrayPriority priority : mConfigurationDataHolder.getTrayPriorityList()) {
			if (priority.getTray() == PaperTray.MANUAL) {
				manualPriority = priority.getPriority();
			}
		}
		if (manualPriority == null){
			manualPriority = TrayPriority.PANEL;
		}

		if (trays != null && trays.getInputTrays() != null) {
			// Refreshed before the loop for the same reason as in updatePrintParameter:
			// getManualTray reads it.
			mStartUpInfo = ssdk.getStartUpInfo();

			for (InputTrays tray : trays.getInputTrays()) {
				if (PaperTray.getValue(tray.getName()) == null) {
					// 不明なトレイが存在する
					Logger.i(CNAME, "tray: '" +
							tray.getName() + "' is not supported");
					continue;
				}

				SystemTrayData trayInfo;

				String paperCustomKind = null;
				double customHorizon = 0.0;
				double customVertical = 0.0;
				if ( null != tray.getPaperTypeDetail() && null != tray.getPaperTypeDetail().getCustomPaperInfo()
						&& null != tray.getPaperTypeDetail().getCustomPaperInfo().getName() ) {
					paperCustomKind = tray.getPaperTypeDetail().getCustomPaperInfo().getName();
				}

				InputTray temp;
				PaperSize paperSize;
				PaperKind paperKind;
				// Same manual-tray resolution as in updatePrintParameter; the two copies must
				// change together to keep cached and live tray data consistent.
				if (PaperTray.getValue(tray.getName()) == PaperTray.MANUAL && (temp = getManualTray()) != null) {
					//マニュアルトレイ
					InputTray manualTray = (InputTray) temp;

					if (manualPriority == TrayPriority.PANEL) {
						paperSize = PaperSize.getValue(manualTray.getPaperSize());
						paperKind = PaperKind.getValue(manualTray.getPaperKind());
						paperCustomKind = null;
						if ((null != manualTray.getPaperSizeCustomHor()) && (null != manualTray.getPaperSizeCustomVer())) {
							customHorizon = Double.parseDouble(manualTray.getPaperSizeCustomHor());
							customVertical = Double.parseDouble(manualTray.getPaperSizeCustomVer());
						}
					} else if (manualPriority == TrayPriority.MEDIA_FREE_MODE) {
						paperSize = PaperSize.getValue(manualTray.getPaperSize());
						paperKind = PaperKind.getValue(tray.getPaperType());
						if ((null != manualTray.getPaperSizeCustomHor()) && (null != manualTray.getPaperSizeCustomVer())) {
							customHorizon = Double.parseDouble(manualTray.getPaperSizeCustomHor());
							customVertical = Double.parseDouble(manualTray.getPaperSizeCustomVer());
						}
					} else {
						paperSize = PaperSize.getValue(tray.getPaperSize());
						paperKind = PaperKind.getValue(tray.getPaperType());
						if ((null != manualTray.getPaperSizeCustomHor()) && (null != manualTray.getPaperSizeCustomVer())) {
							customHorizon = tray.getCustomHorizon();
							customVertical = tray.getCustomVertical();
						}
					}
				} else {
					//非マニュアルトレイ
					Logger.d(CNAME,"getManualTray is null");
					paperSize = PaperSize.getValue(tray.getPaperSize());
					paperKind = PaperKind.getValue(tray.getPaperType());
					customHorizon = tray.getCustomHorizon();
					customVertical = tray.getCustomVertical();
				}
				int remainLevel = -1;
				int leftRemainLevel = -1;
				int rightRemainLevel = -1;
				if( null != tray.getDisplayInfo() ) {
					if ( null != tray.getDisplayInfo().getPaperRemainLevel().getRemainLevel() ) {
						remainLevel = tray.getDisplayInfo().getPaperRemainLevel().getRemainLevel().getCurrent();
					}
					if ( null != tray.getDisplayInfo().getPaperRemainLevel().getRemainLevelLeft() ) {
						leftRemainLevel = tray.getDisplayInfo().getPaperRemainLevel().getRemainLevelLeft().getCurrent();
					}
					if ( null != tray.getDisplayInfo().getPaperRemainLevel().getRemainLevelRight() ) {
						rightRemainLevel = tray.getDisplayInfo().getPaperRemainLevel().getRemainLevelRight().getCurrent();
					}
				}
				// A null availability is again stored as true.
				if( null != tray.getAvailable() ) {
					trayInfo = new SystemTrayData(
							PaperTray.getValue(tray.getName()),
							TrayKind.getValue(tray.getKind()),
							paperSize,
							customHorizon,
							customVertical,
							paperKind,
							paperCustomKind,
							PaperTrayStatus.getValue(tray.getStatus()),
							tray.getPaperRemain(),
							tray.getPaperRemainTandemLeft(),
							tray.getPaperRemainTandemRight(),
							TrayMove.getValue(tray.getTrayMove()),
							tray.getDpxForbidden(),
							tray.getSwitchForbidden(),
							tray.getTandemInvalid(),
							tray.getAvailable(),
							remainLevel,
							leftRemainLevel,
							rightRemainLevel);
				} else {
					trayInfo = new SystemTrayData(
							PaperTray.getValue(tray.getName()),
							TrayKind.getValue(tray.getKind()),
							paperSize,
							customHorizon,
							customVertical,
							paperKind,
							paperCustomKind,
							PaperTrayStatus.getValue(tray.getStatus()),
							tray.getPaperRemain(),
							tray.getPaperRemainTandemLeft(),
							tray.getPaperRemainTandemRight(),
							TrayMove.getValue(tray.getTrayMove()),
							tray.getDpxForbidden(),
							tray.getSwitchForbidden(),
							tray.getTandemInvalid(),
							true,
							remainLevel,
							leftRemainLevel,
							rightRemainLevel);
				}
				Logger.i(CNAME, "enableTrayList: "+tray.getPaperSize());
				// Keyed by tray, so a tray name that appears twice keeps only its last entry.
				trayMap.put(trayInfo.getTray(), trayInfo);
			}
		}
		return trayMap;
	}

	/**
	 * 印刷パラメータ更新時通知リスナ登録。<br>
	 * 登録済みのリスナは置き換えられる。
	 * @param listener イベントリスナ
	 */
	void registPrintEventListener(final PrintEventListener listener) {
		// One listener at a time; passing null stops notifications.
		mListener = listener;
	}

	/**
	 * 印刷パラメータ変更時処理を行う。<br>
	 * @throws InvalidResponseException
	 * @throws IOException
	 * @throws Exception
	 */
	public void receivePrinterSettingChanged() throws IOException, InvalidResponseException, Exception {
		Logger.i(CNAME, "receivePrinterSettingChanged");
		// If the refresh throws, the listener is not notified; if printing is disconnected, the
		// refresh returns early but the listener is still notified.
		updatePrintParameter();
		if (mListener != null) {
			mListener.onSettingChanged();
		}
	}

	/**
	 * Scans the startup info's input trays and returns the last entry whose name maps to MANUAL,
	 * or null when startup info, tray info or the tray array is absent.
	 */
	private InputTray getManualTray() throws IOException, InvalidResponseException {
		InputTray tray = null;

		if (mStartUpInfo != null) {
			InputTraysInfo inputTraysInfo = mStartUpInfo.getPrinterInfo().getInputTraysInfo();
			if (inputTraysInfo != null) {
				InputTrayArray inputTrayArray = inputTraysInfo.getInputTrays();
				if (inputTrayArray != null) {
					for (InputTray it : inputTrayArray) {
						if (PaperTray.getValue(it.getName()) == PaperTray.MANUAL) {
							tray = it;
						}
					}
				}
			}
		}

		return tray;
	}

	/**
	 * Does nothing once the flag is true; otherwise it repeats the conflict step of
	 * updatePrintParameter, skipping it when printing is DISCONNECTED, with the flag again ending
	 * up set by the last PDL's response.
	 */
	public void updateSsdkConfliction() throws IOException, InvalidResponseException, Exception {
		if (!isGetConflictData) {
			// 未接続の場合、通信しない
			Map<FunctionKind, State> stateMap = MediaAppApplication.getIns().getCheetahFacade().getState();
			if (State.DISCONNECTED == stateMap.get(FunctionKind.PRINT)) {
				Logger.i(CNAME, "print can't used");
			} else {
				PrintSSDK ssdk = PrintSSDK.getIns();
				List<PdlType> pdlList = ssdk.getSupportedPdl();
				// Confliction
				for (final PdlType pdl : pdlList) {
					GetConflictingResponseBody respons = ssdk.getConflicting(pdl);
					if (respons != null) {
						List<List<List<PrintAttribute>>> conflict_list = respons
								.getConflictSetting();
						mConflictionDataHolder.setConflictionData(conflict_list, pdl);

						// 内部競合の登録
						List<List<PrintAttribute>> interConfList = new ArrayList<List<PrintAttribute>>();
						for (PrintAttribute[] attr : INTERNAL_CONFLICTION_LIST) {
							Logger.d(CNAME, "interConfList add: " + attr[0] + ", " + attr[1]);
							interConfList.add(Arrays.asList(attr));
						}
						mConflictionDataHolder.addInternalConflictData(interConfList, pdl);
						isGetConflictData = true;
					} else {
						mConflictionDataHolder.addInternalConflictData(new ArrayList<List<PrintAttribute>>(), pdl);
						isGetConflictData = false;
					}
				}
			}
		}
	}
}
