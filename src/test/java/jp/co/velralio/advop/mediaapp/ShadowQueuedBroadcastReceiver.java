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
 * one result receiver to several ordered broadcasts, as Android allows. This shadow keeps the
 * pending results in the order they were given and hands each to its own run.
 */
@Implements(BroadcastReceiver.class)
public class ShadowQueuedBroadcastReceiver extends ShadowBroadcastReceiver {

	@RealObject
	private BroadcastReceiver mReceiver;

	private final ArrayDeque<BroadcastReceiver.PendingResult> mGiven =
			new ArrayDeque<BroadcastReceiver.PendingResult>();

	@Implementation
	protected void setPendingResult(BroadcastReceiver.PendingResult result) {
		if (result != null) {
			synchronized (mGiven) {
				mGiven.add(result);
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
		BroadcastReceiver.PendingResult result;
		synchronized (mGiven) {
			result = mGiven.poll();
		}
		ReflectionHelpers.setField(mReceiver, "mPendingResult", result);
		super.onReceive(context, intent, abort);
	}
}
