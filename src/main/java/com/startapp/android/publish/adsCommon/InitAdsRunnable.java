/*
 * Builds an application-details payload from a fresh AdPreferences, posts it to the download
 * endpoint, then records that first initialization has run; failures are reported instead of
 * thrown.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.config.PreferencesSetup;
import com.startapp.android.publish.adsCommon.errors.ErrorReporter;
import com.startapp.android.publish.adsCommon.network.AdsApiClient;
import com.startapp.android.publish.common.model.AdPreferences;

/**
 * Sends the application details to the download service and clears the
 * "shared_prefs_first_init" flag in {@link PrefsHelper}.
 */
public final class InitAdsRunnable implements Runnable {
	private Context appContext;
	private AdsInitializer owner;
	
	public InitAdsRunnable(AdsInitializer owner, Context appContext) {
		this.owner = owner;
		this.appContext = appContext;
	}
	
	@Override
	public final void run() {
		try {
			AppDetails details = new AppDetailsImpl(appContext);
			AdPreferences adPreferences = new AdPreferences();
			// Preferences are set up before the fill call, which receives them.
			PreferencesSetup.apply(appContext, adPreferences);
			details.fillApplicationDetails(appContext, adPreferences, true);
			
			AdsApiClient.sendRequest(appContext, 
									 AdsConstants.getServiceUrl(AdsConstants.ServiceApiType.DOWNLOAD), 
									 details, null);
			
			// Reached only when sendRequest returns without throwing, so a failed send leaves the
			// flag at its earlier value.
			PrefsHelper.putBoolean(appContext, "shared_prefs_first_init", Boolean.FALSE);
		} catch (Exception e) {
			// Catching Exception keeps errors from leaving run() and reaching the executing
			// thread.
			new ErrorReporter(e).report(appContext);
		}
	}
	
}
