/*
 * Runs a start screen that keeps the display awake, inflates its layout, asks AdManager to set up
 * interstitials and fill two ad containers, and wires four image buttons. Each button has a touch
 * listener that briefly shrinks it and restores it. Each button's click listener builds an Intent
 * for MainActivity with an int extra "frag" and starts it only from the onFinished callback passed
 * to AdManager.showInterstitial. Pressing back shows a static rate-us dialog instead of leaving.
 * That dialog stores a flag in shared preferences when the user taps to rate, which changes which
 * of its buttons appear on later showings.
 */
package com.alvilor.livetv.sonyfree.channel.tips.thop_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.alvilor.livetv.sonyfree.channel.tips.nineapp.MainActivity;

import com.bumptech.glide.Glide;

import unnamed.AdManager;

public class startactivity2 extends AppCompatActivity {
    /**
     * Public fields assigned in onCreate after setContentView; they are null until then, and the
     * touch listeners read them through these fields rather than through the view argument.
     */
    public ImageView shareButton, rateButton, startButton, quizButton;


    /**
     * Builds a new Dialog on every call, so repeated calls stack separate dialogs. It is static
     * and takes the host Activity because the dialog, the preferences, getPackageName and every
     * startActivity call go through it.
     */
    public static void showRateUsDialog(final Activity ac) {

        // Preferences file "israteus" holds one boolean under "rate". The single editor created
        // here is shared by both rating listeners below.
        final SharedPreferences pref1 = ac.getSharedPreferences("israteus", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref1.edit();
        final Dialog dialog = new Dialog(ac);
        dialog.setContentView(R.layout.rateusdialog);

        ImageView cancel = dialog.findViewById(R.id.cancel);
        ImageView imgView = dialog.findViewById(R.id.img);

        TextView exit = dialog.findViewById(R.id.exit);
        TextView rateus = dialog.findViewById(R.id.rateus);
        TextView canceltxt = dialog.findViewById(R.id.cancel_button);


        // "rate" defaults to false. On the first showing rateus is visible and the cancel text is
        // gone. After any rating tap has stored true, later showings swap them and offer cancel
        // instead.
        boolean israte = pref1.getBoolean("rate",
                false);
        if (!israte) {
            rateus.setVisibility(View.VISIBLE);
            canceltxt.setVisibility(View.GONE);
        } else {
            rateus.setVisibility(View.GONE);
            canceltxt.setVisibility(View.VISIBLE);
        }

        // The cancel text and the cancel icon only dismiss the dialog; neither writes the flag.
        canceltxt.setOnClickListener(view -> dialog.dismiss());
        cancel.setOnClickListener(view -> dialog.dismiss());
        // Tapping the animated image counts as rating, exactly like the rateus text. The flag is
        // written with apply() before the store is launched, so it is set even if both launches
        // below fail.
        imgView.setOnClickListener(view -> {
            dialog.dismiss();
            editor.putBoolean("rate", true).apply();
            // The market: scheme is tried first. If no installed app handles it,
            // ActivityNotFoundException is caught and the https details page for the same package
            // id is opened instead.
            try {
                ac.startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + ac.getPackageName())
                        )
                );
            } catch (ActivityNotFoundException e) {
                // This fallback launch is outside any try, so an ActivityNotFoundException here
                // propagates out of the click handler.
                ac.startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + ac.getPackageName())
                        )
                );
            }
        });
        // Same dismiss, write-flag, then launch-with-fallback sequence as the image tap above.
        rateus.setOnClickListener(view -> {
            dialog.dismiss();
            editor.putBoolean("rate", true).apply();
            try {
                ac.startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + ac.getPackageName())
                        )
                );
            } catch (ActivityNotFoundException e) {
                ac.startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + ac.getPackageName())
                        )
                );
            }
        });

        // Sends an ACTION_MAIN intent with CATEGORY_HOME, which brings the home screen forward. No
        // finish() is called, so the activity stays in the back stack.
        exit.setOnClickListener(view -> {

            dialog.dismiss();
            Intent i = new Intent();
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            ac.startActivity(i);
        });
        Glide
                .with(ac)
                .load("file:///android_asset/rateus.gif")
                .into(imgView);

        // Dialog.create() only exists from API 21, hence the version check; on older devices
        // show() alone sets up the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so back never closes this screen. Each press
        // opens another rate-us dialog, and leaving goes through its exit button or the home key.
        showRateUsDialog(startactivity2.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keep-screen-on flag applies only while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come before every findViewById below, or those lookups return null.
        setContentView(R.layout.activity_startactivity2);
        // Runs before any click listener is attached, so interstitial setup is requested before
        // any button can ask to show one.
        AdManager.getInstance().initAdFlow(this, AdManager.admobInterstitial1Id, AdManager.fbInterstitial1Id);
        // The banner goes into the view with id ads and the native ad into ads1. Both containers
        // are looked up from the layout just set.
        AdManager.getInstance().loadNativeBannerAds(this, findViewById(R.id.ads),
                AdManager.admobBannerId, AdManager.fbNativeBannerId);
        AdManager.getInstance().loadNativeAds(this, findViewById(R.id.ads1),
                AdManager.admobNative1Id, AdManager.fbNative1Id);
        startButton = findViewById(R.id.start);
        rateButton = findViewById(R.id.rate);
        shareButton = findViewById(R.id.share);
        quizButton = findViewById(R.id.quiz);

        // Press feedback only. ACTION_DOWN shrinks the button to 92%, ACTION_UP restores it,
        // ACTION_MOVE is left alone, and any other action such as cancel also restores it. Returning
        // false leaves the event unconsumed, so the click listener set below still fires.
        startButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        startButton.clearAnimation();
                        // DOWN scales both axes to 0.92 over 50 ms; a 200 px wide button shrinks
                        // to 184 px. UP and the other non-MOVE actions scale it back to 1.0 in the
                        // same 50 ms.
                        startButton.animate().scaleX(0.92f).setDuration(50).start();
                        startButton.animate().scaleY(0.92f).setDuration(50).start();
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        startButton.clearAnimation();
                        startButton.animate().scaleX(1.0f).setDuration(50).start();
                        startButton.animate().scaleY(1.0f).setDuration(50).start();
                    } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
                        startButton.clearAnimation();
                        startButton.animate().scaleX(1.0f).setDuration(50).start();
                        startButton.animate().scaleY(1.0f).setDuration(50).start();
                        return false;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        // Same press feedback as the start button, applied to the share button.
        shareButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        shareButton.clearAnimation();
                        shareButton.animate().scaleX(0.92f).setDuration(50).start();
                        shareButton.animate().scaleY(0.92f).setDuration(50).start();
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        shareButton.clearAnimation();
                        shareButton.animate().scaleX(1.0f).setDuration(50).start();
                        shareButton.animate().scaleY(1.0f).setDuration(50).start();
                    } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
                        shareButton.clearAnimation();
                        shareButton.animate().scaleX(1.0f).setDuration(50).start();
                        shareButton.animate().scaleY(1.0f).setDuration(50).start();
                        return false;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        // Same press feedback, applied to the rate button.
        rateButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        rateButton.clearAnimation();
                        rateButton.animate().scaleX(0.92f).setDuration(50).start();
                        rateButton.animate().scaleY(0.92f).setDuration(50).start();
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        rateButton.clearAnimation();
                        rateButton.animate().scaleX(1.0f).setDuration(50).start();
                        rateButton.animate().scaleY(1.0f).setDuration(50).start();
                    } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
                        rateButton.clearAnimation();
                        rateButton.animate().scaleX(1.0f).setDuration(50).start();
                        rateButton.animate().scaleY(1.0f).setDuration(50).start();
                        return false;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        // Same press feedback, applied to the quiz button.
        quizButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        quizButton.clearAnimation();
                        quizButton.animate().scaleX(0.92f).setDuration(50).start();
                        quizButton.animate().scaleY(0.92f).setDuration(50).start();
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        quizButton.clearAnimation();
                        quizButton.animate().scaleX(1.0f).setDuration(50).start();
                        quizButton.animate().scaleY(1.0f).setDuration(50).start();
                    } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
                        quizButton.clearAnimation();
                        quizButton.animate().scaleX(1.0f).setDuration(50).start();
                        quizButton.animate().scaleY(1.0f).setDuration(50).start();
                        return false;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });


        // Quiz opens MainActivity with frag 2. The Intent is built right away but started only
        // inside onFinished, so navigation waits until AdManager invokes that callback.
        quizButton.setOnClickListener(view -> {
            Intent intent = new Intent(startactivity2.this, MainActivity.class);
            intent.putExtra("frag", 2);
            AdManager.getInstance().showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onFinished() {
                    startActivity(intent);
                }
            });
        });
        // Start opens MainActivity with frag 0, after the same interstitial callback.
        startButton.setOnClickListener(view -> {
            Intent intent = new Intent(startactivity2.this, MainActivity.class);
            intent.putExtra("frag", 0);
            AdManager.getInstance().showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onFinished() {
                    startActivity(intent);
                }
            });
        });
        // The rate button opens MainActivity with frag 1 rather than the rate-us dialog. That
        // dialog is reached only through the back key.
        rateButton.setOnClickListener(view -> {
            Intent intent = new Intent(startactivity2.this, MainActivity.class);
            intent.putExtra("frag", 1);
            AdManager.getInstance().showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onFinished() {
                    startActivity(intent);
                }
            });
        });
        // Share opens MainActivity with frag 3, again started only from onFinished.
        shareButton.setOnClickListener(view -> {
            Intent intent = new Intent(startactivity2.this, MainActivity.class);
            intent.putExtra("frag", 3);
            AdManager.getInstance().showInterstitial(this, new AdManager.AdCallback() {
                @Override
                public void onFinished() {
                    startActivity(intent);
                }
            });
        });

    }
}
