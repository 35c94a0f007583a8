package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for StartApp's preferences helper: the SDK's own SharedPreferences file.
 */
public class PrefsHelper {
	public static final String NAME = "com.startapp.sdk";

	public static void putBoolean(Context context, String key, Boolean value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}
}
