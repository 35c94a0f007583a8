package com.startapp.android.publish.adsCommon.config;

import android.content.Context;

import com.startapp.android.publish.adsCommon.PrefsHelper;
import com.startapp.android.publish.common.model.AdPreferences;

/**
 * Stand-in for StartApp's preferences setup: applies the SDK's stored settings to a request's
 * preferences.
 */
public class PreferencesSetup {
	public static void apply(Context context, AdPreferences adPreferences) {
		adPreferences.values.putAll(context.getSharedPreferences(PrefsHelper.NAME, Context.MODE_PRIVATE).getAll());
	}
}
