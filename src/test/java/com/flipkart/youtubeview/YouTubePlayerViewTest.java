/*
 * Hosts YouTubePlayerView in YoutubePlayer_Act for video "abc", records each thumbnail load as
 * "url WxH", and drives playback through the view's fields. The player is a child fragment of
 * hostFragment tagged "YouTubeFragmentTAG", and its WebView URL shows the mode: autoplay=1 for a
 * default online play, autoplay=0 for mode 2 or for offline with no listener. Further checks cover
 * 16:9 sizing, one player per view, release when the activity is destroyed, and a second view in
 * mode 3 taking over the player and its playback state.
 */
package com.flipkart.youtubeview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alvilor.livetv.sonyfree.channel.tips.nineapp.YoutubePlayer_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlaylistPlayerFragment;
import unnamed.VideoPlayerFragment;

@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerViewTest {
    ActivityController<YoutubePlayer_Act> controller;
    YouTubePlayerView view;
    final List<String> thumbnails = new ArrayList<>();

    @Before
    public void open() {
        Intent intent = new Intent().putExtra("video_id", "abc");
        // Stopped after start so the loader can be swapped before resume and layout, which is when
        // the first thumbnail load happens.
        controller = Robolectric.buildActivity(YoutubePlayer_Act.class, intent).create().start();
        // The first fragment's root view has to be the player view, or the cast throws.
        view = (YouTubePlayerView) controller.get().getSupportFragmentManager().getFragments().get(0).getView();
        // Stands in for the Glide loader, which would fetch the thumbnail from the internet.
        view.thumbnailLoader = (image, url, height, width) -> thumbnails.add(url + " " + width + "x" + height);
        controller.resume().visible();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment player() {
        // Returns null while no player has been added.
        return view.hostFragment.getChildFragmentManager().findFragmentByTag("YouTubeFragmentTAG");
    }

    static String url(Fragment player) {
        return shadowOf(((VideoPlayerFragment) player).webView).getLastLoadedUrl();
    }

    void offline() {
        ConnectivityManager cm = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void showsThumbnailAt16by9() {
        int width = view.getMeasuredWidth();
        assertTrue(width > 0);
        // Integer division: a width of 320 gives a height of 180.
        assertEquals(width * 9 / 16, view.getMeasuredHeight());
        assertEquals(view.getHeight(), ((View) view.playButton.getParent()).getHeight()); // play button centred in the player
        // The loader receives the height before the width, but the record is written as width x
        // height.
        assertEquals("https://img.youtube.com/vi/abc/0.jpg " + width + "x" + (width * 9 / 16), thumbnails.get(0));
    }

    @Test
    public void clickOnlinePlaysOnceAndLeavingReleases() {
        view.playButton.performClick();
        idle();
        Fragment player = player();
        assertTrue(player instanceof VideoPlayerFragment && !(player instanceof PlaylistPlayerFragment));
        assertEquals("https://www.youtube.com/embed/abc?autoplay=1", url(player));
        // The player's view is attached inside this view's fragmentContainer.
        assertSame(view.fragmentContainer, player.getView().getParent());

        view.thumbnailView.performClick();
        idle();
        // Clicking the thumbnail while playing adds no second player.
        assertEquals(1, view.hostFragment.getChildFragmentManager().getFragments().size());

        FragmentManager host = view.hostFragment.getChildFragmentManager();
        // The host manager is taken before teardown; destroying the activity removes the tagged
        // player and destroys its WebView.
        controller.pause().stop().destroy();
        assertNull(host.findFragmentByTag("YouTubeFragmentTAG"));
        assertTrue(shadowOf(((VideoPlayerFragment) player).webView).wasDestroyCalled());
    }

    @Test
    public void modeTwoOnlineShowsTheNonAutoplayPlayer() {
        view.playerMode = 2;
        view.playButton.performClick();
        idle();
        assertEquals("https://www.youtube.com/embed/abc?autoplay=0", url(player()));
    }

    @Test
    public void offlineGoesToListenerOrNonAutoplayPlayerThatTakesOverState() {
        offline();
        // A one-element array, so the lambda can increment it.
        int[] clicks = {0};
        view.playerMode = 2;
        view.listener = () -> clicks[0]++;
        view.playButton.performClick();
        idle();
        // Offline with a listener set, the click goes to the listener once and no player is added.
        assertEquals(1, clicks[0]);
        assertNull(player());

        view.listener = null;
        view.playButton.performClick();
        idle();
        // Offline with no listener, mode 2 falls back to the non-autoplay playlist player.
        PlaylistPlayerFragment first = (PlaylistPlayerFragment) player();
        assertEquals("https://www.youtube.com/embed/abc?autoplay=0", url(first));
        shadowOf(first.webView).pushEntryToHistory(url(first)); // the page has loaded

        // A second view on the same host (as in a list) in mode 3 takes the player over.
        YouTubePlayerView other = new YouTubePlayerView(view.getContext());
        // Sharing hostFragment means both views use the same child manager and tag, so at most one
        // player exists between them.
        other.hostFragment = view.hostFragment;
        other.videoId = "xyz";
        other.playerMode = 3;
        view.addView(other);
        other.playButton.performClick();
        idle();
        PlaylistPlayerFragment second = (PlaylistPlayerFragment) player();
        assertNotSame(first, second);
        assertTrue(shadowOf(first.webView).wasDestroyCalled());
        assertSame(other.fragmentContainer, second.getView().getParent());
        // The original view's container id is cleared to 0.
        assertEquals(0, view.fragmentContainer.getId());
        // assertSame proves the same state object is handed over, not an equal one.
        assertSame(first.getPlaybackState(), second.getPlaybackState());
        // The new player reports the first video's URL rather than one for "xyz", so it carried on
        // the first page.
        assertEquals("https://www.youtube.com/embed/abc?autoplay=0", second.webView.getUrl());
    }
}
