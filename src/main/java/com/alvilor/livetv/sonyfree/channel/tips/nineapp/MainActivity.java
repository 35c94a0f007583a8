package com.alvilor.livetv.sonyfree.channel.tips.nineapp;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.alvilor.livetv.sonyfree.channel.tips.View.Gamezoap_Gif;

import unnamed.GameListFragment;
import unnamed.RecentVideosFragment;

/**
 * Shows the content screen picked by the "frag" extra: 2 (quiz) the games grid, any other value
 * the video list, with the Gamezop button over it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FrameLayout root = findViewById(R.id.main_root);
        // 64dp in pixels: at density 2.0 the button is 128x128 px.
        int size = Math.round(64 * getResources().getDisplayMetrics().density);
        // Added after inflation, so it draws above the layout's other children in the bottom-right
        // corner.
        root.addView(new Gamezoap_Gif(this), new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        // Only on first creation. After recreation the fragment manager restores the fragment
        // already shown.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, getIntent().getIntExtra("frag", 0) == 2
                            ? new GameListFragment() : new RecentVideosFragment())
                    .commit();
        }
    }
}
