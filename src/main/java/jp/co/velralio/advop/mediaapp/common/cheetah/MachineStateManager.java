/*
 * Tracks, for each kind of machine-wide lock, which callers hold it, and passes the combined state
 * to the CheetahFacade. Each enum constant keeps its own map from LockReason to a set of caller
 * ids. lock and unlock edit that map, then requestSdkApi works out whether any id is left, stores
 * the answer in mLocked, and calls that constant's execLock or execUnLock. These hooks run on
 * every change, not only when the state flips, so while locked the facade request is sent again.
 * OFFLINE_DETAIL_LOCK also keeps a LockOfflineInfo for each reason/id pair and sends their merge;
 * SUPPRESS_LOCK drives SUPPRESS_APP_RESET_LOCK.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah;

import android.util.Pair;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.appmanager.AppManFacade;
import jp.co.velralio.advop.mediaapp.common.LockOfflineInfo;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public enum MachineStateManager {

	POWER_MODE_LOCK {
		@Override
		void execLock() {
			MediaAppApplication.getIns().getCheetahFacade().reqLockPowerModeAct();

		}

		@Override
		void execUnLock() {
			MediaAppApplication.getIns().getCheetahFacade().reqUnLockPowerModeAct();

		}
	},
	PANEL_STATE_LOCK {
		@Override
		void execLock() {
			MediaAppApplication.getIns().getCheetahFacade().reqLockPanelStateAct();
		}

		@Override
		void execUnLock() {
			MediaAppApplication.getIns().getCheetahFacade().reqUnLockPanelStateAct();
		}
	},
	OFFLINE_LOCK {
		@Override
		void execLock() {
			MediaAppApplication.getIns().getCheetahFacade().reqLockOfflineAct();
		}

		@Override
		void execUnLock() {
			MediaAppApplication.getIns().getCheetahFacade().reqUnLockOfflineAct();
		};
	},
	OFFLINE_DETAIL_LOCK {
		// Maps each reason/id pair to the detail its holder passed. Only execLock reads it, and
		// execUnLock clears it.
		Map<Pair<LockReason,Object>, LockOfflineInfo> mLockOfflineInfoMap =
									new HashMap<Pair<LockReason,Object>, LockOfflineInfo>();

		// only the variant taking a LockOfflineInfo is supported here
		@Override
		public synchronized void lock(LockReason lockReason, Object lockId) {
			throw new RuntimeException();
		};

		@Override

		public synchronized void lock(LockReason lockReason, Object lockId, LockOfflineInfo info) {
			// The key's equals compares first and second with equals, so locking again with the
			// same reason and id replaces the stored info. Its hashCode is Pair's own, built from
			// the same two values.
			mLockOfflineInfoMap.put(new Pair<LockReason,Object>(lockReason, lockId) {
				public boolean equals(Object obj) {
					if (obj instanceof Pair) {
						Pair p = (Pair) obj;
						if ((p.first.equals(this.first) && p.second.equals(this.second))) {
							return true;
						}
					}
					return false;
				}
			}, info);
			// The info must be stored first, because super.lock ends in requestSdkApi, which calls
			// execLock and merges the map including this entry.
			super.lock(lockReason, lockId);
		};

		public synchronized void unlock(LockReason lockReason, Object lockId) {
			// The entry is removed before super.unlock, so when other holders remain, the merge
			// that requestSdkApi triggers leaves this holder's info out.
			mLockOfflineInfoMap.remove(new Pair<LockReason,Object>(lockReason, lockId) {
				public boolean equals(Object obj) {
					if (obj instanceof Pair) {
						Pair p = (Pair) obj;
						if ((p.first.equals(this.first) && p.second.equals(this.second))) {
							return true;
						}
					}
					return false;
				}
			});
			super.unlock(lockReason, lockId);
		};


		@Override
		void execLock() {
			// Every flag starts false and every kind array empty; a category that no holder sets
			// is sent in this state.
			LockOfflineInfo mergedInfo = new LockOfflineInfo();
			mergedInfo.mLockSp = false;
			mergedInfo.mLockSpAppKind = new int[0];
			mergedInfo.mLockUp = false;
			mergedInfo.mLockUpAppKind = new int[0];
			mergedInfo.mLockEx = false;
			mergedInfo.mLockExAppKind = new int[0];
			mergedInfo.mLockSys = false;
			mergedInfo.mLockSysAppKind = new int[0];
			mergedInfo.mLockNet = false;
			mergedInfo.mLockNetAppKind = new int[0];
			mergedInfo.mLockPaper = false;
			mergedInfo.mLockPaperAppKind = new int[0];
			mergedInfo.mLockAddressBook = false;
			mergedInfo.mLockAddressBookAppKind = new int[0];

			for (Map.Entry<Pair<LockReason, Object>, LockOfflineInfo> e : mLockOfflineInfoMap.entrySet()) {
				LockOfflineInfo info = e.getValue();

				// For each category the flag is ORed across holders. A null kind array from any
				// holder makes the merged array null, and it stays null because later arrays are
				// merged only while it is non-null. Example: Sp kinds {1,2} and {2,3} give
				// {1,2,3}; a third holder with null gives null.
				if (info.mLockSp) {
					mergedInfo.mLockSp = true;
					if (info.mLockSpAppKind == null) {
						mergedInfo.mLockSpAppKind = null;
					} else {
						if (mergedInfo.mLockSpAppKind != null) {
							mergedInfo.mLockSpAppKind = mergeArray(mergedInfo.mLockSpAppKind, info.mLockSpAppKind);
						}
					}
				}
				if (info.mLockUp) {
					mergedInfo.mLockUp = true;
					if (info.mLockUpAppKind == null) {
						mergedInfo.mLockUpAppKind = null;
					} else {
						if (mergedInfo.mLockUpAppKind != null) {
							mergedInfo.mLockUpAppKind = mergeArray(mergedInfo.mLockUpAppKind, info.mLockUpAppKind);
						}
					}
				}
				if (info.mLockEx) {
					mergedInfo.mLockEx = true;
					if (info.mLockExAppKind == null) {
						mergedInfo.mLockExAppKind = null;
					} else {
						if (mergedInfo.mLockExAppKind != null) {
							mergedInfo.mLockExAppKind = mergeArray(mergedInfo.mLockExAppKind, info.mLockExAppKind);
						}
					}
				}
				if (info.mLockSys) {
					mergedInfo.mLockSys = true;
					if (info.mLockSysAppKind == null) {
						mergedInfo.mLockSysAppKind = null;
					} else {
						if (mergedInfo.mLockSysAppKind != null) {
							mergedInfo.mLockSysAppKind = mergeArray(mergedInfo.mLockSysAppKind, info.mLockSysAppKind);
						}
					}
				}

				if (info.mLockNet) {
					mergedInfo.mLockNet = true;
					if (info.mLockNetAppKind == null) {
						mergedInfo.mLockNetAppKind = null;
					} else {
						if (mergedInfo.mLockNetAppKind != null) {
							mergedInfo.mLockNetAppKind = mergeArray(mergedInfo.mLockNetAppKind, info.mLockNetAppKind);
						}
					}
				}
				if (info.mLockPaper) {
					mergedInfo.mLockPaper = true;
					if (info.mLockPaperAppKind == null) {
						mergedInfo.mLockPaperAppKind = null;
					} else {
						if (mergedInfo.mLockPaperAppKind != null) {
							mergedInfo.mLockPaperAppKind = mergeArray(mergedInfo.mLockPaperAppKind, info.mLockPaperAppKind);
						}
					}
				}
				if (info.mLockAddressBook) {
					mergedInfo.mLockAddressBook = true;
					if (info.mLockAddressBookAppKind == null) {
						mergedInfo.mLockAddressBookAppKind = null;
					} else {
						if (mergedInfo.mLockAddressBookAppKind != null) {
							mergedInfo.mLockAddressBookAppKind = mergeArray(mergedInfo.mLockAddressBookAppKind, info.mLockAddressBookAppKind);
						}
					}
				}
			}

			MediaAppApplication.getIns().getCheetahFacade().reqLockOfflineDetailAct(mergedInfo);
		}


		// Returns the union with duplicates removed, in HashSet iteration order rather than input
		// order: {3,1} and {1,5} give the three values 1, 3 and 5 in some order. A null argument
		// throws NullPointerException, so execLock calls it only after checking both arrays are
		// non-null.
		public int[] mergeArray(int[] left, int[] right) {
			HashSet<Integer> set = new HashSet<Integer>();

			for (int i : left) {
				set.add(i);
			}

			for (int i : right) {
				set.add(i);
			}

			int[] result = new int[set.size()];
			Iterator<Integer> iter = set.iterator();
			for (int i = 0; i < result.length; i++) {
				result[i] = iter.next();
			}

			return result;

		}


		@Override
		void execUnLock() {
			// Clearing here also drops the infos of holders removed by forceUnlock, which reaches
			// execUnLock without going through unlock.
			mLockOfflineInfoMap.clear();
			MediaAppApplication.getIns().getCheetahFacade().reqUnLockOfflineDetailAct();
		};

	},
	SUPPRESS_LOCK {
		@Override
		void execLock() {
			// This runs on every change while SUPPRESS_LOCK is locked, but the id set ignores
			// repeats, so one entry stands for all SUPPRESS_LOCK holders. The call takes
			// SUPPRESS_APP_RESET_LOCK's monitor while SUPPRESS_LOCK's is held.
			SUPPRESS_APP_RESET_LOCK.lock(LockReason.SUPPRESS_SYSTEM_RESET, DEFAULT_ID);
		}

		@Override
		void execUnLock() {
			SUPPRESS_APP_RESET_LOCK.unlock(LockReason.SUPPRESS_SYSTEM_RESET, DEFAULT_ID);
		}

	},
	SUPPRESS_APP_RESET_LOCK {
		// Both hooks are empty, so this lock only records state, which callers read through
		// isLocked and getLockReasons.
		@Override
		void execLock() {
			// 無し
		}

		@Override
		void execUnLock() {
			// 無し
		}


	},
	LOGOUT_LOCK {
		@Override
		void execLock() {
			MediaAppApplication app = MediaAppApplication.getIns();
			CheetahFacade cheetah = app.getCheetahFacade();
			AppManFacade appMan = app.getAppManFacade();
			// The auth action is sent only when logged in; otherwise only a log line is written.
			// The facade's boolean result is logged and not acted on.
			if (appMan.isLogin()) {

				if (cheetah.setReceiveAuthLockLogout(
						app.getPackageName(),
						"jp.co.velralio.isdk.sdkservice.auth.LOCK_LOGOUT")) {
					Logger.i(CNAME, "logout lock Success!!");
				} else {
					Logger.i(CNAME, "logout lock Failure!!");
				}
			} else {
				Logger.i(CNAME, "not login");
			}

		}

		@Override
		void execUnLock() {
			MediaAppApplication app = MediaAppApplication.getIns();
			CheetahFacade cheetah = app.getCheetahFacade();
			AppManFacade appMan = app.getAppManFacade();
			if (appMan.isLogin()) {

				if (cheetah.setReceiveAuthLockLogout(
						app.getPackageName(),
						"jp.co.velralio.isdk.sdkservice.auth.UNLOCK_LOGOUT")) {
					Logger.i(CNAME, "logout unlock Success!!");
				} else {
					Logger.i(CNAME, "logout unlock Failure!!");
				}

			} else {
				Logger.i(CNAME, "not login");
			}

		}

		@Override
		public synchronized void forceUnlock() {
			Logger.i(CNAME, this+":forceUnlock");
			super.mLockReasonMap.clear();
			super.mLocked = false;

			if (MediaAppApplication.getIns().getCheetahFacade().setReceiveAuthLockLogout(
					MediaAppApplication.getIns().getPackageName(),
					"jp.co.velralio.isdk.sdkservice.auth.UNLOCK_LOGOUT")) {
				Logger.i(CNAME, "logout unlock Success!!");
			} else {
				Logger.i(CNAME, "logout unlock Failure!!");
			}

		}

	}
	;

	private static String CNAME = "MachineStateMan:";
	/**
	 * Boxed to Integer 0 when used as an id, so any caller passing 0 with the same reason shares
	 * this entry.
	 */
	public static int DEFAULT_ID = 0;
	/**
	 * Holds the last value computed by requestSdkApi, or false after forceUnlock.
	 */
	private boolean mLocked = false;
	/**
	 * Maps each reason to the ids holding it under that reason. An id held under several reasons
	 * counts once per reason.
	 */
	private Map<LockReason, Set<Object>> mLockReasonMap = new HashMap<MachineStateManager.LockReason, Set<Object>>();

	/**
	 * Adding an id that is already present changes nothing, but requestSdkApi still runs and sends
	 * the facade request again.
	 */
	public synchronized void lock(LockReason lockReason, Object lockId) {
		if (!mLockReasonMap.containsKey(lockReason)) {
			mLockReasonMap.put(lockReason, new HashSet<Object>());
		}
		Set<Object> lockIdSet = mLockReasonMap.get(lockReason);
		if (!lockIdSet.contains(lockId)) {
			lockIdSet.add(lockId);
		}

		requestSdkApi();
	}

	/**
	 * Only OFFLINE_DETAIL_LOCK overrides this, so calling it on any other constant throws.
	 */
	public synchronized void lock(LockReason lockReason, Object lockId, LockOfflineInfo info) {
		throw new RuntimeException();
	}

	public synchronized void unlock(LockReason lockReason, Object lockId) {
		// An unknown reason gets an empty set that stays in the map; requestSdkApi skips empty
		// sets, so it does not count as a lock. Removing a reason's last id removes the reason.
		if (!mLockReasonMap.containsKey(lockReason)) {
			mLockReasonMap.put(lockReason, new HashSet<Object>());
		}
		Set<Object> lockIdSet = mLockReasonMap.get(lockReason);
		if (lockIdSet.contains(lockId)) {
			lockIdSet.remove(lockId);
			if (lockIdSet.isEmpty()){
				mLockReasonMap.remove(lockReason);
			}
		}

		requestSdkApi();
	}

	/**
	 * Clears every holder and calls execUnLock directly, skipping requestSdkApi and its change
	 * log.
	 */
	public synchronized void forceUnlock() {
		Logger.i(CNAME, this+":forceUnlock");
		mLockReasonMap.clear();
		mLocked = false;

		execUnLock();

	}

	private void requestSdkApi() {
		boolean willLock = false;
		// The log reads "<constant>:chg(<reasons with ids> ) <old> >>> <new>".
		StringBuilder b = new StringBuilder(this+":chg(");
		for (Map.Entry<LockReason, Set<Object>> e : mLockReasonMap.entrySet()) {
			if (!e.getValue().isEmpty()) {
				b.append(e.getKey()+" ");
				willLock = true;
			}
		}
		b.append(") "+mLocked+" >>> "+willLock);

		mLocked = willLock;
		Logger.i(CNAME, b.toString());

		if (mLocked) {
			execLock();
		} else {
			execUnLock();
		}
	}

	public synchronized boolean isLocked() {
		return mLocked;
	}

	public Set<LockReason> getLockReasons() {
		// Not synchronized, and returns the HashMap's live key view, so it follows later lock and
		// unlock calls and may include a reason that unlock left with an empty set.
		return mLockReasonMap.keySet();
	}

	abstract void execLock();
	abstract void execUnLock();

	public enum LockReason {
		PRINT_JOB_EXECUTION,		// 印刷ジョブ実行中
		PRINT_COPY_TRANSFER,		// 印刷コピー転送中
		PRINT_PREVIEW_ACTIVITY,		// 印刷の設定画面で表示中
		SCAN_JOB_EXECUTION,
		OPEN_SKB,					// SKBを開いている
		OPEN_BLUE_DIALOG,           //Bluetoothダイアログ
		OPEN_AUTH_DIALOG,           //ログインダイアログ
		OPEN_PDFPASS_DIALOG,        //PDFパスワードダイアログ
		OPEN_USERCODE_DIALOG,       //ユーザーコードダイアログ
		SUPPRESS_SYSTEM_RESET, //リブートしていい状態ではない(Media用)
		PDF_PRECHECK
	}




}
