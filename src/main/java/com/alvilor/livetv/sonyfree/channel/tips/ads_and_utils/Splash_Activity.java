/*
 * Launch screen that keeps the display on in full screen while AdManager.loadAppConfig runs. When
 * that call's callback reports it has finished, the screen opens startactivity2 and finishes
 * itself.
 */
package com.alvilor.livetv.sonyfree.channel.tips.ads_and_utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alvilor.livetv.sonyfree.channel.tips.R;
import com.alvilor.livetv.sonyfree.channel.tips.thop_activity.startactivity2;

import unnamed.AdManager;

public class Splash_Activity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_acticity);
        AdManager.getInstance().loadAppConfig(this, new AdManager.AdCallback() {
            @Override
            public void onFinished() {
                // The next screen starts only after config loading reports finished. finish()
                // removes the splash so going back from startactivity2 does not return here.
                startActivity(new Intent(Splash_Activity.this, startactivity2.class));
                finish();
            }
        });
    }
}
