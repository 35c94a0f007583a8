package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.startapp.android.publish.common.model.AdPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for StartApp's application details: collects the app's package, version and the
 * request preferences as name/value pairs.
 */
public class AppDetailsImpl implements AppDetails {
	private final Map<String, Object> params = new LinkedHashMap<>();

	public AppDetailsImpl(Context context) {
		params.put("packageName", context.getPackageName());
	}

	@Override
	public void fillApplicationDetails(Context context, AdPreferences adPreferences, boolean withPackageInfo)
			throws PackageManager.NameNotFoundException {
		params.putAll(adPreferences.values);
		if (withPackageInfo) {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			params.put("versionName", info.versionName);
			params.put("versionCode", info.versionCode);
		}
	}

	@Override
	public String toString() {
		return params.toString();
	}
}
