/*
 * Stores a saved config in the app's preferences, launches the splash screen under Robolectric,
 * then polls the main looper against a 20-second wall-clock deadline until the splash starts
 * another activity. When it does, the splash screen is printed, the started activity is built from
 * that same intent and fully set up, and its screen is printed as the end state. Printing walks
 * the window's view tree depth-first and writes each visible text or content description.
 */
package com.alvilor.livetv.sonyfree.channel.tips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): launches Splash_Activity under Robolectric with a cached config
 * from an earlier run, follows the app's own flow and prints the screen it reaches. Not part of
 * the test suite (its name matches no test pattern); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String cached = new String(StartApp.class.getResourceAsStream("/app_config.json").readAllBytes());
        // The splash reads its cached config from the "response" key of the package-named
        // preferences, the same key SplashActivityTest checks after a fetch.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("response", cached).commit();

        Activity screen = Robolectric.setupActivity(Splash_Activity.class);
        // Each pass idles the main looper and then sleeps 20 ms, which gives work off the main
        // thread time to post results back. If nothing is started before the deadline, the loop
        // ends and the splash itself is printed below.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                print(screen);
                // Only one hop is followed: the loop breaks right after this, so an activity that
                // the new screen starts is not reached. asSubclass throws if the named class is
                // not an Activity.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                break;
            }
            Thread.sleep(20);
        }
        // Prints the screen that was followed to or, after a timeout, the splash.
        print(screen);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // The return comes before the child loop, so a hidden or gone view drops its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // A TextView with empty text falls through to its content description. Children get the
        // same indent as their parent, so the output is a flat list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
