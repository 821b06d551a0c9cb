package jp.co.velralio.advop.mediaapp.appui.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler that holds back its messages while paused (e.g. while the activity cannot change its
 * fragments) and hands them on after resume().
 */
public abstract class PauseHandler extends Handler {

	/**
	 * 一時停止中に保持したメッセージ
	 */
	private final List<Message> mMessageQueueBuffer = new ArrayList<Message>();

	/**
	 * 一時停止中フラグ
	 */
	private boolean mPaused;

	/**
	 * Resumes handling: the messages stored while paused are sent again, in their order.
	 */
	public final synchronized void resume() {
		mPaused = false;

		while (mMessageQueueBuffer.size() > 0) {
			final Message msg = mMessageQueueBuffer.remove(0);
			sendMessage(msg);
		}
	}

	/**
	 * Pauses handling: messages arriving from now on are stored or dropped per storeMessage.
	 */
	public final synchronized void pause() {
		mPaused = true;
	}

	/**
	 * Tells whether a message arriving while paused is kept for resume(); false drops it.
	 *
	 * @param message メッセージ
	 * @return true: 保持する
	 */
	protected abstract boolean storeMessage(Message message);

	/**
	 * Handles a message while not paused.
	 *
	 * @param message メッセージ
	 */
	protected abstract void processMessage(Message message);

	@Override
	public final synchronized void handleMessage(Message msg) {
		if (mPaused) {
			if (storeMessage(msg)) {
				// The delivered message is recycled after this call, so a copy is kept.
				Message msgCopy = new Message();
				msgCopy.copyFrom(msg);
				mMessageQueueBuffer.add(msgCopy);
			}
		} else {
			processMessage(msg);
		}
	}
}
