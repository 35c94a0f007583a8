/*
 * Builds a WebView in onCreateView and loads a YouTube embed URL made from the fragment's
 * arguments: the video id, an optional playlist and an autoplay flag. withArguments writes those
 * arguments for this class and for subclasses. loadPlayer and release are the hooks a subclass
 * overrides; PlaylistPlayerFragment uses them to restore and save the page state.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * Plays one video in a WebView with the YouTube embed player, starting at once.
 */
public class VideoPlayerFragment extends Fragment implements PlayerFragment {

    public WebView webView;

    public PlayerListener listener;

    public static VideoPlayerFragment newInstance(String playlistId, String videoId) {
        return withArguments(new VideoPlayerFragment(), playlistId, videoId, true);
    }

    /**
     * Generic, so a subclass factory gets its own type back without a cast.
     */
    public static <T extends VideoPlayerFragment> T withArguments(T fragment, String playlistId, String videoId, boolean autoplay) {
        Bundle args = new Bundle();
        args.putString("list", playlistId);
        args.putString("video_id", videoId);
        args.putBoolean("autoplay", autoplay);
        fragment.setArguments(args);
        return fragment;
    }

    public String getPlayerUrl() {
        // Throws if the fragment was created without arguments, so instances should come from the
        // factories.
        Bundle args = requireArguments();
        // For video id v1, autoplay on and list L1, this part ends "v1?autoplay=1", and the branch
        // below appends "&list=L1".
        String url = "https://www.youtube.com/embed/" + args.getString("video_id") + "?autoplay=" + (args.getBoolean("autoplay") ? 1 : 0);
        if (args.getString("list") != null) {
            url += "&list=" + args.getString("list");
        }
        return url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Lets the autoplay flag start playback without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        // Runs after the settings are applied, so the page loads with JavaScript on; webView is
        // already set when subclass overrides run.
        loadPlayer();
        return webView;
    }

    public void loadPlayer() {
        webView.loadUrl(getPlayerUrl());
    }

    @Override
    public void release() {
        // A destroyed WebView cannot be used again; the next onCreateView creates a fresh one.
        webView.destroy();
    }

    @Override
    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }
}
