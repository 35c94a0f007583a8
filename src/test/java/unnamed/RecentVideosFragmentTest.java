/*
 * Robolectric tests for RecentVideosFragment, which loads pages of posts from the POSTS URL
 * through FakeServer and lists them in a RecyclerView with ad rows mixed in. The tests cover field
 * binding, the failure, retry and empty views, appending the next page, pull-to-refresh, clicks
 * that open the player after AdManager's interstitial counting, and the ads-config POST. setUp
 * resets the fragment's static page, list and ads response and AdManager's static fields. It
 * installs, once per JVM, a Picasso whose downloader always fails. page builds a JSON body, and
 * settle runs pending work and lays out the list, so rows can be read by position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvilor.livetv.sonyfree.channel.tips.FakeServer;
import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.alvilor.livetv.sonyfree.channel.tips.nineapp.YoutubePlayer_Act;
import com.balysv.materialripple.MaterialRippleLayout;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RecentVideosFragmentTest {
    /**
     * Answers are registered under this exact URL, and the next page uses the same URL with
     * page=2.
     */
    static final String POSTS = "https://videos.example/stube_admin/api/get_posts_by_cat?id=117&api_key=YOUR_API_KEY&page=1";
    /**
     * Static, because Picasso's singleton can be set only once per JVM, so later tests skip the
     * install.
     */
    static boolean picassoOffline;
    FakeServer server;
    AppCompatActivity activity;
    RecentVideosFragment fragment;

    @Before
    public void setUp() {
        if (!picassoOffline) {
            // Images never leave the machine in tests.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
                public okhttp3.Response load(okhttp3.Request request) throws IOException {
                    throw new IOException("offline");
                }

                public void shutdown() {
                }
            }).build());
            picassoOffline = true;
        }
        server = FakeServer.install();
        // The fragment keeps its page number, post list and ads response in static fields, which
        // would otherwise carry over between tests.
        RecentVideosFragment.pageNumber = 1;
        RecentVideosFragment.recentVideos.clear();
        RecentVideosFragment.adsResponse = null;
        AdManager.instance = null;
        AdManager.prefs = null;
        AdManager.interstitialCounter = -1;
        AdManager.interstitialRotation = -1;
        AdManager.innerClickCount = 0;
    }

    static String page(String status, String... titles) {
        // Every post is dated three hours before now, formatted as yyyy-MM-dd HH:mm:ss, so its
        // relative time reads "3 hours ago".
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - 3 * 3600_000L));
        StringBuilder posts = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            // Post i gets vid i, video id "id"+i, duration "0i:30" and 1500 views. For example,
            // post 0 shows "00:30" and "1.5K views".
            posts.append(i == 0 ? "" : ",").append("{\"vid\":\"").append(i).append("\",\"cat_id\":\"1\",\"video_title\":\"").append(titles[i])
                    .append("\",\"video_url\":\"\",\"video_id\":\"id").append(i).append("\",\"video_thumbnail\":\"t.jpg\",\"video_duration\":\"0").append(i)
                    .append(":30\",\"video_description\":\"\",\"video_type\":\"youtube\",\"size\":\"\",\"total_views\":\"1500\",\"date_time\":\"").append(date)
                    .append("\",\"category_image\":\"c.png\",\"category_name\":\"News\"}");
        }
        // The status is chosen by the caller, so tests can make a page "ok" or "failed".
        return "{\"status\":\"" + status + "\",\"posts\":[" + posts + "]}";
    }

    void settle() {
        // Running 300 ms of the main looper lets delayed loads fire, and then FakeServer's pending
        // requests complete. Measuring at 1080 by 20000 px lays out every row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        server.settle();
        RecyclerView rv = fragment.recyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
    }

    void start(String postsBody) {
        server.answer(POSTS, postsBody);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new RecentVideosFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
    }

    View row(int position) {
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    String titles() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            // Ad rows have no video_title view, so they are listed as "ad".
            View title = row(i).findViewById(R.id.video_title);
            s.append(title == null ? "ad" : ((TextView) title).getText()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void firstPageListsPostsWithAdRowsAndBindsFields() {
        // An invideoad_time of 2 gives "A ad B C ad D E": an ad after the first post, then after
        // every two more.
        RuntimeEnvironment.getApplication().getSharedPreferences("admobad", 0).edit().putInt("invideoad_time", 2).commit();
        start(page("ok", "A", "B", "C", "D", "E"));
        assertEquals("A ad B C ad D E", titles());
        // The first ad row carries the id ads1.
        assertEquals(R.id.ads1, row(1).getId());
        View first = row(0);
        assertEquals("News", text(first, R.id.category_name));
        assertEquals("00:30", text(first, R.id.video_duration));
        assertEquals("1.5K views", text(first, R.id.total_views));
        assertEquals("3 hours ago", text(first, R.id.date_time));
    }

    @Test
    public void failedStatusShowsErrorAndRetryLoadsAgainToEmptyView() {
        start(page("failed", "A"));
        View root = fragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.lyt_failed_home).getVisibility());
        assertEquals(activity.getString(R.string.failed_text), text(root, R.id.failed_message));

        // unreachable, unreadable, then a post with no view count: each shows the error and the
        // next retry loads again
        String[] bodies = {null, "<html>", page("ok", "A").replace("\"1500\"", "\"\""), page("ok")};
        for (int i = 0; i < bodies.length; i++) {
            if (bodies[i] == null) server.bodies.remove(POSTS); else server.answer(POSTS, bodies[i]);
            root.findViewById(R.id.failed_retry).performClick();
            settle();
            // Each retry sends one more request, and the initial load accounts for the extra one,
            // hence i + 2.
            assertEquals(i + 2, server.requests.stream().filter(r -> r.getUrl().equals(POSTS)).count());
            assertFalse(fragment.swipeRefreshLayout.isRefreshing());
            // The first three bodies keep the failure view. The empty page hides it and shows
            // no_post_found instead.
            if (i < 3) assertEquals(View.VISIBLE, root.findViewById(R.id.lyt_failed_home).getVisibility());
        }
        assertEquals(View.GONE, root.findViewById(R.id.lyt_failed_home).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.lyt_no_item_home).getVisibility());
        assertEquals(activity.getString(R.string.no_post_found), text(root, R.id.no_item_message));
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        start(page("ok", "A", "B"));
        server.answer(POSTS.replace("page=1", "page=2"), page("ok", "C"));
        // A delay of 0 loads page 2 on the next looper pass, and its posts are appended after A
        // and B.
        fragment.loadPageDelayed(0);
        settle();
        assertEquals("A B C", titles());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("admobad", 0).edit().putInt("invideoad_time", 2).commit();
        start(page("ok", "A", "B", "C"));
        server.answer(POSTS, page("ok", "X", "Y", "Z"));
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.swipeRefreshLayout)).onRefresh();
        settle();
        // The refresh replaces the list rather than appending to it, with the ad row placed as
        // before.
        assertEquals("X ad Y Z", titles());
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void clickRunsInterstitialEveryInnerClickCountThenOpensPlayer() {
        AdManager.innerClickCount = 2;
        start(page("ok", "A"));
        for (int i = 0; i < 2; i++) {
            ((MaterialRippleLayout) row(0)).getChildView().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(YoutubePlayer_Act.class.getName(), intent.getComponent().getClassName());
            assertEquals("id0", intent.getStringExtra("video_id"));
        }
        // After two clicks, with a count of 2, interstitialCounter is 1 and interstitialRotation
        // is 0. Both clicks still open the player with video id "id0".
        assertEquals(1, AdManager.interstitialCounter);
        assertEquals(0, AdManager.interstitialRotation);
    }

    @Test
    public void adsConfigPostsPackageNameAndKeepsOnlyJson() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.url_ads);
        server.answer(url, "{\"ads\":1}");
        start(page("ok"));
        assertEquals("{\"ads\":1}", RecentVideosFragment.adsResponse);
        String body = new String(server.requests.stream().filter(r -> r.getUrl().equals(url)).findFirst().get().getBody());
        // The body is form-encoded and starts with the package_name field.
        assertTrue(body, body.startsWith("package_name="));

        server.answer(url, "<html>busy</html>");
        fragment.loadAdsConfig(activity);
        server.settle();
        // A non-JSON answer leaves the stored ads response unchanged.
        assertEquals("{\"ads\":1}", RecentVideosFragment.adsResponse);
    }
}
