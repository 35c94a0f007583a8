package com.startapp.android.publish.adsCommon.errors;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for StartApp's error reporter. Its error service isn't reachable here: the error is
 * reported to the log.
 */
public class ErrorReporter {
	private final Throwable error;

	public ErrorReporter(Throwable error) {
		this.error = error;
	}

	public void report(Context context) {
		Log.e("StartApp", "error in " + context.getPackageName(), error);
	}
}
