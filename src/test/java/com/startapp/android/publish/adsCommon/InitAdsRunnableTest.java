/*
 * Checks that InitAdsRunnable clears "shared_prefs_first_init" in the PrefsHelper.NAME preferences
 * only after a run succeeds. With a context whose package name is unknown, the run logs a
 * PackageManager.NameNotFoundException under "StartApp" and the flag stays true. With the real
 * application context, the flag is cleared.
 */
package com.startapp.android.publish.adsCommon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InitAdsRunnableTest {
	@Test
	public void clearsFirstInitFlagOnlyAfterRequestIsSent() {
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences(PrefsHelper.NAME, Context.MODE_PRIVATE);
		prefs.edit().putBoolean("shared_prefs_first_init", true).commit();
		// Only getPackageName is changed, so package lookups fail while getSharedPreferences still
		// goes to the base context and its preference file.
		Context unknownApp = new ContextWrapper(app) {
			@Override
			public String getPackageName() {
				return "no.such.app";
			}
		};
		new InitAdsRunnable(new AdsInitializer(), unknownApp).run();
		assertTrue(prefs.getBoolean("shared_prefs_first_init", false));
		// The first entry logged under "StartApp" must carry the lookup failure.
		assertTrue(ShadowLog.getLogsForTag("StartApp").get(0).throwable instanceof PackageManager.NameNotFoundException);

		new InitAdsRunnable(new AdsInitializer(), app).run();
		assertFalse(prefs.getBoolean("shared_prefs_first_init", true));
	}
}
