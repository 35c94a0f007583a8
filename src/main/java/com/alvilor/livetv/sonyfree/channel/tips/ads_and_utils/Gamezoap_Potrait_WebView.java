/*
 * Full-screen activity that loads a game page in a WebView, taking the URL and background color
 * from the "game_url" and "color" intent extras. onCreate applies script, storage, cookie and
 * autoplay settings, marks ApplicationClass.isWebViewShowing, and calls AdManager.initAdFlow with
 * the fifth interstitial ids. A back press shows an exit dialog instead of leaving. Its Yes button
 * shows an interstitial and leaves only when the ad callback finishes; No just closes the dialog.
 * The WebView is destroyed in onDestroy.
 */
package com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvilor.livetv.sonyfree.channel.tips.R;

import unnamed.AdManager;

public class Gamezoap_Potrait_WebView extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onBackPressed() {
        // The dialog is cancelable, so a back press while it is shown dismisses it like No,
        // without an ad and without leaving.
        final Dialog gameDialog = new Dialog(this);
        ViewGroup parentContentView = null;
        LayoutInflater factory = getLayoutInflater();
        final View gameDialogView = factory.inflate(R.layout.game_exit_dialog, parentContentView);
        gameDialog.setContentView(gameDialogView);
        gameDialog.setCancelable(true);

        gameDialog.show();
        TextView gameYesTV = gameDialogView.findViewById(R.id.yes);
        gameYesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismissed first so the dialog neither sits over the interstitial nor stays
                // attached once the activity finishes.
                gameDialog.dismiss();
                AdManager.getInstance().showInterstitial(Gamezoap_Potrait_WebView.this, new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        // The qualified super call reaches AppCompatActivity's back handling,
                        // which finishes the activity. A plain onBackPressed() would hit this
                        // override again and reopen the dialog.
                        Gamezoap_Potrait_WebView.super.onBackPressed();
                    }
                });

            }
        });
        TextView gameNoTV = gameDialogView.findViewById(R.id.no);
        gameNoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameDialog.dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamezoap__landscape__web_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ApplicationClass.isWebViewShowing = true;
        webView = findViewById(R.id.webview);
        webView.setSoundEffectsEnabled(true);


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        CookieManager.getInstance().setAcceptCookie(true);

        String color = getIntent().getStringExtra("color");
        // Color.parseColor throws unless the "color" extra is a color string it accepts, such as
        // "#FFFFFF", so onCreate depends on that extra being present and well formed.
        webView.setBackgroundColor(Color.parseColor(color));
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Third-party cookies and the mixed content mode exist only from API 21, hence the version
        // checks.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // From API 16, pages loaded from file URLs may not read other files or cross-origin
        // content.
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setWebContentsDebuggingEnabled(false);
        }
        // Chooses a hardware layer from API 19 and a software layer below it.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setAllowFileAccess(true);
        webView.setHapticFeedbackEnabled(false);
        String url = getIntent().getStringExtra("game_url");


        webView.loadUrl(url);
        // Runs once the page load has started. onBackPressed later calls showInterstitial on the
        // same AdManager instance.
        AdManager.getInstance().initAdFlow(this, AdManager.admobInterstitial5Id, AdManager.fbInterstitial5Id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView after super.onDestroy; this relies on onCreate having assigned
        // webView.
        webView.destroy();
    }
}
