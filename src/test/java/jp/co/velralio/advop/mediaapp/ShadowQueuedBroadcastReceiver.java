package jp.co.velralio.advop.mediaapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.util.ReflectionHelpers;

/**
 * A fix to the host the tests run the app in (Robolectric 4.18.1, set in robolectric.properties).
 * Robolectric gives a broadcast's pending result to the receiver object when the broadcast is
 * sent, not when the receiver runs, so a receiver that gets a second broadcast before the first one
 * ran would answer the first with the second's result and then fail on the second. The app passes
 * one result receiver to several ordered broadcasts, as Android allows, and sends from several
 * threads. This shadow keeps the pending results in the order they were given and hands each to its
 * own run: a run takes the oldest result given on its own thread (a receiver run at once on the
 * sending thread, or a broadcast that is not ordered, whose result is given on the running thread
 * just before the run), else the oldest one given on another thread.
 */
@Implements(BroadcastReceiver.class)
public class ShadowQueuedBroadcastReceiver extends ShadowBroadcastReceiver {

	@RealObject
	private BroadcastReceiver mReceiver;

	private final Object mRunLock = new Object();
	/** every result given and not yet run, oldest first */
	private final ArrayDeque<BroadcastReceiver.PendingResult> mGiven =
			new ArrayDeque<BroadcastReceiver.PendingResult>();
	/** the results given on each thread and not yet run, oldest first */
	private final ThreadLocal<ArrayDeque<BroadcastReceiver.PendingResult>> mGivenHere =
			ThreadLocal.withInitial(ArrayDeque::new);

	@Implementation
	protected void setPendingResult(BroadcastReceiver.PendingResult result) {
		if (result != null) {
			synchronized (mGiven) {
				mGiven.add(result);
			}
			mGivenHere.get().add(result);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
		BroadcastReceiver.PendingResult result;
		synchronized (mGiven) {
			result = mGivenHere.get().poll();
			while (result != null && !mGiven.contains(result)) {
				result = mGivenHere.get().poll();
			}
			if (result == null) {
				result = mGiven.poll();
			} else {
				mGiven.remove(result);
			}
		}
		// The result is a field of the receiver object: runs of one receiver on two threads (its
		// events on one handler, results it is given on another) take turns, or one would finish
		// the other's result.
		synchronized (mReceiver) {
			ReflectionHelpers.setField(mReceiver, "mPendingResult", result);
			super.onReceive(context, intent, abort);
		}
	}
}
