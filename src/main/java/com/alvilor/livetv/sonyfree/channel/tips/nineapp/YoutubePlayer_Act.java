/*
 * Hosts a YouTube player view in a fragment placed in the activity's player frame. The player
 * plays the video whose id the launching intent carries as "video_id". The fragment builds the
 * player, links it back to itself, and gives it a thumbnail loader that uses Glide.
 */
package com.alvilor.livetv.sonyfree.channel.tips.nineapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.bumptech.glide.Glide;
import com.flipkart.youtubeview.YouTubePlayerView;

import unnamed.ThumbnailLoader;

public class YoutubePlayer_Act extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        if (savedInstanceState == null) {
            // Skipped when savedInstanceState is non-null, because the restored fragment manager
            // brings the fragment back and a second one would be added over it.
            getSupportFragmentManager().beginTransaction().add(R.id.player_frame, new PlayerHostFragment()).commit();
        }
    }

    public static class PlayerHostFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            YouTubePlayerView playerView = new YouTubePlayerView(inflater.getContext());
            // The player wraps its height: its first measure sets its container to its own 16:9
            // height, and laying the container out again sizes the thumbnail and play button to it.
            playerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            playerView.post(playerView.fragmentContainer::requestLayout);
            // An intent without the extra leaves videoId null.
            playerView.videoId = requireActivity().getIntent().getStringExtra("video_id");
            playerView.hostFragment = this;
            playerView.thumbnailLoader = new ThumbnailLoader() {
                @Override
                public void loadThumbnail(ImageView imageView, String url, int height, int width) {
                    // The loader receives height before width, while Glide's override takes width
                    // first, so the two arguments are swapped back here.
                    Glide.with(imageView).load(url).override(width, height).into(imageView);
                }
            };
            return playerView;
        }
    }
}
