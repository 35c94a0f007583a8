package unnamed;

import android.os.Bundle;

/**
 * Plays a video of a channel's uploads in the YouTube embed player without starting it, and hands
 * its page state on to the next player.
 */
public class PlaylistPlayerFragment extends VideoPlayerFragment {

    public Bundle playbackState;

    public static PlaylistPlayerFragment newInstance(String channelId, String videoId) {
        // A channel's uploads playlist id is its channel id with "UU" in place of "UC".
        String uploads = channelId == null ? null : "UU" + channelId.substring(2);
        // For "UCabc" the playlist is "UUabc". An id shorter than 2 characters throws. Playback
        // does not start by itself.
        return withArguments(new PlaylistPlayerFragment(), uploads, videoId, false);
    }

    @Override
    public void loadPlayer() {
        // A state saved by release brings the page back as it was, instead of loading a fresh
        // embed URL.
        if (playbackState != null) {
            webView.restoreState(playbackState);
        } else {
            super.loadPlayer();
        }
    }

    @Override
    public void release() {
        // Saved before super.release destroys the WebView. The reverse order would save from a
        // destroyed view.
        playbackState = new Bundle();
        webView.saveState(playbackState);
        super.release();
    }

    public Bundle getPlaybackState() {
        return playbackState;
    }

    /**
     * Set this before the view is created so that loadPlayer restores it.
     */
    public void setPlaybackState(Bundle playbackState) {
        this.playbackState = playbackState;
    }
}
