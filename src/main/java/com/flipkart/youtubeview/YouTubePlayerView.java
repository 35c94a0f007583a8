/*
 * A FrameLayout that shows a video thumbnail and a play button in a 16:9 box, and on click puts a
 * player fragment into its inner container. The container's view id also serves as the state flag.
 * It is 0 while no player is shown and youtubeFragmentContainer once one has been added, and
 * showFragment and detachFragmentIfAttached decide from it. Fragments go through hostFragment's
 * child fragment manager under one tag, so hostFragment must be set before the first click.
 * playerMode, the ids, listener and thumbnailLoader are public fields set by the caller.
 */
package com.flipkart.youtubeview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvilor.livetv.sonyfree.channel.tips.R;

import unnamed.PlayerFragment;
import unnamed.VideoPlayerFragment;
import unnamed.PlaylistPlayerFragment;
import unnamed.PlayerListener;
import unnamed.ThumbnailLoader;
import unnamed.NetworkUtils;

public class YouTubePlayerView extends FrameLayout
{
    public FrameLayout fragmentContainer;

    public ImageView thumbnailView;

    public ImageView playButton;

    public PlayerListener listener;

    public ThumbnailLoader thumbnailLoader;

    public String channelId;

    public String videoId;

    public String playlistId;

    public Fragment hostFragment;

    /**
     * The static entry used by the shared click listener; it only forwards to updatePlayer.
     */
    public static void handleClick(YouTubePlayerView view) {
        view.updatePlayer();
    }

    /**
     * Read by updatePlayer: 3 always shows PlaylistPlayerFragment, 2 calls chooseFragment without
     * autoplay, and any other value calls it with autoplay.
     */
    public int playerMode;

    public YouTubePlayerView(Context context) {
        super(context);
        initViews(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public YouTubePlayerView ( Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * When connected, the autoplay request is used as given. When offline, a non-autoplay request
     * with a listener is passed to listener.onPlayClicked and no fragment is shown. In every other
     * offline case the non-autoplay player is shown. For example, offline with withAutoplay true
     * shows PlaylistPlayerFragment.
     */
    public final void chooseFragment(boolean withAutoplay) {
        if(!NetworkUtils.isConnected(getContext())) {
            if(!withAutoplay) {
                if(listener != null) {
                    listener.onPlayClicked();
                    return;
                }
            }
            showFragment(false);
        }
        else
            showFragment(withAutoplay);
    }

    public final void initViews(Context context) {
        View wrapper = LayoutInflater.from(context).inflate(R.layout.video_container, this, false);
        addView(wrapper);
        fragmentContainer = (FrameLayout) wrapper.findViewById(R.id.youtubeFragmentContainer);
        // Id 0 marks the container as empty. showFragment adds a player only while the id differs
        // from youtubeFragmentContainer.
        fragmentContainer.setId(0);
        thumbnailView = (ImageView)wrapper.findViewById(R.id.video_thumbnail_image);
        playButton = (ImageView)wrapper.findViewById(R.id.play_btn);
        ProgressBar progressBar = (ProgressBar) wrapper.findViewById(R.id.recycler_progressbar);
        if (progressBar != null) {
            // The indeterminate drawable is tinted with the default progress color only below API
            // 21.
            if (Build.VERSION.SDK_INT < 21) {
                int progressBarColor;
                if(Build.VERSION.SDK_INT >= 23) {
                    progressBarColor = context.getResources().getColor(R.color.default_progress_bar_color, null);
                } else {
                    progressBarColor = context.getResources().getColor(R.color.default_progress_bar_color);
                }
                progressBar.getIndeterminateDrawable().setColorFilter(progressBarColor, PorterDuff.Mode.MULTIPLY);
            }
        }
        setClickListeners();
    }

    public void detachFragmentIfAttached() {
        // Removal runs only when the container id shows a player is attached, so an idle view
        // never touches hostFragment here.
        if(fragmentContainer.getId() == R.id.youtubeFragmentContainer) {
            removeFragment();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        detachFragmentIfAttached();
        super.onDetachedFromWindow();
    }

    /**
     * Finds the current player by tag, releases it and removes it at once through
     * executePendingTransactions. Then it resets the parent's id to 0 so the container reads as
     * empty again. It returns the removed player, or null when none is found, and showFragment
     * uses that result to carry playback state over. commitAllowingStateLoss lets removal run even
     * after the host's state has been saved.
     */
    public final PlayerFragment removeFragment() {
        PlayerFragment playerFragment = null;
        FragmentManager fragmentManager = hostFragment.getChildFragmentManager();
        Fragment prevFragment = fragmentManager.findFragmentByTag("YouTubeFragmentTAG");
        if( prevFragment instanceof PlayerFragment) {
            playerFragment = (PlayerFragment)prevFragment;
            ViewParent parent = null;
            // The parent is read before removal so its id can still be reset afterwards.
            View fragmentView = prevFragment.getView();
            if(fragmentView != null)
                parent = fragmentView.getParent();
            playerFragment.release();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(prevFragment);
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            if(parent instanceof View && ((View) parent).getId() == R.id.youtubeFragmentContainer) {
                ((View) parent).setId(0);
            }
        }
        return playerFragment;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Height is always 9/16 of the measured width, truncated: a width of 1080 gives 607.5,
        // stored as 607.
        int height = (int)(width * 9.0/16.0);
        setMeasuredDimension(width, height);
        // Only when the container's height differs are its layout params changed and the thumbnail
        // reloaded at the new size. Once the container is measured at that height, this block is
        // skipped.
        if(fragmentContainer != null && fragmentContainer.getMeasuredHeight() != height) {
            ViewGroup.LayoutParams params = fragmentContainer.getLayoutParams();
            params.height = height;
            fragmentContainer.setLayoutParams(params);
            String url = String.format("https://img.youtube.com/vi/%s/0.jpg", videoId);
            if(thumbnailLoader != null) {
                thumbnailLoader.loadThumbnail(thumbnailView, url, getMeasuredHeight(), getMeasuredWidth());
            }
        }
    }

    public final void updatePlayer()
    {
        switch(playerMode)
        {
            case 3:
                showFragment(false);
                break;

            case 2:
                chooseFragment(false);
                break;

            default:
                chooseFragment(true);
        }
    }

    public final void setClickListeners() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClick(YouTubePlayerView.this);
            }
        };
        thumbnailView.setOnClickListener(onClickListener);
        playButton.setOnClickListener(onClickListener);
    }

    public final void showFragment(boolean autoPlay) {
        // Does nothing while a player is attached, so repeated clicks don't stack fragments.
        if(fragmentContainer.getId() != R.id.youtubeFragmentContainer) {

            PlayerFragment prevFragment = removeFragment();
            // The real id is set before the add, because the transaction names its container by
            // this id.
            fragmentContainer.setId(R.id.youtubeFragmentContainer);
            PlayerFragment playerFragment;
            Fragment fragment;
            if(autoPlay) {
                VideoPlayerFragment youTubeFragment = VideoPlayerFragment.newInstance(playlistId, videoId);
                fragment = youTubeFragment;
                playerFragment = youTubeFragment;
            } else {
                PlaylistPlayerFragment youTubeFragment = PlaylistPlayerFragment.newInstance(channelId, videoId);
                fragment = youTubeFragment;
                playerFragment = youTubeFragment;
                // When the replaced player was a PlaylistPlayerFragment, its playback state is
                // copied to the new one.
                if(prevFragment instanceof PlaylistPlayerFragment) {
                    PlaylistPlayerFragment playlistPlayerFragment = (PlaylistPlayerFragment)prevFragment;
                    youTubeFragment.setPlaybackState(playlistPlayerFragment.getPlaybackState());
                }
            }
            playerFragment.setPlayerListener(listener);
            FragmentTransaction transaction = hostFragment.getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.add(R.id.youtubeFragmentContainer, fragment, "YouTubeFragmentTAG");
            // Plain commit is asynchronous, unlike the removal above, so the new fragment is
            // attached later on the main thread.
            transaction.commit();
        }
    }
}
