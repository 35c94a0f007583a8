/*
 * Robolectric tests for GameListFragment, which fetches a games list from
 * AdManager.gamezopGamesUrl through FakeServer. The fragment shows the games in a two-column grid
 * with a full-width ad row, binds name, rating, player count and a background color, and shows an
 * error view on failure. Swipe refresh is triggered through the layout's private listener. A click
 * opens a portrait or landscape web view, with an interstitial step counted by AdManager's static
 * counters. AdManager's static fields are reset before each test.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvilor.livetv.sonyfree.channel.tips.FakeServer;
import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils.Gamezoap_Landscape_WebView;
import com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils.Gamezoap_Potrait_WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GameListFragmentTest {
    static final String URL = "http://games.test/list";
    FakeServer server;
    AppCompatActivity activity;
    GameListFragment fragment;

    @Before
    public void setUp() {
        AdManager.instance = null;
        AdManager.prefs = null;
        AdManager.interstitialCounter = -1;
        AdManager.interstitialRotation = -1;
        // The fragment requests this URL, so FakeServer answers are registered under it.
        AdManager.gamezopGamesUrl = URL;
        server = FakeServer.install();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new GameListFragment();
    }

    void show() {
        // commitNow attaches the fragment synchronously. settle then completes the requests it
        // started.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        server.settle();
    }

    View item(int position) {
        // Returns a null holder, and so throws, for a position that is not laid out.
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(int position, int id) {
        return ((TextView) item(position).findViewById(id)).getText().toString();
    }

    void refresh() throws Exception {
        // Reads the private mListener by reflection to trigger a refresh as a pull gesture would.
        // setRefreshing(true) comes first, so tests can check that the fragment turns the
        // indicator off.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        fragment.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(fragment.swipeRefresh)).onRefresh();
        server.settle();
    }

    @Test
    public void listsGamesInTwoColumnsWithAdRowAfterEverySixth() {
        server.answerFile(URL, "games.json");
        show();
        // Eight items: positions 0 to 5 are games, 6 is the ad row spanning both columns, and 7 is
        // a game in a single span.
        assertEquals(8, fragment.adapter.getItemCount());
        GridLayoutManager glm = (GridLayoutManager) fragment.recyclerView.getLayoutManager();
        assertEquals(2, glm.getSpanCount());
        assertEquals(2, glm.getSpanSizeLookup().getSpanSize(6));
        assertEquals(1, glm.getSpanSizeLookup().getSpanSize(7));
        assertNotNull(item(6).findViewById(R.id.ads));
        assertEquals("Play Game to Win", text(0, R.id.name));
        assertEquals("4.5", text(0, R.id.rate));
        assertEquals("7 M+", text(0, R.id.user));
        // Player counts are formatted with a unit and a plus sign, such as "7 M+" and "1 K+".
        assertEquals("1 K+", text(1, R.id.user));
        assertEquals("4.8", text(2, R.id.rate));
        int bg5 = color(0);
        int bg4 = color(1);
        assertNotEquals(bg4, bg5);
        // The colors alternate as a checkerboard: row one is bg5 then bg4, row two is swapped, and
        // row three matches row one. The game after the ad row gets bg4.
        int[] expected = {bg5, bg4, bg4, bg5, bg5, bg4};
        for (int i = 0; i < 6; i++) assertEquals(expected[i], color(i));
        assertEquals(bg4, color(7));
    }

    int color(int position) {
        return ((GradientDrawable) item(position).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void refreshReloadsAndErrorsShowTheirMessage() throws Exception {
        show();
        // No answer is registered for the URL yet, so the first load shows the generic error.
        assertEquals(View.VISIBLE, fragment.errorView.getVisibility());
        assertEquals(activity.getString(R.string.somthing_wrong), fragment.errorText.getText().toString());

        server.answerFile(URL, "games.json");
        refresh();
        // The refresh sends a second request, and its games replace the error.
        assertEquals(2, server.requests.size());
        assertEquals(8, fragment.adapter.getItemCount());
        assertEquals(View.GONE, fragment.errorView.getVisibility());
        assertFalse(fragment.swipeRefresh.isRefreshing());

        // a body that is not the games JSON shows the error and keeps the games
        server.answer(URL, "<html>");
        refresh();
        assertEquals(activity.getString(R.string.somthing_wrong), fragment.errorText.getText().toString());
        // The unreadable body leaves the eight items already shown in place.
        assertEquals(8, fragment.adapter.getItemCount());
        assertFalse(fragment.swipeRefresh.isRefreshing());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        refresh();
        // The request count stays at 3, so the offline refresh sends nothing and shows the
        // check-internet message.
        assertEquals(3, server.requests.size());
        assertEquals(activity.getString(R.string.check_internet), fragment.errorText.getText().toString());
        assertFalse(fragment.swipeRefresh.isRefreshing());
    }

    @Test
    public void clickShowsInterstitialEveryInnerClickCountThenOpensGame() {
        // With a count of 2, the first click moves interstitialRotation to 0, the second leaves it
        // there, and the third moves it to 1. Each click still opens its game.
        AdManager.innerClickCount = 2;
        server.answerFile(URL, "games.json");
        show();
        item(0).performClick();
        assertGame(Gamezoap_Potrait_WebView.class, "http://g.test/1", "#336699");
        assertEquals(0, AdManager.interstitialRotation);
        item(1).performClick();
        assertGame(Gamezoap_Landscape_WebView.class, "http://g.test/2", "#993366");
        assertEquals(0, AdManager.interstitialRotation);
        item(0).performClick();
        assertGame(Gamezoap_Potrait_WebView.class, "http://g.test/1", "#336699");
        assertEquals(1, AdManager.interstitialRotation);
    }

    void assertGame(Class<?> screen, String url, String color) {
        // Checks the started screen's class and the game_url and color extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("game_url"));
        assertEquals(color, intent.getStringExtra("color"));
    }
}
