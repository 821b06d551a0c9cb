/*
 * Receives raw media events as a MediaEventListener and forwards them to MediaMan. Mount,
 * change-mount and unmount-previous events go to the system facade under HandlerID.CORE, each with
 * a prebuilt runnable and its parameter. Unmounted events call MediaMan.notifyOutEvent directly on
 * the caller's thread, so the holder entry is removed before the callback returns. Media state
 * events are only logged.
 */
package jp.co.velralio.advop.mediaapp.appfw.mediamanager.impl;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.cheetah.MediaEventListener;
import jp.co.velralio.advop.mediaapp.common.define.ChangeMountResult;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

public class MediaMessageDispatcher implements MediaEventListener {

	static final String CNAME = "MediaMessageDispatcher";

	private MediaMan mMediaMan;

	public MediaMessageDispatcher(MediaMan mediaMan) {
		this.mMediaMan = mediaMan;
	}

	/**
	 * Bundles the raw callback arguments into one object so they can travel as the single
	 * parameter of a RunnableEx; mState is null for unmount events, which notifyOutEvent does not
	 * use.
	 */
	private class MountEvent {
		int mType;
		int mTarget;
		String mPath;
		String mState;

		MountEvent(int type,
				   int target,
				   String path,
				   String state){
			mType = type;
			mTarget = target;
			mPath = path;
			mState = state;
		}
	}

	/**
	 * Created once per dispatcher and reused for every posted event; each call's data comes only
	 * through its MountEvent parameter.
	 */
	RunnableEx<MountEvent> runMountEvent = new RunnableEx<MountEvent>() {
		@Override
		public void run(MountEvent eventParam) {
			mMediaMan.notifyInEvent(eventParam.mType, eventParam.mTarget, eventParam.mPath, eventParam.mState);
		}
	};

	RunnableEx<MountEvent> runUnmountEvent = new RunnableEx<MountEvent>() {
		@Override
		public void run(MountEvent eventParam) {
			mMediaMan.notifyOutEvent(eventParam.mType, eventParam.mTarget, eventParam.mPath);
		}
	};

	RunnableEx<ChangeMountResult> runChangeMountEvent = new RunnableEx<ChangeMountResult>() {
		@Override
		public void run(ChangeMountResult eventParam) {
			mMediaMan.notifyChangeMountEvent(eventParam);
		}
	};

	Runnable runUnMountPrevieous = new Runnable() {
		@Override
		public void run() {
			mMediaMan.notifyUnmountPreivous();
		}
	};

	@Override
	public void onReceiveMediaMountedEvent(int type, int target, String path, String state) {

		Logger.i(CNAME, "onReceiveMediaMountedEvent");
		MountEvent param = new MountEvent(type, target, path, state);
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runMountEvent, param);
	}

	@Override
	public void onReceiveMediaUnMountedEvent(int type, int target, String path) {
		Logger.i(CNAME, "onReceiveMediaUnMountedEvent");

		// 内部handlerを通さずに直接通知する
		MountEvent param = new MountEvent(type, target, path, null);
		mMediaMan.notifyOutEvent(param.mType, param.mTarget, param.mPath);
	}

	@Override
	public void onReceiveMediaStateEvent(int state, int target, String path) {
		Logger.i(CNAME, "onReceiveMediaStateEvent");
	}

	@Override
	public void onReceiveChangeMountEvent(ChangeMountResult result) {
		Logger.i(CNAME, "onReceiveChangeMountEvent");
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runChangeMountEvent, result);
	}

	@Override
	public void onReceiveMediaUnMountedPrevious() {
		Logger.i(CNAME, "onReceiveMediaUnMountedPrevious");

		// The scan job flag is set on this thread after the hand-off returns, independently of
		// when runUnMountPrevieous executes.
		MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE, runUnMountPrevieous);
		MediaAppApplication.getIns().getScanFacade().getScanJob().setIsUnMountPrevieous(true);
	}

}
