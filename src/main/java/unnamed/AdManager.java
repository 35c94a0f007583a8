/*
 * Central ad controller for an Android app. It fetches a remote JSON configuration, caches it in
 * SharedPreferences, starts the ad SDKs that configuration enables, and then serves banners,
 * native ads, native banners, full-screen interstitials and an app-open ad across several
 * networks. Each placement call builds a queue of platform names from the stored sequence or
 * alternation settings and tries the head; a failed platform pops the head and tries the next, so
 * the queue is a fallback chain. Full-screen flows always end in one AdCallback fired through
 * finishAdCallback. Config lives in static fields, filled either by loadAppConfig or lazily by
 * applyCachedConfig on first use.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.alvilor.livetv.sonyfree.channel.tips.AppOpenManager;
import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils.ApplicationClass;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All work happens on one shared instance plus static config fields. Each load call overwrites the
 * per-request queue and unit ids for its placement kind, so two placements of the same kind
 * started together share one queue and one set of ids.
 */
public class AdManager {

    // ============================
    // SINGLETON
    // ============================
    public static AdManager instance;

    /**
     * Created lazily on the first call and kept in the public static field, so every screen that
     * uses it shares the same queues, pending callback and preloaded ad objects.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    // ============================
    // SHARED PREFS
    // ============================
    public static SharedPreferences prefs;
    /**
     * Counts custom more-app displays across interstitial, large and small placements. pickMoreApp
     * takes it modulo the eligible app count, so each display rotates to the next app.
     */
    public static int shownCount = 0;

    // ============================
    // ROTATION COUNTERS
    // ============================
    public static int bannerRotation = -1;
    /**
     * Every rotation counter starts at -1 because each load call increments it before use: the
     * first request sees 0 and picks the first alternate entry.
     */
    public static int nativeRotation = -1;
    /**
     * Counts every interstitial request, including ones that end early offline or with ads off,
     * and drives the every-N frequency check. interstitialRotation only advances on requests that
     * pass that check.
     */
    public static int interstitialCounter = -1;
    public static int interstitialRotation = -1;
    public static int nativeBannerRotation = -1;

    // ============================
    // CONFIG (from remote)
    // ============================
    public static int adShowStatus = 1;
    /**
     * Parsed from config and written back to preferences under the same keys. The interstitial
     * frequency used in this class comes from the everyCount argument instead.
     */
    public static int mainClickCount = 0;
    public static int innerClickCount = 0;
    public static String privacyPolicyLink = "";

    // ============================
    // ADMOB CONFIG
    // ============================
    public static int admobStatus = 1;
    /**
     * Of the AdMob values, only admobAppId is read in this class, by initSdks. The unit ids are
     * filled from config so callers can pass the ones they want into the load methods.
     */
    public static String admobAppId = "";
    public static String admobBannerId = "";
    public static String admobInterstitial1Id = "";
    public static String admobInterstitial2Id = "";
    public static String admobInterstitial3Id = "";
    public static String admobInterstitial4Id = "";
    public static String admobInterstitial5Id = "";
    public static String admobNative1Id = "";
    public static String admobNative2Id = "";

    // ============================
    // FACEBOOK CONFIG
    // ============================
    public static int facebookStatus = 1;
    /**
     * Like the AdMob ids, these Facebook unit ids are stored for callers. The load methods take
     * their ids as arguments, except fbNativeUnitId, which config passes set to Native1.
     */
    public static String fbBannerId = "";
    public static String fbNativeBannerId = "";
    public static String fbInterstitial1Id = "";
    public static String fbInterstitial2Id = "";
    public static String fbInterstitial3Id = "";
    public static String fbInterstitial4Id = "";
    public static String fbInterstitial5Id = "";
    public static String fbNative1Id = "";
    public static String fbNative2Id = "";
    /**
     * In alternate mode, showInterstitialPlatform flips between interstitial and native using
     * alternateCounter. Any value other than interstitial also makes initAdFlow preload a Facebook
     * native ad.
     */
    public static String fbFullScreenType = "interstitial"; // "interstitial", "native" or "alternate"

    // ============================
    // APPNEXT CONFIG
    // ============================
    public static int appnextStatus = 1;

    // ============================
    // STARTAPP CONFIG
    // ============================
    public static int startAppStatus = 1;

    // ============================
    // SOFTAG CONFIG
    // ============================
    public static int softagStatus = 0;

    // ============================
    // GAMEZOP CONFIG
    // ============================
    public static String gamezopHomeUrl = "";
    /**
     * Both game URLs are rebuilt from the configured id on every config pass. Nothing in this
     * class reads them.
     */
    public static String gamezopGamesUrl = "";

    // ============================
    // QUEUES (current request)
    // ============================
    public ArrayList<String> bannerQueue = new ArrayList<>();
    /**
     * Each queue holds platform names in the order they will be tried. Index 0 is the platform
     * currently loading, and the matching tryNext method pops it on failure. Each request replaces
     * the list with a new one.
     */
    public ArrayList<String> nativeQueue = new ArrayList<>();
    public ArrayList<String> interstitialQueue = new ArrayList<>();
    public ArrayList<String> nativeBannerQueue = new ArrayList<>();

    // ============================
    // AD UNIT IDs (current request)
    // ============================
    public String bannerUnitId;
    /**
     * Assigned by each load call and read later by the platform loaders in the same fallback
     * chain. They must be set before the queue starts, because the loaders take no id arguments.
     */
    public String fbBannerUnitId;

    public String admobSecondaryBannerId;
    public String admobNativeUnitId;
    public String fbNativeBannerUnitId;

    /**
     * Defaults to empty so the isEmpty checks in initAdFlow and loadFacebookNativeAd work before
     * any config or load call. Config passes overwrite it with Native1.
     */
    public String fbNativeUnitId = "";

    // ============================
    // AD INSTANCES
    // ============================
    public AdCallback adCallback;
    /**
     * Preloaded full-screen ad objects created by the load methods. The show flow skips a platform
     * whose object is still null. Each close listener reloads its ad for the next request.
     */
    public Interstitial appnextInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public InterstitialAd fbInterstitial;
    public NativeAd fbNativeAd;

    // ============================
    // ACTIVITY CONTEXT
    // ============================
    public Activity activity;

    // ============================
    // MISC
    // ============================
    public Dialog progressDialog;
    /**
     * Advances only when a Facebook full-screen branch is taken. In alternate mode its parity
     * picks interstitial (even) or native (odd).
     */
    public int alternateCounter = 0;
    /**
     * Length of the optional pre-ad countdown in seconds. It is also the divisor that scales the
     * remaining milliseconds to a 0–100 progress value.
     */
    public int progressSeconds = 2;
    /**
     * Rebuilt on every loadAppConfig call from the decrypted base plus query parameters. It is an
     * instance field, so its previous content carries over if decryption fails.
     */
    public String initUrl = "";
    /**
     * Filled once from the cached response with items whose adMarketing is 1, then reused. If no
     * item qualifies, it stays empty and the response is parsed again on every pick.
     */
    public List<MoreAppItem> moreAppList = new ArrayList<>();

    // ============================
    // APP OPEN
    // ============================
    public AppOpenManager appOpenManager;
    /**
     * Handshake between showAppOpenAd's load callback and applyRemoteConfig: whichever finishes
     * second shows the ad. appOpenLoaded is set on load errors too, so the show attempt still runs
     * and releases the caller.
     */
    public boolean appOpenLoaded = false;
    public boolean appOpenPending = false;

    // ============================================
    // INTERNET ALERT
    // ============================================
    public static void showInternetAlert(Activity context) {
        // Blocking alert shown when config demands a connection and none is active. Its only
        // button finishes the calling activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Internet Alert");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("You need to internet connection");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Finishing here ends the screen that asked for config. On this path loadAppConfig
                // has already returned without firing its callback.
                context.finish();
            }
        });
        builder.show();
    }

    // ============================================
    // AD CALLBACK INTERFACE
    // ============================================
    public interface AdCallback {
        /**
         * Fired once when a full-screen or app-open flow ends for any reason: the ad was shown and
         * closed, the request was skipped by frequency, there was no network, ads were off, or
         * every platform failed. Callers continue navigation here.
         */
        void onFinished();
    }

    // ============================================
    // INIT SDKs
    // ============================================
    public final void initSdks() {
        // AdMob
        if (admobStatus == 1) {
            // AdMob is initialised with both the listener overload and the app-id overload. The
            // listener body is empty, so nothing waits for completion.
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // SDK initialized
                }
            });
            MobileAds.initialize(activity, admobAppId);
        }

        // Facebook
        if (facebookStatus == 1) {
            // Every SDK init here reads the activity field, so callers must assign it before
            // initSdks runs; initAdFlow and loadAppConfig do this first.
            AudienceNetworkAds.initialize(activity);
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        }

        // Appnext
        if (appnextStatus == 1) {
            Appnext.init(activity);
        }

        // StartApp
        String startAppId = prefs.getString("STARTAPP_ID", "");
        // The StartApp id is not a field but a preference written by the config parsers. StartApp
        // therefore starts only after a config pass has stored a non-empty id.
        if (startAppStatus == 1 && !startAppId.isEmpty()) {
            StartAppSDK.init(activity, startAppId, false);
        }
    }

    // ============================================
    // LOAD ALL ADS (on app open / initAdFlow)
    // ============================================
    public void initAdFlow(Activity ac, String adMobInterstitialId, String fbInterstitialId) {
        // Assigned before the lazy config step because applyCachedConfig calls initSdks, which
        // reads this field.
        activity = ac;

        // Lazy config: if preferences were never opened in this process, the last saved server
        // response is parsed so status flags and ids are set before any ad is requested.
        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedConfig();
            }
        }

        // Both guards return silently. Nothing is preloaded while offline or when ads are globally
        // off, so later show calls find null ad objects and fall through to the next platform.
        if (!isNetworkConnected(activity)) return;
        if (adShowStatus == 0) return;

        // Load AdMob interstitial
        if (admobStatus == 1 && !adMobInterstitialId.isEmpty()) {
            loadAdMobInterstitial(activity, adMobInterstitialId);
        }

        // Load Facebook interstitial + native
        if (facebookStatus == 1) {
            if (!fbInterstitialId.isEmpty()) {
                loadFacebookInterstitial(activity, fbInterstitialId);
            }
            // The native ad is preloaded only when Facebook full screen may use native (native or
            // alternate mode). It uses the unit held in fbNativeUnitId, which config sets to
            // Native1.
            if (!fbNativeUnitId.isEmpty() && !fbFullScreenType.equals("interstitial")) {
                loadFacebookNative(activity, fbNativeUnitId);
            }
        }

        // Load Appnext interstitial
        String appnextInterstitial1Id = prefs.getString("APPNEXT_I1", "");
        // The Appnext unit id comes from preferences written by the config parsers, not from an
        // argument. With no stored id, Appnext has no preloaded ad and the show flow skips it.
        if (appnextStatus == 1 && !appnextInterstitial1Id.isEmpty()) {
            loadAppnextInterstitial(activity, appnextInterstitial1Id);
        }
    }

    // ============================================
    // LOAD BANNER ADS
    // ============================================

    /**
     * Load banner ads with rotation support
     */
    public void loadBannerAds(Activity context, final ViewGroup frameLayout, String adMopSmallBanner, String fbSmallBanner) {
        // Stores the activity and both unit ids first, because the platform loaders and routers
        // further down the chain read them from fields.
        this.activity = context;
        bannerUnitId = adMopSmallBanner;
        fbBannerUnitId = fbSmallBanner;

        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedConfig();
            }
        }

        if (!isNetworkConnected(activity)) return;
        if (adShowStatus == 0) return;

        // Incremented on every call that passes the guards, so successive banners walk through the
        // alternate list in turn.
        bannerRotation = bannerRotation + 1;
        int howShowAd = prefs.getInt("app_howShowAd", 0);
        String sequenceStr = prefs.getString("app_adPlatformSequence", "");
        String alternateStr = prefs.getString("app_alernateAdShow", "");
        bannerQueue = new ArrayList<>();

        // Mode 0 uses the sequence exactly as written. For example,
        // "Admob,Facebookaudiencenetwork" gives the queue [Admob, Facebookaudiencenetwork].
        if (howShowAd == 0 && !sequenceStr.isEmpty()) {
            String[] items = sequenceStr.split(",");
            for (int i = 0; i < items.length; i++) {
                bannerQueue.add(items[i]);
            }
        } else if (howShowAd == 1 && !alternateStr.isEmpty()) {
            String[] alternates = alternateStr.split(",");
            // Mode 1 picks one alternate by rotation modulo the list length. With alternates
            // "Facebookaudiencenetwork,Admob" and bannerRotation 3, 3 % 2 = 1 selects Admob. Only
            // indexes 0 to 10 are tested, so only the first eleven entries can be chosen.
            for (int j = 0; j <= 10; j++) {
                if (bannerRotation % alternates.length == j) {
                    bannerQueue.add(alternates[j]);
                }
            }
            String[] sequence = sequenceStr.split(",");
            // After the chosen entry, the whole sequence is appended as fallback, skipping the
            // name equal to the head. With sequence "Admob,Facebookaudiencenetwork" and head
            // Admob, the queue becomes [Admob, Facebookaudiencenetwork]. An empty sequence splits
            // to one empty name, which the router treats as unknown.
            for (int k = 0; k < sequence.length; k++) {
                if (bannerQueue.size() != 0) {
                    if (!bannerQueue.get(0).equals(sequence[k])) {
                        bannerQueue.add(sequence[k]);
                    }
                }
            }
        }

        // Any other mode, or an empty list for the selected mode, leaves the queue empty. Then
        // nothing loads and the container is left as it was.
        if (bannerQueue.size() != 0) {
            loadBannerPlatform(bannerQueue.get(0), frameLayout);
        }
    }

    /**
     * Route banner load to correct platform
     */
    public void loadBannerPlatform(String platform, final ViewGroup frameLayout) {
        // Names are matched exactly and case-sensitively. A name that is unknown, disabled by its
        // status flag, or not served as a banner (Softag, AppNext, StartApp) is skipped through
        // tryNextBanner.
        if (platform.equals("Admob") && admobStatus == 1) {
            loadAdMobBanner(frameLayout);
        } else if (platform.equals("Facebookaudiencenetwork") && facebookStatus == 1) {
            loadFacebookBanner(frameLayout);
        } else {
            tryNextBanner(frameLayout);
        }
    }

    /**
     * Try next banner in queue after failure
     */
    public final void tryNextBanner(final ViewGroup frameLayout) {
        // Pops the failed head and starts the new head. When the queue runs out it stops without
        // any callback, leaving the container as the last loader left it.
        if (bannerQueue.size() != 0) {
            bannerQueue.remove(0);
            if (bannerQueue.size() != 0) {
                loadBannerPlatform(bannerQueue.get(0), frameLayout);
            }
        }
    }

    /**
     * Load AdMob banner ad
     */
    public final void loadAdMobBanner(final ViewGroup frameLayout) {
        // An empty id counts as a failure, so the chain moves on instead of requesting an ad with
        // no unit.
        if (bannerUnitId.isEmpty() || admobStatus == 0) {
            tryNextBanner(frameLayout);
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(bannerUnitId);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Clearing first removes any earlier banner, so a failed platform never leaves
                // stale content while the next platform loads.
                frameLayout.removeAllViews();
                tryNextBanner(frameLayout);
            }

            @Override
            public void onAdLoaded() {
                // The view is attached only once it is filled, so an unfilled AdView never takes
                // up layout space.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
    }

    /**
     * Load Facebook banner ad
     */
    public final void loadFacebookBanner(final ViewGroup frameLayout) {
        if (fbBannerUnitId.isEmpty() || facebookStatus == 0) {
            tryNextBanner(frameLayout);
            return;
        }
        // Built with the unit id and a fixed 50dp height. Unlike the AdMob banner, the id goes
        // into the constructor.
        final com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(activity, fbBannerUnitId, AdSize.BANNER_HEIGHT_50);
        AdListener fbAdListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Unlike the AdMob path, a Facebook error does not clear the container, so an
                // earlier banner stays visible while the next platform tries.
                tryNextBanner(frameLayout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                frameLayout.removeAllViews();
                frameLayout.addView(fbAdView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The Facebook SDK takes its listener through the load config rather than through a setter
        // on the view.
        com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = fbAdView.buildLoadAdConfig()
                .withAdListener(fbAdListener).build();
        fbAdView.loadAd(loadAdConfig);
    }

    // ============================================
    // LOAD NATIVE ADS
    // ============================================

    /**
     * Load native ads with rotation support
     */
    public void loadNativeAds(Activity context, final ViewGroup frameLayout, String adMobNativeID, String fbNativeID) {
        // Same shape as loadBannerAds, but it fills nativeQueue and routes through
        // loadNativePlatform, which also supports the custom Softag large card.
        this.activity = context;
        admobNativeUnitId = adMobNativeID;
        fbNativeUnitId = fbNativeID;

        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedConfig();
            }
        }

        if (!isNetworkConnected(activity)) return;
        if (adShowStatus == 0) return;

        // Advanced per call that passes the guards. With three alternates and nativeRotation 4, 4
        // % 3 = 1 picks the second alternate.
        nativeRotation = nativeRotation + 1;
        int howShowAd = prefs.getInt("app_howShowAd", 0);
        String sequenceStr = prefs.getString("app_adPlatformSequence", "");
        String alternateStr = prefs.getString("app_alernateAdShow", "");
        nativeQueue = new ArrayList<>();

        // Queue construction matches the banner case: mode 0 copies the sequence, and mode 1 puts
        // the rotated alternate first followed by the rest of the sequence.
        if (howShowAd == 0 && !sequenceStr.isEmpty()) {
            String[] items = sequenceStr.split(",");
            for (int i = 0; i < items.length; i++) {
                nativeQueue.add(items[i]);
            }
        } else if (howShowAd == 1 && !alternateStr.isEmpty()) {
            String[] alternates = alternateStr.split(",");
            for (int j = 0; j <= 10; j++) {
                if (nativeRotation % alternates.length == j) {
                    nativeQueue.add(alternates[j]);
                }
            }
            String[] sequence = sequenceStr.split(",");
            for (int k = 0; k < sequence.length; k++) {
                if (nativeQueue.size() != 0) {
                    if (!nativeQueue.get(0).equals(sequence[k])) {
                        nativeQueue.add(sequence[k]);
                    }
                }
            }
        }

        // An empty queue means the mode and its list did not match, so no native ad is requested.
        if (nativeQueue.size() != 0) {
            loadNativePlatform(nativeQueue.get(0), frameLayout);
        }
    }

    /**
     * Load native ads using the given rotation mode instead of the stored one
     */
    public void loadNativeAlternate(Activity context, final ViewGroup frameLayout, String adMobNativeID, String fbNativeID, int rotationType) {
        // Identical to loadNativeAds except that the mode comes from rotationType instead of
        // app_howShowAd. It shares nativeRotation and nativeQueue, so mixing both methods advances
        // a single rotation.
        this.activity = context;
        admobNativeUnitId = adMobNativeID;
        fbNativeUnitId = fbNativeID;

        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedConfig();
            }
        }

        if (!isNetworkConnected(activity)) return;
        if (adShowStatus == 0) return;

        nativeRotation = nativeRotation + 1;
        // rotationType 0 selects sequence order and 1 selects alternation. Any other value leaves
        // the queue empty.
        int howShowAd = rotationType;
        String sequenceStr = prefs.getString("app_adPlatformSequence", "");
        String alternateStr = prefs.getString("app_alernateAdShow", "");
        nativeQueue = new ArrayList<>();

        if (howShowAd == 0 && !sequenceStr.isEmpty()) {
            String[] items = sequenceStr.split(",");
            for (int i = 0; i < items.length; i++) {
                nativeQueue.add(items[i]);
            }
        } else if (howShowAd == 1 && !alternateStr.isEmpty()) {
            String[] alternates = alternateStr.split(",");
            for (int j = 0; j <= 10; j++) {
                if (nativeRotation % alternates.length == j) {
                    nativeQueue.add(alternates[j]);
                }
            }
            String[] sequence = sequenceStr.split(",");
            for (int k = 0; k < sequence.length; k++) {
                if (nativeQueue.size() != 0) {
                    if (!nativeQueue.get(0).equals(sequence[k])) {
                        nativeQueue.add(sequence[k]);
                    }
                }
            }
        }

        if (nativeQueue.size() != 0) {
            loadNativePlatform(nativeQueue.get(0), frameLayout);
        }
    }

    /**
     * Route native load to correct platform
     */
    public final void loadNativePlatform(String platform, final ViewGroup frameLayout) {
        // Native routing adds Softag, which renders a cross-promotion card from the cached
        // more-app list instead of a network ad.
        if (platform.equals("Admob") && admobStatus == 1) {
            loadAdMobNativeAd(frameLayout);
        } else if (platform.equals("Facebookaudiencenetwork") && facebookStatus == 1) {
            loadFacebookNativeAd(frameLayout);
        } else if (platform.equals("Softag") && softagStatus == 1) {
            loadSoftagLarge(frameLayout);
        } else {
            tryNextNativeBanner(frameLayout);
        }
    }

    /**
     * Try next native ad in queue after failure
     */
    public final void tryNextNativeBanner(final ViewGroup frameLayout) {
        // Pops the failed head of nativeQueue and tries the next platform. Running out ends
        // silently, with no callback.
        if (nativeQueue.size() != 0) {
            nativeQueue.remove(0);
            if (nativeQueue.size() != 0) {
                loadNativePlatform(nativeQueue.get(0), frameLayout);
            }
        }
    }

    /**
     * Load AdMob native ad
     */
    public final void loadAdMobNativeAd(final ViewGroup frameLayout) {
        // An empty AdMob native id is treated as a failure and passed down the chain.
        if (admobNativeUnitId.isEmpty() || admobStatus == 0) {
            tryNextNativeBanner(frameLayout);
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, admobNativeUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // The loaded ad is rendered at once. No reference is kept outside the inflated
                // view.
                populateAdMobNative(nativeAd, frameLayout);
            }
        });
        VideoOptions.Builder videoBuilder = new VideoOptions.Builder();
        // Video creatives in the native ad start muted.
        videoBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Only load failures continue the chain; the error code is not examined.
                tryNextNativeBanner(frameLayout);
            }
        });
        AdLoader admobNativeLoader = builder.build();
        admobNativeLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Load Facebook native ad
     */
    public final void loadFacebookNativeAd(final ViewGroup frameLayout) {
        if (fbNativeUnitId.isEmpty() || facebookStatus == 0) {
            tryNextNativeBanner(frameLayout);
            return;
        }
        // A new NativeAd is created per request and is local to this call, separate from the
        // fbNativeAd field used for full-screen display.
        final NativeAd nativeAd = new NativeAd(activity, fbNativeUnitId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                tryNextNativeBanner(frameLayout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The identity check ignores any callback that does not belong to this request's
                // ad object.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                populateFacebookNative(nativeAd, frameLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    // ============================================
    // LOAD NATIVE BANNER ADS
    // ============================================

    /**
     * Load native banner ads with rotation support
     */
    public void loadNativeBannerAds(Activity context, final ViewGroup frameLayout, String adMobNativeBanner1, String fbNativeBanner1) {
        // Native banner flow. It fills nativeBannerQueue and uses loadNativeBannerPlatform, where
        // an AdMob banner stands in for the native banner and Softag uses the small card.
        activity = context;
        admobSecondaryBannerId = adMobNativeBanner1;
        fbNativeBannerUnitId = fbNativeBanner1;

        if (prefs == null) {
            prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedConfig();
            }
        }

        if (!isNetworkConnected(activity)) return;
        if (adShowStatus == 0) return;

        // Advances the native banner rotation independently of the banner and native counters.
        nativeBannerRotation = nativeBannerRotation + 1;
        int howShowAd = prefs.getInt("app_howShowAd", 0);
        String sequenceStr = prefs.getString("app_adPlatformSequence", "");
        String alternateStr = prefs.getString("app_alernateAdShow", "");
        nativeBannerQueue = new ArrayList<>();

        if (howShowAd == 0 && !sequenceStr.isEmpty()) {
            String[] items = sequenceStr.split(",");
            for (int i = 0; i < items.length; i++) {
                nativeBannerQueue.add(items[i]);
            }
        } else if (howShowAd == 1 && !alternateStr.isEmpty()) {
            String[] alternates = alternateStr.split(",");
            for (int j = 0; j <= 10; j++) {
                // With alternates "Admob,Softag" and nativeBannerRotation 0, 0 % 2 = 0 picks
                // Admob; the next call, at 1, picks Softag.
                if (nativeBannerRotation % alternates.length == j) {
                    nativeBannerQueue.add(alternates[j]);
                }
            }
            String[] sequence = sequenceStr.split(",");
            for (int k = 0; k < sequence.length; k++) {
                if (nativeBannerQueue.size() != 0) {
                    if (!nativeBannerQueue.get(0).equals(sequence[k])) {
                        nativeBannerQueue.add(sequence[k]);
                    }
                }
            }
        }

        // Starts the chain only if the mode produced at least one name.
        if (nativeBannerQueue.size() != 0) {
            loadNativeBannerPlatform(nativeBannerQueue.get(0), frameLayout);
        }
    }

    /**
     * Route native banner load to correct platform
     */
    public void loadNativeBannerPlatform(String platform, final ViewGroup frameLayout) {
        // For this placement the Admob name loads an ordinary AdMob banner using the native banner
        // id. Softag loads the compact card.
        if (platform.equals("Admob") && admobStatus == 1) {
            loadAdMobSecondaryBanner(frameLayout);
        } else if (platform.equals("Facebookaudiencenetwork") && facebookStatus == 1) {
            loadFacebookNativeBanner(frameLayout);
        } else if (platform.equals("Softag") && softagStatus == 1) {
            loadSoftagSmall(frameLayout);
        } else {
            // Unknown or disabled names fall through to the next entry in nativeBannerQueue.
            tryNextNative(frameLayout);
        }
    }

    /**
     * Try next native banner in queue after failure
     */
    public final void tryNextNative(final ViewGroup frameLayout) {
        // Pops the failed head of nativeBannerQueue. Exhaustion ends quietly.
        if (nativeBannerQueue.size() != 0) {
            nativeBannerQueue.remove(0);
            if (nativeBannerQueue.size() != 0) {
                loadNativeBannerPlatform(nativeBannerQueue.get(0), frameLayout);
            }
        }
    }

    /**
     * Load AdMob secondary banner (used as native banner alternative)
     */
    public final void loadAdMobSecondaryBanner(final ViewGroup frameLayout) {
        // Uses admobSecondaryBannerId, which loadNativeBannerAds set from its AdMob argument.
        if (admobSecondaryBannerId.isEmpty() || admobStatus == 0) {
            tryNextNative(frameLayout);
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(admobSecondaryBannerId);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // The container is cleared on failure, as in the banner path, before the next
                // platform tries.
                frameLayout.removeAllViews();
                tryNextNative(frameLayout);
            }

            @Override
            public void onAdLoaded() {
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
    }

    /**
     * Load Facebook native banner ad
     */
    public final void loadFacebookNativeBanner(final ViewGroup frameLayout) {
        if (fbNativeBannerUnitId.isEmpty() || facebookStatus == 0) {
            tryNextNative(frameLayout);
            return;
        }
        // Loading and rendering happen in two steps: onAdLoaded requests the media, and the view
        // is built only in onMediaDownloaded.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, fbNativeBannerUnitId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // The container is cleared and made visible here because
                // populateFacebookNativeBanner only appends to it.
                frameLayout.removeAllViews();
                frameLayout.setVisibility(View.VISIBLE);
                populateFacebookNativeBanner(nativeBannerAd, frameLayout);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                tryNextNative(frameLayout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than this request's, as the native
                // path does.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Triggers the media download; its completion callback performs the rendering.
                nativeBannerAd.downloadMedia();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    // ============================================
    // LOAD INTERSTITIAL ADS
    // ============================================

    /**
     * Load interstitial ad with rotation support (SHOW flow)
     */
    public void showInterstitialWithFrequency(Activity context, AdCallback adCallback, int everyCount, String priorityPlatform) {
        // The callback is stored before any guard so every early return can fire it. getInstance
        // only makes sure the static field is set; it does not change this object.
        this.adCallback = adCallback;
        AdManager.getInstance();

        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedConfig();
            }
        }

        // Incremented before the guards, so offline or disabled requests still count. With
        // everyCount 3 the counter runs 0, 1, 2, 3 and an ad is attempted at 0, 3 and 6: the
        // first, fourth and seventh request.
        interstitialCounter++;

        if (!isNetworkConnected(context)) {
            if (this.adCallback != null) {
                this.adCallback.onFinished();
                this.adCallback = null;
            }
            return;
        }
        if (adShowStatus == 0) {
            if (this.adCallback != null) {
                this.adCallback.onFinished();
                this.adCallback = null;
            }
            return;
        }
        // An everyCount of 0 makes every request eligible. Skipped requests release the caller at
        // once.
        if (everyCount != 0 && interstitialCounter % everyCount != 0) {
            if (this.adCallback != null) {
                this.adCallback.onFinished();
                this.adCallback = null;
            }
            return;
        }

        // Rotation advances only for requests that pass the frequency check, so skipped clicks do
        // not shift the alternate choice.
        interstitialRotation = interstitialRotation + 1;
        int howShowAd = prefs.getInt("app_howShowAd", 0);
        String sequenceStr = prefs.getString("app_adPlatformSequence", "");
        String alternateStr = prefs.getString("app_alernateAdShow", "");

        // A non-empty priorityPlatform forces sequence mode with that comma list, overriding both
        // the stored mode and the stored order.
        if (!priorityPlatform.isEmpty()) {
            howShowAd = 0;
            sequenceStr = priorityPlatform;
        }

        interstitialQueue = new ArrayList<>();

        if (howShowAd == 0 && !sequenceStr.isEmpty()) {
            String[] items = sequenceStr.split(",");
            for (int i = 0; i < items.length; i++) {
                interstitialQueue.add(items[i]);
            }
        } else if (howShowAd == 1 && !alternateStr.isEmpty()) {
            String[] alternates = alternateStr.split(",");
            for (int j = 0; j <= 10; j++) {
                if (interstitialRotation % alternates.length == j) {
                    interstitialQueue.add(alternates[j]);
                }
            }
            String[] sequence = sequenceStr.split(",");
            for (int k = 0; k < sequence.length; k++) {
                if (interstitialQueue.size() != 0) {
                    if (!interstitialQueue.get(0).equals(sequence[k])) {
                        interstitialQueue.add(sequence[k]);
                    }
                }
            }
        } else {
            // With no usable mode or list, the caller is released at once. The queue stays empty,
            // so no platform is tried.
            if (this.adCallback != null) {
                this.adCallback.onFinished();
                this.adCallback = null;
            }
        }

        if (interstitialQueue.size() != 0) {
            // From here, completion comes from a platform's close listener or from
            // tryNextInterstitial when the queue runs out.
            showInterstitialPlatform(interstitialQueue.get(0), context);
        }
    }

    /**
     * Show interstitial with default frequency (every click)
     */
    public void showInterstitial(Activity context, AdCallback adCallback) {
        // An everyCount of 0 and no priority list mean every call attempts an interstitial using
        // the stored settings.
        showInterstitialWithFrequency(context, adCallback, 0, "");
    }

    /**
     * Show interstitial every N clicks
     */
    public void showInterstitialEvery(Activity context, AdCallback adCallback, int everyCount) {
        // Attempts an ad on the first call and every everyCount-th call after it, counted across
        // all interstitial requests.
        showInterstitialWithFrequency(context, adCallback, everyCount, "");
    }

    /**
     * Route interstitial show to correct platform
     */
    public final void showInterstitialPlatform(String platform, final Activity context) {
        // Needed because this method is reached directly from the queue as well as after the
        // entry-point checks.
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            String response = prefs.getString("response", "");
            if (!response.isEmpty()) {
                applyCachedConfig();
            }
        }

        // The countdown dialog is built on every attempt, even for platforms that never show it,
        // and it replaces the shared progressDialog reference.
        int showDialogBeforeAd = prefs.getInt("app_dialogBeforeAdShow", 0);
        progressDialog = new Dialog(context);
        final View progressView = LayoutInflater.from(context).inflate(R.layout.ad_progress_dialog, null);
        progressDialog.setContentView(progressView);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String fullScreenType = fbFullScreenType;
        // Alternate mode decides per attempt: even alternateCounter means interstitial and odd
        // means native. Both Facebook branches bump the counter, so successive Facebook turns
        // alternate.
        if (fbFullScreenType.equals("alternate")) {
            if (alternateCounter % 2 == 0) {
                fullScreenType = "interstitial";
            } else {
                fullScreenType = "native";
            }
        }

        // A null ad object, meaning it was never preloaded, skips AdMob entirely. The final else
        // then tries the next platform.
        if (platform.equals("Admob") && admobStatus == 1 && admobInterstitial != null) {
            if (admobInterstitial.isLoaded()) {
                // The countdown appears only when config asks for it and the activity is not
                // finishing, so no dialog is attached to a closing screen.
                if (showDialogBeforeAd == 1 && !context.isFinishing()) {
                    progressDialog.show();
                    final CircularProgressIndicator circularProgress = progressView.findViewById(R.id.circular_progress);
                    circularProgress.setProgress(0.0d, 100.0d);
                    // Ticks every 10 ms for progressSeconds seconds, then dismisses the dialog and
                    // shows the ad. The caller is released later, by the ad's close listener.
                    new CountDownTimer((progressSeconds * 1000), 10L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division, then widening to double. With progressSeconds 2
                            // and 1500 ms left, 1500 / 10 = 150 and 150 / 2 = 75, so the indicator
                            // falls from about 100 toward 0.
                            double progressPct = (millisUntilFinished / 10) / progressSeconds;
                            circularProgress.setProgress(progressPct, 100.0d);
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            admobInterstitial.show();
                        }
                    }.start();
                } else {
                    admobInterstitial.show();
                }
            } else {
                // The ad is not ready, so a reload starts for the next request and the chain moves
                // on now instead of waiting.
                admobInterstitial.loadAd(new AdRequest.Builder().build());
                tryNextInterstitial(context);
            }

        } else if (platform.equals("Facebookaudiencenetwork") && facebookStatus == 1 && fbInterstitial != null &&
                fullScreenType.equals("interstitial")) {

            // Counted whether or not the ad shows, so an alternate-mode turn is used up even on a
            // miss.
            alternateCounter = alternateCounter + 1;
            if (fbInterstitial.isAdLoaded()) {
                if (showDialogBeforeAd == 1 && !context.isFinishing()) {
                    progressDialog.show();
                    final CircularProgressIndicator circularProgress = progressView.findViewById(R.id.circular_progress);
                    circularProgress.setProgress(0.0d, 100.0d);
                    new CountDownTimer((progressSeconds * 1000), 10L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            double progressPct = (millisUntilFinished / 10) / progressSeconds;
                            circularProgress.setProgress(progressPct, 100.0d);
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            fbInterstitial.show();
                        }
                    }.start();
                } else {
                    fbInterstitial.show();
                }
            } else {
                // Not loaded: reload for next time, then continue the chain.
                fbInterstitial.loadAd();
                tryNextInterstitial(context);
            }

        } else if (platform.equals("Facebookaudiencenetwork") && facebookStatus == 1 && fbNativeAd != null &&
                fullScreenType.equals("native")) {

            alternateCounter = alternateCounter + 1;
            // First choice is the full-screen native dialog, which needs a loaded ad and a live
            // activity. The second choice is a ready Facebook interstitial.
            if (fbNativeAd.isAdLoaded() && !context.isFinishing()) {
                showFacebookNativeFullScreen(context);
            } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else {
                // Neither is ready. Each missing ad is reloaded for next time before the chain
                // moves on. loadFacebookNative replaces fbNativeAd with a fresh object.
                if (fbInterstitial != null && !fbInterstitial.isAdLoaded()) {
                    fbInterstitial.loadAd();
                }
                if (!fbNativeAd.isAdLoaded()) {
                    loadFacebookNative(context, fbNativeUnitId);
                }
                tryNextInterstitial(context);
            }

        } else if (platform.equals("AppNext") && appnextStatus == 1 && appnextInterstitial != null) {
            // Appnext closes through its own callback, which reloads the ad and releases the
            // caller.
            if (appnextInterstitial.isAdLoaded()) {
                appnextInterstitial.showAd();
            } else {
                appnextInterstitial.loadAd();
                tryNextInterstitial(context);
            }

        } else if (platform.equals("Softag") && softagStatus == 1) {
            // The Softag dialog needs a live activity. Otherwise the chain continues.
            if (!context.isFinishing()) {
                showSoftagInterstitial(context);
            } else {
                tryNextInterstitial(context);
            }

        } else if (platform.equals("StartApp") && startAppStatus == 1) {
            // A new StartAppAd is created and shown on each attempt, with no preload step here.
            // adHidden releases the caller and adNotDisplayed continues the chain.
            StartAppAd startAppAd = new StartAppAd(context);
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    finishAdCallback();
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    tryNextInterstitial(context);
                }
            });

        } else {
            // Unknown names, disabled platforms and null ad objects all land here.
            tryNextInterstitial(context);
        }
    }

    /**
     * Try next interstitial in queue after failure
     */
    public final void tryNextInterstitial(final Activity context) {
        // Unlike the banner and native versions, running out of platforms ends with
        // finishAdCallback, so a full-screen request always releases its caller even when no
        // platform could show.
        if (interstitialQueue.size() != 0) {
            interstitialQueue.remove(0);
            if (interstitialQueue.size() != 0) {
                showInterstitialPlatform(interstitialQueue.get(0), context);
            } else {
                finishAdCallback();
            }
        } else {
            finishAdCallback();
        }
    }

    /**
     * Fire ad callback completion
     */
    public void finishAdCallback() {
        // Clearing the field after the call means a close listener that fires after an early
        // finish does nothing.
        if (adCallback != null) {
            adCallback.onFinished();
            adCallback = null;
        }
    }

    // ============================================
    // LOAD FACEBOOK FULL SCREEN NATIVE
    // ============================================

    /**
     * Show Facebook native ad in full screen dialog
     */
    public final void showFacebookNativeFullScreen(final Activity activity) {
        try {
            // The dialog uses the full-screen theme and the interstitial layout. Its close image
            // is the only dismiss control bound here.
            final Dialog nativeDialog = new Dialog(activity, R.style.interstitial_full_screen_theme);
            nativeDialog.setContentView(R.layout.interstitial_dialog);
            final ImageView closeBtn = nativeDialog.findViewById(R.id.ImgClose);

            NativeAdLayout adContainer = nativeDialog.findViewById(R.id.native_ad_container);
            // populateFacebookCustomNative catches its own exceptions, so the catch below only
            // sees failures while building or showing the dialog.
            populateFacebookCustomNative(activity, adContainer);

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nativeDialog.dismiss();
                }
            });

            nativeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Dismissal destroys the shown ad and immediately starts loading a replacement
                    // into fbNativeAd before releasing the caller.
                    fbNativeAd.destroy();
                    loadFacebookNative(activity, fbNativeUnitId);
                    finishAdCallback();
                }
            });

            nativeDialog.show();
        } catch (Exception e) {
            // If the dialog cannot be built or shown, the remaining platforms still get a chance.
            tryNextInterstitial(activity);
        }
    }

    // ============================================
    // LOAD APP OPEN ADS
    // ============================================

    /**
     * Load app open ad and show it once the config has been applied
     */
    public final void showAppOpenAd(Activity context, AdCallback callback) {
        // A new AppOpenManager replaces any earlier one. The callback parameter is not stored;
        // both show outcomes fire the adCallback field, which loadAppConfig set.
        appOpenManager = new AppOpenManager(context);
        appOpenManager.loadAd(new AppOpenManager.Callback() {
            @Override
            public void onComplete() {
                // Set on success, so a later applyRemoteConfig can show the ad right away instead
                // of marking it pending.
                appOpenLoaded = true;
                // Pending means applyRemoteConfig has already asked for the ad, so the ad is shown
                // as soon as loading ends.
                if (appOpenPending) {
                    appOpenManager.showAd(new AppOpenManager.Callback() {
                        @Override
                        public void onComplete() {
                            if (adCallback != null) {
                                adCallback.onFinished();
                                adCallback = null;
                            }
                        }

                        @Override
                        public void onError(String str) {
                            if (adCallback != null) {
                                adCallback.onFinished();
                                adCallback = null;
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String str) {
                // Set on error too, so the show attempt still runs and its error path releases the
                // caller instead of leaving it waiting.
                appOpenLoaded = true;
                if (appOpenPending) {
                    appOpenManager.showAd(new AppOpenManager.Callback() {
                        @Override
                        public void onComplete() {
                            if (adCallback != null) {
                                adCallback.onFinished();
                                adCallback = null;
                            }
                        }

                        @Override
                        public void onError(String str) {
                            if (adCallback != null) {
                                adCallback.onFinished();
                                adCallback = null;
                            }
                        }
                    });
                }
            }
        });
    }

    // ============================================
    // LOAD MORE APPS (SOFTAG)
    // ============================================

    public final void showSoftagInterstitial(Activity context) {
        // A null pick means no cached app has adMarketing 1, so the next platform is tried
        // instead.
        MoreAppItem moreApp = pickMoreApp(context);
        if (moreApp != null) {
            Dialog nativeDialog = new Dialog(context, R.style.Theme_Dialog);
            nativeDialog.setContentView(R.layout.cust_int);
            // Logo and banner images load asynchronously with full disk caching. A failed image
            // does not affect the dialog or the chain here.
            Glide.with(context).load(moreApp.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) nativeDialog.findViewById(R.id.native_ad_icon));
            Glide.with(context).load(moreApp.getBanner()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) nativeDialog.findViewById(R.id.native_ad_media));
            ((TextView) nativeDialog.findViewById(R.id.native_ad_title)).setText(moreApp.getName());
            ((TextView) nativeDialog.findViewById(R.id.native_ad_social_context)).setText(moreApp.getShortDescription());
            // Closing the card by any means releases the caller.
            nativeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finishAdCallback();
                }
            });
            nativeDialog.findViewById(R.id.native_ad_call_to_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The call to action opens the promoted app's store page through the market:
                    // scheme.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + moreApp.getPackageName())));
                }
            });
            ((ImageView) nativeDialog.findViewById(R.id.ImgClose)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nativeDialog.dismiss();
                }
            });
            // Counted before showing, so the next pick rotates to the following app.
            shownCount = shownCount + 1;
            nativeDialog.show();
        } else {
            tryNextInterstitial(context);
        }
    }

    public final void loadSoftagLarge(final ViewGroup frameLayout) {
        // Uses the activity field set by the native load call as context for inflation, Glide and
        // intents.
        final MoreAppItem moreApp = pickMoreApp(activity);
        if (moreApp != null) {
            // Inflated against the container for layout params but not attached, so the container
            // is changed only once the card is filled.
            View customView = LayoutInflater.from(activity).inflate(R.layout.cust_large, frameLayout, false);
            ImageView mediaView = customView.findViewById(com.appnext.R.id.media_view);
            ImageView iconView = customView.findViewById(com.appnext.core.R.id.icon);
            TextView titleView = customView.findViewById(R.id.primary);
            TextView descView = customView.findViewById(R.id.body);
            titleView.setText(moreApp.getName());
            descView.setText(moreApp.getShortDescription());
            customView.findViewById(R.id.cta).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + moreApp.getPackageName())));
                }
            });

            RequestBuilder<Drawable> mediaRequest = Glide.with(activity).load(moreApp.getBanner()).diskCacheStrategy(DiskCacheStrategy.ALL);
            mediaRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Glide reports failure after the card is already attached, so the card is
                    // removed and the native chain moves on. Returning false lets Glide still
                    // apply its normal failure handling to the target.
                    frameLayout.removeAllViews();
                    tryNextNativeBanner(frameLayout);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            mediaRequest.into(mediaView);

            // The icon load has no listener, so only a media failure moves the chain on.
            Glide.with(activity).load(moreApp.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconView);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + moreApp.getPackageName())));
                }
            });

            // Attached synchronously, before the media image arrives.
            frameLayout.removeAllViews();
            frameLayout.addView(customView);
            // Counted as shown as soon as it is attached, even if the media load fails later.
            shownCount = shownCount + 1;
        } else {
            tryNextNativeBanner(frameLayout);
        }
    }

    public final void loadSoftagSmall(final ViewGroup frameLayout) {
        // Same as the large card, but the icon image decides failure and the fallback goes to the
        // native banner chain.
        final MoreAppItem moreApp = pickMoreApp(activity);
        if (moreApp != null) {
            View customView = LayoutInflater.from(activity).inflate(R.layout.cust_small, frameLayout, false);
            ImageView iconView = customView.findViewById(com.appnext.core.R.id.icon);
            TextView titleView = customView.findViewById(R.id.primary);
            TextView descView = customView.findViewById(R.id.secondary);

            RequestBuilder<Drawable> iconRequest = Glide.with(activity).load(moreApp.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL);
            iconRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                    frameLayout.removeAllViews();
                    // A failed icon removes the card and continues with nativeBannerQueue, not
                    // nativeQueue.
                    tryNextNative(frameLayout);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            iconRequest.into(iconView);

            titleView.setText(moreApp.getName());
            descView.setText(moreApp.getShortDescription());
            customView.findViewById(R.id.cta).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + moreApp.getPackageName())));
                }
            });

            frameLayout.removeAllViews();
            frameLayout.addView(customView);
            // Each small card also advances the shared rotation used by pickMoreApp.
            shownCount = shownCount + 1;
        } else {
            tryNextNative(frameLayout);
        }
    }

    // ============================================
    // UPDATE DIALOG
    // ============================================
    public void showUpdateDialog(final String appPackageName) {
        // Non-cancelable, and the button only opens the store, so the dialog stays up for the rest
        // of the screen's life.
        final Dialog dialog = new Dialog(this.activity);
        dialog.setCancelable(false);
        LayoutInflater inflater = this.activity.getLayoutInflater();
        View layout = inflater.inflate(com.alvilor.livetv.sonyfree.channel.tips.R.layout.installnewappdialog, null);
        dialog.setContentView(layout);

        TextView installBtn = layout.findViewById(com.alvilor.livetv.sonyfree.channel.tips.R.id.update);
        TextView titleTxt = layout.findViewById(com.alvilor.livetv.sonyfree.channel.tips.R.id.txt_title);
        TextView descTxt = layout.findViewById(com.alvilor.livetv.sonyfree.channel.tips.R.id.txt_decription);

        // A package equal to this app's own name means an update prompt with the description
        // hidden. Any other package gets the install prompt.
        if (this.activity.getPackageName().equals(appPackageName)) {
            installBtn.setText("Update Now");
            titleTxt.setText("Update our new app now and enjoy");
            descTxt.setText("");
            descTxt.setVisibility(View.GONE);
        } else {
            installBtn.setText("Install Now");
            titleTxt.setText("Install our new app now and enjoy");
            descTxt.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        }

        installBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The store page opens through an https link. A device with no handler is
                    // ignored through the caught ActivityNotFoundException.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });

        // The dialog is created explicitly on newer API levels before it is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        // The window size and transparent background are applied after show().
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // ============================================
    // APP STARTUP - LOAD APP CONFIG
    // ============================================

    /**
     * Main entry point: fetch remote app config, init SDKs, handle app open ad
     */
    public void loadAppConfig(final Activity activity, AdCallback adCallback) {
        // Both are stored in fields because the later network callbacks, applyRemoteConfig and
        // showAppOpenAd all read them from here.
        this.adCallback = adCallback;
        this.activity = activity;
        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);

        // Uses app_needInternet from the previously saved config. On a first run the default 0
        // lets startup continue offline.
        if (!checkInternetRequired(activity)) return;

        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // The app-open decision uses the previously stored settings, so the ad can load in
        // parallel with the config fetch. applyRemoteConfig reads these same values again to know
        // whether that happened.
        boolean isAppOpenOn = prefs.getBoolean("app_AppOpenAdStatus", false);
        String appOpenId = prefs.getString("AppOpenID", "");
        if (isAppOpenOn && !appOpenId.isEmpty() && isNetworkConnected(activity)) {
            showAppOpenAd(activity, adCallback);
        }

        Date currentDate = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String todayStr = sdf.format(currentDate);
        final String firstTime = prefs.getString("firsttime", "true");
        SharedPreferences.Editor editor = prefs.edit();
        // type reports the kind of launch to the server: 1 for the first launch ever, 2 for the
        // first launch on a new calendar day, 3 otherwise. Dates are compared as dd-MMM-yyyy
        // strings.
        int type = 3;

        if (firstTime.equals("true")) {
            editor.putString("date", todayStr);
            editor.putString("firsttime", "false");
            type = 1;
        } else if (!todayStr.equals(prefs.getString("date", ""))) {
            editor.putString("date", todayStr);
            type = 2;
        }
        // commit writes synchronously, so the date and first-run flag are stored before the
        // request goes out.
        editor.commit();

        try {
            // If decryption throws, initUrl keeps its previous value and the query parameters
            // below are still appended to it.
            initUrl = ConfigDecryptor.decrypt(activity, "6677F6FC7A6742FDF9F34E10ECFD126541D0ACB935289D63D5C18F4C7514F2DC61B15D90C3B3DFDF1C188A6961BED653725481D60B4F1C21F8035D9C44FE406C");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initUrl = initUrl + "?packageName=" + activity.getPackageName();
        // apikey is the signing-certificate hash from getSignatureHash. A null result becomes the
        // text null through string concatenation.
        initUrl = initUrl + "&apikey=" + getSignatureHash(activity);
        initUrl = initUrl + "&appDownload=" + type;
        initUrl = initUrl + "&debug=false";

        // A POST with no JSON body: every input travels in the query string.
        JsonObjectRequest appInitReq = new JsonObjectRequest(Request.Method.POST, initUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            boolean status = response.getBoolean("STATUS");
                            // Only a response whose STATUS is true replaces the cache. Otherwise
                            // the earlier cached response stays in place and is applied.
                            if (status) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("response", response.toString());
                                editor.commit();
                            } else {
                                Log.e("statuss", "Pass Wrong Data");
                            }
                        } catch (Exception e) {
                            Log.e("e", "" + e.getMessage());
                        }
                        // Runs even after a parse error, so startup continues from whatever
                        // response is cached.
                        applyRemoteConfig();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure still applies the cached response, or only reaches the dialog
                // and app-open handling if nothing is cached.
                applyRemoteConfig();
                Log.e("Volley Fail : ", "" + error.getMessage());
            }
        });

        // Sent through the application-wide Volley queue; the responses arrive later, through the
        // listeners above.
        ApplicationClass.getInstance().addToRequestQueue(appInitReq);
    }

    // ============================================
    // APPLY REMOTE CONFIG (after fresh fetch)
    // ============================================

    /**
     * Parse the response JSON and populate all ad config fields
     */
    public final void applyRemoteConfig() {
        // Captured before parsing. These are the values loadAppConfig used, and they tell whether
        // showAppOpenAd was already started.
        boolean isAppOpenOn = prefs.getBoolean("app_AppOpenAdStatus", false);
        String appOpenId = prefs.getString("AppOpenID", "");
        String responseStr = prefs.getString("response", "");
        final SharedPreferences.Editor editor = prefs.edit();

        if (!responseStr.isEmpty()) {
            try {
                // getString and getInt throw on a missing key. The first missing key aborts the
                // rest, leaving fields set so far updated and nothing committed to preferences.
                JSONObject mainObj = new JSONObject(responseStr);

                // --- APP_SETTINGS ---
                JSONObject appSettings = mainObj.getJSONObject("APP_SETTINGS");

                privacyPolicyLink = appSettings.getString("app_privacyPolicyLink");
                adShowStatus = appSettings.getInt("app_adShowStatus");
                mainClickCount = appSettings.getInt("app_mainClickCntSwAd");
                innerClickCount = appSettings.getInt("app_innerClickCntSwAd");
                // Config sends the app-open status as an int; it is stored as a boolean under the
                // key that loadAppConfig reads.
                boolean isAppOpen = appSettings.getInt("app_AppOpenAdStatus") == 1;
                String zopId = appSettings.getString("app_gamezopId");
                gamezopHomeUrl = "https://www.gamezop.com/?id=" + zopId;
                gamezopGamesUrl = "https://pub.gamezop.com/v3/games?id=" + zopId + "&lang=en";

                editor.putString("app_accountName", appSettings.getString("app_accountName"));
                editor.putString("app_privacyPolicyLink", privacyPolicyLink);
                editor.putInt("app_needInternet", appSettings.getInt("app_needInternet"));
                editor.putInt("app_updateAppDialogStatus", appSettings.getInt("app_updateAppDialogStatus"));
                editor.putString("app_versionCode", appSettings.getString("app_versionCode"));
                editor.putInt("app_redirectOtherAppStatus", appSettings.getInt("app_redirectOtherAppStatus"));
                editor.putString("app_newPackageName", appSettings.getString("app_newPackageName"));
                editor.putInt("app_dialogBeforeAdShow", appSettings.getInt("app_dialogBeforeAdShow"));
                editor.putInt("app_adShowStatus", adShowStatus);
                editor.putInt("app_howShowAd", appSettings.getInt("app_howShowAd"));
                editor.putString("app_adPlatformSequence", appSettings.getString("app_adPlatformSequence"));
                editor.putString("app_alernateAdShow", appSettings.getString("app_alernateAdShow"));
                editor.putInt("app_mainClickCntSwAd", mainClickCount);
                editor.putInt("app_innerClickCntSwAd", innerClickCount);
                editor.putBoolean("app_AppOpenAdStatus", isAppOpen);

                // --- ADMOB PLACEMENTS ---
                JSONObject placements = mainObj.getJSONObject("PLACEMENT");
                JSONObject admob = placements.getJSONObject("Admob");

                admobStatus = admob.getInt("ad_showAdStatus");
                admobAppId = admob.getString("AppID");
                admobBannerId = admob.getString("Banner1");
                admobInterstitial1Id = admob.getString("Interstitial1");
                admobInterstitial2Id = admob.getString("Interstitial2");
                admobInterstitial3Id = admob.getString("Interstitial3");
                admobInterstitial4Id = admob.getString("Interstitial4");
                admobInterstitial5Id = admob.getString("Interstitial5");
                admobNative1Id = admob.getString("Native1");
                admobNative2Id = admob.getString("Native2");
                // The value is discarded. Its only effect is that a response without this key
                // fails parsing here.
                admob.getString("RewardedVideo1");

                editor.putString("AppOpenID", admob.getString("AppOpen"));

                // --- FACEBOOK PLACEMENTS ---
                JSONObject facebook = placements.getJSONObject("Facebookaudiencenetwork");
                facebookStatus = facebook.getInt("ad_showAdStatus");
                fbFullScreenType = facebook.getString("ad_fullScreen");
                fbBannerId = facebook.getString("Banner1");
                fbNativeBannerId = facebook.getString("NativeBanner1");
                fbInterstitial1Id = facebook.getString("Interstitial1");
                fbInterstitial2Id = facebook.getString("Interstitial2");
                fbInterstitial3Id = facebook.getString("Interstitial3");
                fbInterstitial4Id = facebook.getString("Interstitial4");
                fbInterstitial5Id = facebook.getString("Interstitial5");
                fbNative1Id = facebook.getString("Native1");
                // After a config pass, the Facebook native unit used by the full-screen flow is
                // Native1, replacing whatever the last loadNativeAds call set.
                fbNativeUnitId = fbNative1Id;
                fbNative2Id = facebook.getString("Native2");
                facebook.getString("RewardedVideo1");

                // --- STARTAPP ---
                JSONObject startApp = placements.getJSONObject("StartApp");
                startAppStatus = startApp.getInt("ad_showAdStatus");
                // Stored in preferences rather than a field; initSdks reads it from there.
                editor.putString("STARTAPP_ID", startApp.getString("AppID"));

                // --- APPNEXT ---
                JSONObject appNext = placements.getJSONObject("AppNext");
                appnextStatus = appNext.getInt("ad_showAdStatus");
                editor.putString("APPNEXT_I1", appNext.getString("Interstitial1"));

                // --- SOFTAG ---
                JSONObject softag = placements.getJSONObject("Softag");
                // Controls whether the Softag names in the queues are honoured.
                softagStatus = softag.getInt("ad_showAdStatus");

                editor.commit();

            } catch (Exception e) {
                Log.e("eeee", e.getMessage());
            }
        }

        // Handle redirect / update dialogs
        if (prefs.getInt("app_redirectOtherAppStatus", 0) == 1) {
            showUpdateDialog(prefs.getString("app_newPackageName", ""));

        } else if (prefs.getInt("app_updateAppDialogStatus", 0) == 1 && isUpdateRequired()) {
            showUpdateDialog("" + activity.getPackageName());

        } else {
            // Init SDKs
            initSdks();
            boolean isAppOpenOnNow = prefs.getBoolean("app_AppOpenAdStatus", false);
            String appOpenIdNow = prefs.getString("AppOpenID", "");

            // The app open ad was already requested at startup with the previously stored settings
            if (isAppOpenOn && !appOpenId.isEmpty() && isNetworkConnected(activity)) {
                if (appOpenLoaded) {
                    appOpenManager.showAd(new AppOpenManager.Callback() {
                        @Override
                        public void onComplete() {
                            if (adCallback != null) {
                                adCallback.onFinished();
                                adCallback = null;
                            }
                        }

                        @Override
                        public void onError(String str) {
                            if (adCallback != null) {
                                adCallback.onFinished();
                                adCallback = null;
                            }
                        }
                    });
                } else {
                    appOpenPending = true;
                }
            } else {
                // The ad was not started at startup. Release the caller unless this fetch has just
                // turned app-open on with an id and a connection.
                if (!isAppOpenOnNow || appOpenIdNow.isEmpty() || !isNetworkConnected(activity)) {
                    if (adCallback != null) {
                        adCallback.onFinished();
                        adCallback = null;
                    }
                } else {
                    // Pending is set before loading starts, so the load callback shows the ad as
                    // soon as it arrives.
                    appOpenPending = true;
                    showAppOpenAd(activity, adCallback);
                }
            }
        }
    }

    // ============================================
    // APPLY CACHED CONFIG (before new fetch)
    // ============================================

    /**
     * Pre-populate ad config from locally cached response
     */
    public final void applyCachedConfig() {
        // Same parsing as applyRemoteConfig, without the dialogs or app-open handling. On success
        // it also initialises the SDKs, which needs the activity field.
        String responseStr = prefs.getString("response", "");
        final SharedPreferences.Editor editor = prefs.edit();

        if (!responseStr.isEmpty()) {
            try {
                JSONObject mainObj = new JSONObject(responseStr);

                // --- APP_SETTINGS ---
                JSONObject appSettings = mainObj.getJSONObject("APP_SETTINGS");

                privacyPolicyLink = appSettings.getString("app_privacyPolicyLink");
                adShowStatus = appSettings.getInt("app_adShowStatus");
                mainClickCount = appSettings.getInt("app_mainClickCntSwAd");
                innerClickCount = appSettings.getInt("app_innerClickCntSwAd");
                boolean isAppOpen = appSettings.getInt("app_AppOpenAdStatus") == 1;
                String zopId = appSettings.getString("app_gamezopId");
                gamezopHomeUrl = "https://www.gamezop.com/?id=" + zopId;
                gamezopGamesUrl = "https://pub.gamezop.com/v3/games?id=" + zopId + "&lang=en";

                editor.putString("app_accountName", appSettings.getString("app_accountName"));
                editor.putString("app_privacyPolicyLink", privacyPolicyLink);
                editor.putInt("app_needInternet", appSettings.getInt("app_needInternet"));
                editor.putInt("app_updateAppDialogStatus", appSettings.getInt("app_updateAppDialogStatus"));
                editor.putString("app_versionCode", appSettings.getString("app_versionCode"));
                editor.putInt("app_redirectOtherAppStatus", appSettings.getInt("app_redirectOtherAppStatus"));
                editor.putString("app_newPackageName", appSettings.getString("app_newPackageName"));
                editor.putInt("app_dialogBeforeAdShow", appSettings.getInt("app_dialogBeforeAdShow"));
                editor.putInt("app_adShowStatus", adShowStatus);
                editor.putInt("app_howShowAd", appSettings.getInt("app_howShowAd"));
                editor.putString("app_adPlatformSequence", appSettings.getString("app_adPlatformSequence"));
                editor.putString("app_alernateAdShow", appSettings.getString("app_alernateAdShow"));
                editor.putInt("app_mainClickCntSwAd", mainClickCount);
                editor.putInt("app_innerClickCntSwAd", innerClickCount);
                editor.putBoolean("app_AppOpenAdStatus", isAppOpen);

                // --- ADMOB PLACEMENTS ---
                JSONObject placements = mainObj.getJSONObject("PLACEMENT");
                JSONObject admob = placements.getJSONObject("Admob");

                admobStatus = admob.getInt("ad_showAdStatus");
                admobAppId = admob.getString("AppID");
                admobBannerId = admob.getString("Banner1");
                admobInterstitial1Id = admob.getString("Interstitial1");
                admobInterstitial2Id = admob.getString("Interstitial2");
                admobInterstitial3Id = admob.getString("Interstitial3");
                admobInterstitial4Id = admob.getString("Interstitial4");
                admobInterstitial5Id = admob.getString("Interstitial5");
                admobNative1Id = admob.getString("Native1");
                admobNative2Id = admob.getString("Native2");
                admob.getString("RewardedVideo1");

                editor.putString("AppOpenID", admob.getString("AppOpen"));

                // --- FACEBOOK PLACEMENTS ---
                JSONObject facebook = placements.getJSONObject("Facebookaudiencenetwork");
                facebookStatus = facebook.getInt("ad_showAdStatus");
                fbFullScreenType = facebook.getString("ad_fullScreen");
                fbBannerId = facebook.getString("Banner1");
                fbNativeBannerId = facebook.getString("NativeBanner1");
                fbInterstitial1Id = facebook.getString("Interstitial1");
                fbInterstitial2Id = facebook.getString("Interstitial2");
                fbInterstitial3Id = facebook.getString("Interstitial3");
                fbInterstitial4Id = facebook.getString("Interstitial4");
                fbInterstitial5Id = facebook.getString("Interstitial5");
                fbNative1Id = facebook.getString("Native1");
                fbNativeUnitId = fbNative1Id;
                fbNative2Id = facebook.getString("Native2");
                facebook.getString("RewardedVideo1");

                // --- STARTAPP ---
                JSONObject startApp = placements.getJSONObject("StartApp");
                startAppStatus = startApp.getInt("ad_showAdStatus");
                editor.putString("STARTAPP_ID", startApp.getString("AppID"));

                // --- APPNEXT ---
                JSONObject appNext = placements.getJSONObject("AppNext");
                appnextStatus = appNext.getInt("ad_showAdStatus");
                editor.putString("APPNEXT_I1", appNext.getString("Interstitial1"));

                // --- SOFTAG ---
                JSONObject softag = placements.getJSONObject("Softag");
                softagStatus = softag.getInt("ad_showAdStatus");

                editor.commit();
                // Runs only when the whole cached response parsed. Any exception skips SDK
                // start-up along with the commit.
                initSdks();

            } catch (Exception e) {
                Log.e("eeee", e.getMessage());
            }
        }
    }

    // ============================================
    // FACEBOOK NATIVE LOAD + HELPERS
    // ============================================

    /**
     * Load Facebook native ad for full screen mode
     */
    public final void loadFacebookNative(Activity context, String nativeUnitId) {
        try {
            // The new NativeAd is assigned to the field at once, so isAdLoaded reports false until
            // this request completes.
            if (nativeUnitId.isEmpty()) return;
            fbNativeAd = new NativeAd(context, nativeUnitId);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors are only logged. The show flow notices an unloaded ad on its next
                    // attempt and reloads then.
                    Log.e("eooeoeo", "" + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (fbNativeAd != null && fbNativeAd != ad) {
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            // Any exception during creation or load is swallowed, leaving fbNativeAd as whatever
            // was assigned before the failure.
            fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        } catch (Exception e) {
        }
    }

    // ============================================
    // POPULATE NATIVE ADS INTO VIEWS
    // ============================================

    /**
     * Inflate and fill Facebook native ad template
     */
    public final void populateFacebookNative(NativeAd nativeAd, final ViewGroup frameLayout) {
        // unregisterView detaches the ad from any views it was tied to before it is registered
        // again at the end.
        frameLayout.setVisibility(View.VISIBLE);
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        View adRootView = inflater.inflate(R.layout.ads_native_fb_dark, null);

        frameLayout.removeAllViews();
        frameLayout.addView(adRootView);

        NativeAdLayout uiaAdditionLayout = adRootView.findViewById(R.id.nativview);
        LinearLayout adChoices = adRootView.findViewById(R.id.ad_choices_container);
        // The ad choices control is built from the ad and its NativeAdLayout and placed first in
        // its container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, uiaAdditionLayout);
        adChoices.removeAllViews();
        adChoices.addView(adOptionsView, 0);

        com.facebook.ads.MediaView mvAdIcon = adRootView.findViewById(R.id.native_ad_icon);
        TextView txAdHeadline = adRootView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView mvAdMedia = adRootView.findViewById(R.id.native_ad_media);
        TextView txAdSocial = adRootView.findViewById(R.id.native_ad_social_context);
        TextView txAdBody = adRootView.findViewById(R.id.native_ad_body);
        TextView txAdSponsoredLabel = adRootView.findViewById(R.id.native_ad_sponsored_label);
        TextView txAdCallToAction = adRootView.findViewById(R.id.native_ad_call_to_action);

        txAdHeadline.setText(nativeAd.getAdvertiserName());
        txAdBody.setText(nativeAd.getAdBodyText());
        txAdSocial.setText(nativeAd.getAdSocialContext());
        // The call-to-action view stays in the layout but turns invisible when the ad has no call
        // to action.
        txAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        txAdCallToAction.setText(nativeAd.getAdCallToAction());
        txAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> modules = new ArrayList<>();
        modules.add(txAdHeadline);
        modules.add(txAdBody);
        modules.add(txAdCallToAction);
        modules.add(mvAdIcon);
        modules.add(txAdSocial);

        // Only the views in modules respond to clicks. The media view and the icon are passed as
        // separate arguments.
        nativeAd.registerViewForInteraction(adRootView, mvAdMedia, mvAdIcon, modules);
    }

    /**
     * Inflate and fill Facebook native banner ad template
     */
    public final void populateFacebookNativeBanner(NativeBannerAd nativeBannerAd, final ViewGroup frameLayout) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View adRootView = inflater.inflate(R.layout.ads_nb_fb_dark, null);

        // Appends without clearing; the caller clears the container first.
        frameLayout.addView(adRootView);

        NativeAdLayout nativeAdLayout = adRootView.findViewById(R.id.nativview);
        LinearLayout adChoices = adRootView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, nativeAdLayout);
        adChoices.removeAllViews();
        adChoices.addView(adOptionsView, 0);

        TextView txAdHeadline = adRootView.findViewById(R.id.native_ad_title);
        TextView txAdBody = adRootView.findViewById(R.id.native_ad_social_context);
        com.facebook.ads.MediaView mvAdIcon = adRootView.findViewById(R.id.native_icon_view);
        TextView txCallToAction = adRootView.findViewById(R.id.b_name);

        txCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // Same as the large native: the button keeps its space when hidden.
        txCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        txAdHeadline.setText(nativeBannerAd.getAdvertiserName());
        txAdBody.setText(nativeBannerAd.getAdBodyText());

        List<View> modules = new ArrayList<>();
        modules.add(txAdHeadline);
        modules.add(txCallToAction);
        modules.add(mvAdIcon);
        modules.add(txAdBody);

        // Registration ties the icon and the clickable text views to the ad so clicks and
        // impressions are tracked.
        nativeBannerAd.registerViewForInteraction(adRootView, mvAdIcon, modules);
    }

    /**
     * Inflate and fill AdMob native ad template
     */
    public final void populateAdMobNative(UnifiedNativeAd nativeAd, final ViewGroup frameLayout) {
        frameLayout.setVisibility(View.VISIBLE);
        // Inflated with no parent, then attached after the container is cleared, replacing any
        // previous ad.
        View adRootView = LayoutInflater.from(activity).inflate(R.layout.ads_native_admob_dark, null);

        frameLayout.removeAllViews();
        frameLayout.addView(adRootView);

        UnifiedNativeAdView uaView = adRootView.findViewById(R.id.uadview);
        MediaView adMedia = uaView.findViewById(R.id.ad_media);
        // Each asset view is registered with the UnifiedNativeAdView so the SDK can track it. The
        // price and store views are registered but never filled.
        uaView.setMediaView(adMedia);
        uaView.setHeadlineView(uaView.findViewById(R.id.ad_headline));
        uaView.setBodyView(uaView.findViewById(R.id.ad_body));
        uaView.setCallToActionView(uaView.findViewById(R.id.ad_call_to_action));
        uaView.setIconView(uaView.findViewById(R.id.ad_app_icon));
        uaView.setPriceView(uaView.findViewById(R.id.ad_price));
        uaView.setStarRatingView(uaView.findViewById(R.id.ad_stars));
        uaView.setStoreView(uaView.findViewById(R.id.ad_store));
        uaView.setAdvertiserView(uaView.findViewById(R.id.ad_advertiser));

        // Headline
        ((TextView) uaView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Media
        uaView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Body
        if (nativeAd.getBody() == null) {
            // Optional assets that are null are hidden with GONE, so they take no space. The
            // headline and media are set without a null check.
            uaView.getBodyView().setVisibility(View.GONE);
        } else {
            uaView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) uaView.getBodyView()).setText(nativeAd.getBody());
        }

        // Call to action
        if (nativeAd.getCallToAction() == null) {
            uaView.getCallToActionView().setVisibility(View.GONE);
        } else {
            uaView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) uaView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Icon
        if (nativeAd.getIcon() == null) {
            uaView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) uaView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            uaView.getIconView().setVisibility(View.VISIBLE);
        }

        // Star rating
        if (nativeAd.getStarRating() == null) {
            uaView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) uaView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            uaView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Advertiser
        if (nativeAd.getAdvertiser() == null) {
            uaView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) uaView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            uaView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after all the assets are set, binding the ad to the filled view.
        uaView.setNativeAd(nativeAd);
        nativeAd.recordImpression();
    }

    // ============================================
    // FACEBOOK CUSTOM NATIVE (for full screen)
    // ============================================

    /**
     * Fill Facebook native ad into custom layout (used with NativeAdLayout container)
     */
    public void populateFacebookCustomNative(Activity context, NativeAdLayout adContainer) {
        try {
            // Works on the fbNativeAd field, so it needs a loaded ad; any exception is printed and
            // swallowed, leaving the container partly filled.
            adContainer.setVisibility(View.VISIBLE);

            if (fbNativeAd != null) {
                fbNativeAd.unregisterView();
            }

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated against the container for layout params, then added to it by hand.
            LinearLayout adCustomView = (LinearLayout) inflater.inflate(R.layout.in_fb_netive_add_cusom, adContainer, false);
            adContainer.addView(adCustomView);

            com.facebook.ads.MediaView nativeAdIcon = adCustomView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adCustomView.findViewById(R.id.native_ad_title);
            com.facebook.ads.MediaView nativeAdMedia = adCustomView.findViewById(R.id.native_ad_media);
            TextView nativeAdSponsoredLabel = adCustomView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adCustomView.findViewById(R.id.native_ad_call_to_action);
            LinearLayout nativeAdChoicesContainer = adCustomView.findViewById(R.id.ad_choices_container);

            // The ad choices control is anchored to the outer container rather than the inflated
            // card.
            AdOptionsView adOptionsView = new AdOptionsView(context, fbNativeAd, adContainer);
            nativeAdChoicesContainer.removeAllViews();
            nativeAdChoicesContainer.addView(adOptionsView, 0);

            nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
            TextView nativeAdBody = adCustomView.findViewById(R.id.native_ad_body);
            nativeAdBody.setText(fbNativeAd.getAdBodyText());
            TextView nativeAdSocialContext = adCustomView.findViewById(R.id.native_ad_social_context);
            nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
            nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
            nativeAdSponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(nativeAdTitle);
            viewList.add(nativeAdCallToAction);
            // Only the title and the call-to-action button are clickable; media and icon go in as
            // the ad's display views.
            fbNativeAd.registerViewForInteraction(adCustomView, nativeAdMedia, nativeAdIcon, viewList);

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    // ============================================
    // APPNEXT LOAD
    // ============================================

    /**
     * Load Appnext interstitial ad
     */
    public final void loadAppnextInterstitial(Activity context, String interstitialId) {
        InterstitialConfig adConfig = new InterstitialConfig();
        // The back button may close the ad, the creative type is left to the network, and the
        // orientation follows the device.
        adConfig.backButtonCanClose = true;
        adConfig.creativeType = "managed";
        adConfig.orientation = "automatic";
        appnextInterstitial = new Interstitial(context, interstitialId, adConfig);
        // loadAd is called before the callbacks are set, and the callbacks stay on the stored
        // object for later show calls.
        appnextInterstitial.loadAd();

        appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
            }
        });
        appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });
        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Preloading on close keeps an ad ready for the next request, which then releases
                // the caller.
                appnextInterstitial.loadAd(); // preload next
                finishAdCallback();
            }
        });
        appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
            }
        });
    }

    // ============================================
    // FACEBOOK INTERSTITIAL LOAD
    // ============================================

    /**
     * Load Facebook interstitial ad
     */
    public final void loadFacebookInterstitial(Activity context, String interstitialId) {
        // Replaces any earlier interstitial object. Its listener below releases the caller only on
        // dismissal.
        fbInterstitial = new InterstitialAd(context, interstitialId);
        AbstractAdListener interstitialAdExtendedListener = new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Reloads the same object with no config, ready for the next show.
                fbInterstitial.loadAd(); // preload next
                finishAdCallback();
            }
        };
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = fbInterstitial.buildLoadAdConfig()
                .withAdListener(interstitialAdExtendedListener).build();
        fbInterstitial.loadAd(interstitialLoadAdConfig);
    }

    // ============================================
    // ADMOB INTERSTITIAL LOAD
    // ============================================

    /**
     * Load AdMob interstitial ad
     */
    public final void loadAdMobInterstitial(Activity context, String interstitialId) {
        // A new object per call; the show flow reads it through the admobInterstitial field.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitial.setAdUnitId(interstitialId);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Each close starts a new load, so the next show finds the ad ready if it has
                // filled by then.
                admobInterstitial.loadAd(new AdRequest.Builder().build());
                finishAdCallback();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Load failures are not reported elsewhere; the show flow sees isLoaded false,
                // reloads and moves on.
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    // ============================================
    // APPLICATION ID & SIGNATURE
    // ============================================

    /** Get package signature hash for API key */
    public final String getSignatureHash(Context ctx) {
        // SHA digest of the first signing certificate of the fixed package name, Base64-encoded
        // without line breaks, with every plus sign turned into an asterisk. Returns null when the
        // package is missing, has no signatures, or hashing fails.
        String signatureHash = null;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo("com.alvilor.livetv.sonyfree.channel.tips", PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                signatureHash = android.util.Base64.encodeToString(md.digest(), android.util.Base64.NO_WRAP);
                // The asterisk swap keeps the hash from carrying a plus sign into the query string
                // built in loadAppConfig.
                signatureHash = signatureHash.replace("+", "*");
                return signatureHash;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
        return signatureHash;
    }

    // ============================================
    // PARSE MORE APPS
    // ============================================

    /**
     * Parse /MORE_APP JSON from stored response
     */
    public List<MoreAppItem> parseMoreApps(Context context) {
        // A missing field in any entry aborts the loop, keeping the items parsed before it. An
        // empty or absent cache returns an empty list.
        List<MoreAppItem> moreAppItems = new ArrayList<>();
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        String savedResponse = prefs.getString("response", "");
        if (!savedResponse.isEmpty()) {
            try {
                JSONObject root = new JSONObject(savedResponse);
                JSONArray moreApps = root.getJSONArray("MORE_APP");
                for (int i = 0; i < moreApps.length(); i++) {
                    JSONObject appJson = moreApps.getJSONObject(i);
                    String name = appJson.getString("app_name");
                    String logo = appJson.getString("app_logo");
                    String packageName = appJson.getString("app_packageName");
                    String banner = appJson.getString("app_banner");
                    String shortDescription = appJson.getString("app_shortDecription");
                    String fullDescription = appJson.getString("app_fullDecription");
                    int adMarketing = appJson.getInt("app_adMarketing");
                    MoreAppItem moreAppItem = new MoreAppItem();
                    moreAppItem.setName(name);
                    moreAppItem.setLogo(logo);
                    moreAppItem.setPackageName(packageName);
                    moreAppItem.setBanner(banner);
                    moreAppItem.setShortDescription(shortDescription);
                    moreAppItem.setFullDescription(fullDescription);
                    moreAppItem.setAdMarketing(adMarketing);
                    moreAppItems.add(moreAppItem);
                }
            } catch (Exception e) {
                Log.e("moreapp", e.getMessage());
            }
        }
        return moreAppItems;
    }

    // ============================================
    // PICK MORE APP
    // ============================================
    public final MoreAppItem pickMoreApp(Context context) {
        // The eligible list is built only while empty, so a cache updated later is not picked up
        // once any app qualified.
        if (moreAppList.size() == 0) {
            List<MoreAppItem> parsedApps = parseMoreApps(context);
            for (int i = 0; i < parsedApps.size(); i++) {
                if (parsedApps.get(i).getAdMarketing() == 1) {
                    moreAppList.add(parsedApps.get(i));
                }
            }
        }
        MoreAppItem selectedApp = null;
        if (moreAppList.size() != 0) {
            // Example: with 3 eligible apps and shownCount 7, 7 % 3 = 1 selects the second app.
            // The loop bound includes size, but only the index equal to the remainder, always
            // below size, is read.
            for (int i = 0; i <= moreAppList.size(); i++) {
                if (shownCount % moreAppList.size() == i) {
                    selectedApp = moreAppList.get(i);
                }
            }
        }
        return selectedApp;
    }

    // ============================================
    // NETWORK CHECK
    // ============================================
    public boolean isNetworkConnected(Activity activity) {
        // Uses the active network reported by ConnectivityManager; no active network means not
        // connected.
        NetworkInfo activeNetwork = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // ============================================
    // CHECK NEED INTERNET
    // ============================================
    public final boolean checkInternetRequired(Activity activity) {
        // The requirement comes from the last saved config. It needs prefs to be open already,
        // which loadAppConfig ensures.
        if (prefs.getInt("app_needInternet", 0) == 1) {
            if (isNetworkConnected(activity)) {
                return true;
            }
            showInternetAlert(activity);
            return false;
        }
        return true;
    }

    // ============================================
    // CHECK UPDATE REQUIRED
    // ============================================
    public final boolean isUpdateRequired() {
        // Example: app_versionCode "12,13" with installed versionCode 13 returns true. Codes are
        // compared as exact strings, so spaces after commas prevent a match.
        if (prefs.getInt("app_updateAppDialogStatus", 0) != 1) {
            return false;
        }
        String versionCodesStr = prefs.getString("app_versionCode", "");
        String[] versionCodes = versionCodesStr.split(",");
        PackageManager manager = activity.getPackageManager();
        try {
            int versionCode = manager.getPackageInfo(activity.getPackageName(), 0).versionCode;
            if (Arrays.asList(versionCodes).contains("" + versionCode)) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

}
