/*
 * Plays a run of simulated app starts against FakeServer, which records each request and replies
 * to the URLs registered with answer. Each launch clears AdManager.instance, sets up a new
 * Splash_Activity and settles the server, while the preferences carry over, so later launches see
 * what earlier ones stored. The tests cover the launch type sent in the query, caching a reply
 * whose STATUS is true, applying the cache otherwise, the no-network alert, the redirect and
 * update dialogs, and waiting for an app-open ad.
 */
package com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.alvilor.livetv.sonyfree.channel.tips.FakeServer;
import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.alvilor.livetv.sonyfree.channel.tips.thop_activity.startactivity2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    private FakeServer server;
    private JSONObject config;

    @Before
    public void setUp() throws Exception {
        // These statics outlive a test, so a preference handle or home URL set by an earlier test
        // would otherwise leak in.
        AdManager.prefs = null;
        AdManager.gamezopHomeUrl = "";
        server = FakeServer.install();
        // Parsed fresh for each test, so one test's puts don't reach another.
        config = new JSONObject(new String(getClass().getResourceAsStream("/app_config.json").readAllBytes()));
    }

    /**
     * This is the expected query of the config fetch; it is compared by equality with the recorded
     * request. The apikey comes from AdManager's signature hash, so it matches whatever the app
     * computes.
     */
    private String url(int appDownload) {
        return "?packageName=" + app.getPackageName() + "&apikey=" + AdManager.getInstance().getSignatureHash(app)
                + "&appDownload=" + appDownload + "&debug=false";
    }

    /** A new process: a fresh AdManager, then the splash runs until the fetch is answered. */
    private Splash_Activity launch() {
        AdManager.instance = null;
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        server.settle();
        return splash;
    }

    /**
     * Reads and consumes the next started intent, so a second call sees the one after it. Home
     * counts only if startactivity2 was started and the splash is finishing.
     */
    private boolean homeOpened(Splash_Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(startactivity2.class.getName())
                && splash.isFinishing();
    }

    @Test
    public void launchTypeIsSentAndDateKept() {
        // No stored date: the fetch sends appDownload=1 and saves today's date in dd-MMM-yyyy
        // form.
        launch();
        assertEquals(url(1), server.requests.get(0).getUrl());
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        assertEquals(today, prefs.getString("date", ""));
        // A second launch on the same day sends 3.
        launch();
        assertEquals(url(3), server.requests.get(1).getUrl());
        // A stored date from another day sends 2, and the date is rewritten to today.
        prefs.edit().putString("date", "01-Jan-2000").commit();
        launch();
        assertEquals(url(2), server.requests.get(2).getUrl());
        assertEquals(today, prefs.getString("date", ""));
    }

    @Test
    public void fetchCachesTrueStatusAndOtherwiseAppliesTheCache() throws Exception {
        String body = config.toString();
        // With STATUS true, the body is cached verbatim and applied: the home and games URLs are
        // built from the id "zop1", and AppOpenID is saved to preferences.
        server.answer(url(1), body);
        assertTrue(homeOpened(launch()));
        assertEquals(body, prefs.getString("response", ""));
        assertEquals("https://www.gamezop.com/?id=zop1", AdManager.gamezopHomeUrl);
        assertEquals("https://pub.gamezop.com/v3/games?id=zop1&lang=en", AdManager.gamezopGamesUrl);
        assertEquals("a5", prefs.getString("AppOpenID", ""));

        // STATUS false together with a new id "zop2". The cache keeps the first body, and the
        // asserted values are still built from "zop1", so the cached config was applied, not this
        // reply.
        config.put("STATUS", false).getJSONObject("APP_SETTINGS").put("app_gamezopId", "zop2");
        server.answer(url(3), config.toString());
        // The statics are cleared first, so the asserted values can only come from this launch
        // applying the config.
        AdManager.gamezopHomeUrl = "";
        AdManager.admobInterstitial1Id = "";
        assertTrue(homeOpened(launch()));
        assertEquals(body, prefs.getString("response", ""));
        assertEquals("https://www.gamezop.com/?id=zop1", AdManager.gamezopHomeUrl);
        assertEquals("a2", AdManager.admobInterstitial1Id);

        // With no reply registered, the launch still reaches home and applies the cached settings.
        server.bodies.clear();
        AdManager.gamezopHomeUrl = "";
        AdManager.admobInterstitial1Id = "";
        assertTrue(homeOpened(launch()));
        assertEquals("https://www.gamezop.com/?id=zop1", AdManager.gamezopHomeUrl);
        assertEquals("a2", AdManager.admobInterstitial1Id);
    }

    @Test
    public void needInternetWithoutNetworkShowsAlertAndStops() {
        // The needInternet flag set with no active network shows an alert whose positive button
        // finishes the splash. Home is not opened and no request is sent, so the check comes
        // before the fetch.
        prefs.edit().putInt("app_needInternet", 1).commit();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Splash_Activity splash = launch();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Alert", shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void redirectAndUpdateDialogsHoldTheSplash() throws Exception {
        // Redirect status 1 with a new package name holds the splash on an install dialog; its
        // update button starts a store page URL for that package.
        config.getJSONObject("APP_SETTINGS").put("app_redirectOtherAppStatus", 1).put("app_newPackageName", "org.example.next");
        server.answer(url(1), config.toString());
        Splash_Activity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Install our new app now and enjoy", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertFalse(homeOpened(splash));
        dialog.findViewById(R.id.update).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=org.example.next",
                shadowOf(splash).getNextStartedActivity().getDataString());

        // Update status 1 with version list "5,1" holds the splash on the update dialog; changing
        // the list to "5" below lets home open.
        config.getJSONObject("APP_SETTINGS").put("app_redirectOtherAppStatus", 0).put("app_updateAppDialogStatus", 1)
                .put("app_versionCode", "5,1");
        server.answer(url(3), config.toString());
        splash = launch();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update our new app now and enjoy", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertFalse(homeOpened(splash));

        config.getJSONObject("APP_SETTINGS").put("app_versionCode", "5");
        server.answer(url(3), config.toString());
        assertTrue(homeOpened(launch()));
    }

    @Test
    public void appOpenAdIsWaitedForThenHomeOpens() throws Exception {
        // With app-open ads on, home is still reached on both the first launch and the same-day
        // relaunch, and appOpenLoaded is true each time.
        config.getJSONObject("APP_SETTINGS").put("app_AppOpenAdStatus", 1);
        server.answer(url(1), config.toString());
        assertTrue(homeOpened(launch()));
        assertTrue(AdManager.getInstance().appOpenLoaded);
        server.answer(url(3), config.toString());
        assertTrue(homeOpened(launch()));
        assertTrue(AdManager.getInstance().appOpenLoaded);
    }
}
