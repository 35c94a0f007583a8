/*
 * Opens MainActivity with a "frag" extra and checks which fragment fills fragment_container: 2
 * gives GameListFragment, while 0, 1 and 3 give RecentVideosFragment. It also checks main_root's
 * second child, a Gamezoap_Gif whose visibility follows AdManager.gamezopHomeUrl. With the URL
 * empty the view is gone; with a URL set it is visible, and a click starts a VIEW intent for that
 * URL carrying the custom-tabs session extra.
 */
package com.alvilor.livetv.sonyfree.channel.tips.nineapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;

import com.alvilor.livetv.sonyfree.channel.tips.FakeServer;
import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.alvilor.livetv.sonyfree.channel.tips.View.Gamezoap_Gif;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdManager;
import unnamed.GameListFragment;
import unnamed.RecentVideosFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // The button's visibility is read from these statics, so values from earlier tests would
        // decide the outcome.
        AdManager.instance = null;
        AdManager.prefs = null;
        AdManager.gamezopHomeUrl = "";
        FakeServer.install();
    }

    /**
     * Each call runs a full setup of a new activity, so the view picks up gamezopHomeUrl as it is
     * at the time of the call.
     */
    private static MainActivity open(int frag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("frag", frag);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void fragPicksTheContentScreen() {
        assertTrue(open(2).getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof GameListFragment);
        for (int frag : new int[]{0, 1, 3}) {
            assertTrue(open(frag).getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RecentVideosFragment);
        }
    }

    @Test
    public void gamezopButtonOpensHomeUrlInCustomTab() {
        // Found by position as child 1 of main_root, so this depends on the layout's child order.
        View hidden = ((ViewGroup) open(0).findViewById(R.id.main_root)).getChildAt(1);
        assertTrue(hidden instanceof Gamezoap_Gif);
        assertEquals(View.GONE, hidden.getVisibility());

        AdManager.gamezopHomeUrl = "https://www.gamezop.com/?id=zop1";
        MainActivity main = open(0);
        View button = ((ViewGroup) main.findViewById(R.id.main_root)).getChildAt(1);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(AdManager.gamezopHomeUrl, tab.getDataString());
        // The session extra is what separates a custom-tab launch from a plain VIEW intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }
}
