package com.alvilor.livetv.sonyfree.channel.tips.nineapp;

import androidx.appcompat.app.AppCompatActivity;

public class YoutubePlayer_Act extends AppCompatActivity {
}
