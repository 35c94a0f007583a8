package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.content.pm.PackageManager;

import com.startapp.android.publish.common.model.AdPreferences;

/**
 * Stand-in for StartApp's application details request: the app's details sent to its services.
 */
public interface AppDetails {
	void fillApplicationDetails(Context context, AdPreferences adPreferences, boolean withPackageInfo)
			throws PackageManager.NameNotFoundException;
}
