/*
 * Robolectric tests for AdManager's native, native-banner, banner and interstitial placements, its
 * update dialog and its signature hash. Each test resets AdManager's static singleton, prefs and
 * counters, builds an activity, and seeds a JSON config from the /config.json resource into the
 * package-named SharedPreferences under "response". The static fill flags on MobileAds and
 * AudienceNetworkAds decide whether those networks return an ad, and when neither fills, the house
 * cards from the config are rendered. Requests are followed by idle(), so that work posted to the
 * main looper runs before the slot or dialog is inspected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.bumptech.glide.Glide;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private FrameLayout slot;
    private AdManager ads;
    /**
     * Counts calls to onFinished, so each path can be checked to release the caller exactly once.
     */
    private int finished;
    private final AdManager.AdCallback onFinished = () -> finished++;

    /** The cached config the screens find, with the given APP_SETTINGS / PLACEMENT overrides. */
    public static JSONObject config() throws Exception {
        // A fresh JSONObject is parsed on every call, so a test can edit its copy before seeding
        // without touching other tests.
        try (InputStream in = AdManagerTest.class.getResourceAsStream("/config.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * The config is stored in prefs named after the package. commit() writes synchronously, so
     * AdManager sees the new value on its next read.
     */
    private void seed(JSONObject config) {
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("response", config.toString()).commit();
    }

    @Before
    public void setUp() throws Exception {
        // These fields are static and survive from one test to the next in the same JVM, so each
        // is put back before every test. The four rotation counters return to -1.
        AdManager.instance = null;
        AdManager.prefs = null;
        AdManager.shownCount = 0;
        AdManager.nativeRotation = AdManager.nativeBannerRotation = AdManager.interstitialCounter = AdManager.interstitialRotation = -1;
        // Neither network fills unless a test turns its flag on.
        MobileAds.fill = false;
        AudienceNetworkAds.fill = false;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The house cards' images never load here: Glide's requests stay paused once its
        // lifecycle fragment has started, so an image failure can't clear a slot mid-test.
        Glide.with(activity);
        idle();
        Glide.with(activity).pauseRequests();
        // The slot is a detached FrameLayout that the loaders fill or clear.
        slot = new FrameLayout(activity);
        ads = AdManager.getInstance();
        seed(config());
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeSlotsFallThroughUnfilledNetworksToSoftagRoundRobin() {
        ads.loadNativeAds(activity, slot, AdManager.admobNative1Id, AdManager.fbNative1Id);
        idle();
        // With no network filling, the first native request falls through to the first house card.
        assertEquals("Alpha", text(slot, R.id.primary));
        assertEquals("alpha app", text(slot, R.id.body));

        ads.loadNativeBannerAds(activity, slot, "g-nb", AdManager.fbNativeBannerId);
        idle();
        // Only marketed entries take turns: "Hidden" is skipped.
        assertEquals("Beta", text(slot, R.id.primary));
        assertEquals("beta app", text(slot, R.id.secondary));

        // The third request shows "Alpha" again, so the rotation has wrapped.
        ads.loadNativeAds(activity, slot, "g-native1", "f-native1");
        idle();
        assertEquals("Alpha", text(slot, R.id.primary));

        // The banner slot has no house card: a failed AdMob banner clears it and nothing follows.
        ads.loadBannerAds(activity, slot, "g-banner", "f-banner");
        idle();
        // Zero children means the slot was cleared and nothing was added after the failure.
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void alternateModePutsTheRotatingNetworkFirstAndRendersItsAd() throws Exception {
        JSONObject config = config();
        // Setting app_howShowAd to 1 switches to the alternating mode, with both networks filling.
        config.getJSONObject("APP_SETTINGS").put("app_howShowAd", 1);
        seed(config);
        MobileAds.fill = true;
        AudienceNetworkAds.fill = true;

        ads.loadNativeAds(activity, slot, "g-native1", "f-native1");
        idle();
        // The first request goes to AdMob, whose native view shows the unit id as its headline.
        // The second goes to Facebook.
        assertEquals("g-native1", text(slot, R.id.ad_headline));

        ads.loadNativeAds(activity, slot, "g-native1", "f-native1");
        idle();
        assertEquals("f-native1", text(slot, R.id.native_ad_title));

        ads.loadNativeBannerAds(activity, slot, "g-nb", "f-nb");
        idle();
        // An AdMob native-banner request renders an AdView, and the next request renders
        // Facebook's native banner.
        assertTrue(slot.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        ads.loadNativeBannerAds(activity, slot, "g-nb", "f-nb");
        idle();
        assertEquals("f-nb", text(slot, R.id.b_name));
    }

    @Test
    public void noAdsWhenSwitchedOffOrOffline() throws Exception {
        JSONObject config = config();
        // Setting app_adShowStatus to 0 suppresses rendering even though the config is otherwise
        // intact.
        config.getJSONObject("APP_SETTINGS").put("app_adShowStatus", 0);
        seed(config);
        ads.loadNativeAds(activity, slot, "g-native1", "f-native1");
        idle();
        assertEquals(0, slot.getChildCount());

        // Clearing the cached prefs makes AdManager read the freshly seeded, ads-on config, so
        // only the missing network blocks the ads.
        AdManager.prefs = null;
        seed(config());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ads.loadNativeAds(activity, slot, "g-native1", "f-native1");
        ads.showInterstitial(activity, onFinished);
        idle();
        assertEquals(0, slot.getChildCount());
        // When offline, the interstitial request still releases the caller exactly once.
        assertEquals(1, finished);
    }

    @Test
    public void interstitialEveryNthRequestShowsSoftagDialogAndReleasesOnce() {
        ads.initAdFlow(activity, AdManager.admobInterstitial1Id, AdManager.fbInterstitial1Id);
        idle();
        // With a frequency of 2, this first request shows the house interstitial.
        ads.showInterstitialEvery(activity, onFinished, 2);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Alpha", text(dialog.getWindow().getDecorView(), R.id.native_ad_title));
        // The caller is not released while the dialog is open.
        assertEquals(0, finished);
        dialog.findViewById(R.id.native_ad_call_to_action).performClick();
        // The call-to-action opens the market URL of the card's package.
        assertEquals("market://details?id=org.example.alpha", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.ImgClose).performClick();
        idle();
        // Only closing the dialog releases the caller.
        assertEquals(1, finished);

        // The second request is skipped by the frequency and released at once.
        ads.showInterstitialEvery(activity, onFinished, 2);
        assertEquals(2, finished);
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // A priority list replaces the stored order: no network here fills, so the caller is released.
        ads.showInterstitialWithFrequency(activity, onFinished, 0, "Admob,StartApp");
        idle();
        assertEquals(3, finished);
    }

    @Test
    public void filledAdmobInterstitialWaitsForTheCountdownDialog() throws Exception {
        JSONObject config = config();
        // Setting app_dialogBeforeAdShow to 1 puts a countdown dialog in front of the filled AdMob
        // interstitial.
        config.getJSONObject("APP_SETTINGS").put("app_dialogBeforeAdShow", 1);
        seed(config);
        MobileAds.fill = true;
        ads.initAdFlow(activity, "g-int1", "");
        idle();
        ads.showInterstitial(activity, onFinished);
        assertTrue(ads.progressDialog.isShowing());
        // Advancing the main looper's clock by three seconds ends the countdown, which hides the
        // dialog and releases the caller.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ads.progressDialog.isShowing());
        assertEquals(1, finished);
    }

    @Test
    public void facebookNativeFullScreenWhenConfiguredAsNative() throws Exception {
        JSONObject config = config();
        // ad_fullScreen "native" makes the Facebook placement show a native ad in a dialog instead
        // of an interstitial.
        config.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork").put("ad_fullScreen", "native");
        seed(config);
        // Nothing filled and no Facebook interstitial: the request moves on to the next network.
        ads.initAdFlow(activity, "", "");
        idle();
        ads.showInterstitialWithFrequency(activity, onFinished, 0, "Facebookaudiencenetwork");
        idle();
        assertEquals(1, finished);

        AudienceNetworkAds.fill = true;
        // With Facebook filling and an interstitial id set, the full-screen dialog's title is the
        // native unit name "f-native1", not the id passed here.
        ads.initAdFlow(activity, "", "f-int1");
        idle();
        ads.showInterstitialWithFrequency(activity, onFinished, 0, "Facebookaudiencenetwork");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("f-native1", text(dialog.getWindow().getDecorView(), R.id.native_ad_title));
        dialog.findViewById(R.id.ImgClose).performClick();
        idle();
        assertEquals(2, finished);
    }

    @Test
    public void updateAndRedirectDialogs() throws Exception {
        JSONObject config = config();
        config.getJSONObject("APP_SETTINGS").put("app_updateAppDialogStatus", 1);
        seed(config);
        ads.initAdFlow(activity, "", "");
        // The seeded config alone does not require an update.
        assertFalse(ads.isUpdateRequired());
        // Writing "7,1" under app_versionCode straight into AdManager's prefs makes
        // isUpdateRequired true.
        AdManager.prefs.edit().putString("app_versionCode", "7,1").commit();
        assertTrue(ads.isUpdateRequired());

        // The app's own package gives "Update Now". Another package gives "Install Now" and opens
        // its Play Store web page.
        ads.showUpdateDialog(activity.getPackageName());
        assertEquals("Update Now", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.update));
        ads.showUpdateDialog("org.example.next");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Install Now", text(dialog.getWindow().getDecorView(), R.id.update));
        dialog.findViewById(R.id.update).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=org.example.next", store.getDataString());
    }

    @Test
    public void signatureHashIsTheStarredBase64Sha() throws Exception {
        // The default package info carries no signatures, so the hash is null.
        assertNull(ads.getSignatureHash(activity));
        Signature signature = new Signature("0badc0ffee");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[]{signature};
        // The expected value is the SHA digest of the signature bytes, Base64-encoded without line
        // wraps, with every '+' replaced by '*'.
        String expected = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(signature.toByteArray()), Base64.NO_WRAP);
        assertEquals(expected.replace("+", "*"), ads.getSignatureHash(activity));
    }
}
