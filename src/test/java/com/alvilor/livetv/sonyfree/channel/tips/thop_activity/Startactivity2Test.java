/*
 * Sets up the home screen startactivity2 with a cached config, ad loading turned on and an
 * interstitial id, then checks its buttons and back dialog. Each of the four buttons shrinks to
 * 0.92 on press and returns to 1 on release, and it opens MainActivity with frag 0 to 3 in the
 * order start, rate, quiz, share. Back shows a rate-us form until "rate" is stored in "israteus",
 * then an exit form. With checkActivities on, the store link resolves to the web page.
 */
package com.alvilor.livetv.sonyfree.channel.tips.thop_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.alvilor.livetv.sonyfree.channel.tips.nineapp.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AdManager;
import com.google.android.gms.ads.MobileAds;

@RunWith(RobolectricTestRunner.class)
public class Startactivity2Test {
    private startactivity2 home;

    @Before
    public void setUp() throws Exception {
        AdManager.instance = null;
        AdManager.prefs = null;
        // The ad container and interstitial assertions rely on loads succeeding.
        MobileAds.fill = true;
        AdManager.admobInterstitial1Id = "a2"; // as the splash's config left it
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("response", new String(getClass().getResourceAsStream("/app_config.json").readAllBytes())).commit();
        home = Robolectric.setupActivity(startactivity2.class);
        // Runs tasks already posted to the main looper without moving the clock.
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends one event at (1, 1), then advances 100 ms so the scale change settles before both axes
     * are compared with a 0.001 tolerance.
     */
    private static void touch(View button, int action, float scale) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        idle(100);
        assertEquals(scale, button.getScaleX(), 0.001f);
        assertEquals(scale, button.getScaleY(), 0.001f);
    }

    @Test
    public void buttonsOpenMainActivityWithTheirFragAfterTheInterstitial() {
        assertTrue(((ViewGroup) home.findViewById(R.id.ads)).getChildCount() > 0);
        assertTrue(((ViewGroup) home.findViewById(R.id.ads1)).getChildCount() > 0);
        int[] buttons = {R.id.start, R.id.rate, R.id.quiz, R.id.share};
        View share = home.findViewById(R.id.share);
        // The share button's right edge must lie within its parent's width.
        assertTrue(share.getRight() <= ((View) share.getParent()).getWidth()); // the row fits a 320dp screen
        for (int frag = 0; frag < 4; frag++) {
            // Checked before every press, so the interstitial has to be ready again after each
            // button opens MainActivity.
            assertTrue(AdManager.getInstance().admobInterstitial.isLoaded());
            View button = home.findViewById(buttons[frag]);
            touch(button, MotionEvent.ACTION_DOWN, 0.92f);
            // The activity start is checked only after the release.
            touch(button, MotionEvent.ACTION_UP, 1f);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(frag, next.getIntExtra("frag", -1));
        }
    }

    @Test
    public void backShowsTheRateUsDialog() {
        SharedPreferences rated = home.getSharedPreferences("israteus", 0);
        for (int tap : new int[]{R.id.img, R.id.rateus}) {
            // Cleared before each tap so the rate-us form shows both times.
            rated.edit().clear().commit();
            home.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Until the user has rated, the cancel button is hidden.
            assertEquals(View.GONE, dialog.findViewById(R.id.cancel_button).getVisibility());
            dialog.findViewById(tap).performClick();
            assertTrue(rated.getBoolean("rate", false));
            assertFalse(dialog.isShowing());
            assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        }
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Once rated, the form swaps: rate-us is hidden and cancel is shown; exit starts a
        // HOME-category intent.
        assertEquals(View.GONE, dialog.findViewById(R.id.rateus).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_button).getVisibility());
        dialog.findViewById(R.id.exit).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // No store app: the store page opens on the web instead.
        shadowOf(home.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.img).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
        // Both cancel controls only dismiss the dialog: no activity is started and the screen
        // keeps running.
        for (int tap : new int[]{R.id.cancel, R.id.cancel_button}) {
            home.onBackPressed();
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(tap).performClick();
            assertFalse(dialog.isShowing());
        }
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }
}
