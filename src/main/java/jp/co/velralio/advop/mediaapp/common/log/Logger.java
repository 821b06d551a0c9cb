/*
 * Static wrappers over android.util.Log that prefix each tag with "[MA]" and the current thread
 * id, so lines from one thread can be grouped.
 */
package jp.co.velralio.advop.mediaapp.common.log;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class Logger {

	static final boolean DFLAG = true;
	static final String TAG = "[MA]";

	public static void v(String cname, String message) {
		Log.v(TAG + Thread.currentThread().getId() + cname, message);
	}

	/**
	 * Only this level puts a colon between thread id and class name, giving "[MA]12:Foo" where the
	 * others give "[MA]12Foo".
	 */
	public static void d(String cname, String message) {
		Log.d(TAG + Thread.currentThread().getId() + ":" + cname, message);
	}

	public static void i(String cname, String message) {
		Log.i(TAG + Thread.currentThread().getId() + cname, message);
	}

	public static void w(String cname, String message) {
		Log.w(TAG + Thread.currentThread().getId() + cname, message);
	}

	public static void e(String cname, String message) {
		Log.e(TAG + Thread.currentThread().getId() + cname, message);
	}

	/**
	 * Writes at info level and strips messages that mention a listed API path.
	 */
	public static void http(String cname, String message) {
		// 対象APIを含むメッセージは、API名のみをログに出す
		if (message != null) {
			List<String> illegals = Arrays.asList("/rws/service/printer/authRestriction");
			for (String illegal: illegals) {
				// A match anywhere in the message logs only the path, so the rest of that message
				// stays out of the log.
				if (message.contains(illegal)) {
					Log.i(TAG + Thread.currentThread().getId() + cname, "call API: " + illegal);
					return;
				}
			}

			Log.i(TAG + Thread.currentThread().getId() + cname, message);
		} else {
			// A null message is still logged, as an empty string.
			Log.i(TAG + Thread.currentThread().getId() + cname, "");
		}
	}
}
