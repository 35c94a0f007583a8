/*
 * Runs the portrait and landscape game web-view screens through one script. The "game_url" and
 * "color" extras must reach the WebView's loaded URL and background colour, and the manifest
 * orientation must match the class. Back opens a confirm dialog: "no" keeps the activity and
 * leaves AdManager.interstitialCounter at -1, while "yes" closes it and moves the counter to 0.
 */
package com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.webkit.WebView;

import com.alvilor.livetv.sonyfree.channel.tips.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class GameWebViewTest {

    @Test
    public void loadsGameOnItsColourInItsOrientationAndBackAsksBeforeClosing() throws Exception {
        for (Class<? extends Activity> screen : java.util.List.of(Gamezoap_Potrait_WebView.class, Gamezoap_Landscape_WebView.class)) {
            // AdManager statics survive from one loop pass to the next, so they are reset each
            // time; the -1 and 0 counter checks depend on both screens starting from -1.
            AdManager.instance = null;
            AdManager.prefs = null;
            AdManager.interstitialCounter = -1;
            Intent intent = new Intent().putExtra("game_url", "http://g.test/1").putExtra("color", "#336699");
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            WebView webView = activity.findViewById(R.id.webview);
            // Read from the manifest entry for the activity, not from the current configuration.
            assertEquals(screen == Gamezoap_Potrait_WebView.class ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                    activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
            assertEquals("http://g.test/1", shadowOf(webView).getLastLoadedUrl());
            assertEquals(Color.parseColor("#336699"), shadowOf(webView).getBackgroundColor());

            activity.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.no).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(activity.isFinishing());
            // Dismissing with "no" must not touch the counter. Only "yes" advances it, by one: -1
            // becomes 0.
            assertEquals(-1, AdManager.interstitialCounter);

            activity.onBackPressed();
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.yes).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(0, AdManager.interstitialCounter);
            assertTrue(activity.isFinishing());
        }
    }
}
