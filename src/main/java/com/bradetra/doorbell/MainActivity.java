/*
 * Runs the main doorbell screen: the user steps through a fixed list of chime sounds, plays the
 * selected one, and can assign it to the home-screen widget. audioNames and audio are parallel
 * arrays indexed by curr, and setAudio keeps the label and the single static MediaPlayer in step
 * with that index. Choices that SettingActivity writes to shared preferences are read back here:
 * the play button image on each resume and vibration on each play.
 */
package com.bradetra.doorbell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity {
    // set your audio names here. makes sure it is same as audio list
    final String[] audioNames = {"Abbey", "Arpeggio", "Bing Bong", "Bla Dong", "Bzzring", "Church Bells", "Da Ding", "Ding Ding",
            "Ding Dong", "Dling Dling", "Double Ding", "Musical Chimes", "Store Chime", "Suckoo Ding", "Tabular Abbey", "Voca Ding"};

    // set your audio here
    final int[] audio = {R.raw.abbey, R.raw.arpeggio, R.raw.bing_bong, R.raw.bla_dong, R.raw.bzzring, R.raw.church_bells, R.raw.da_ding,
            R.raw.ding_ding, R.raw.ding_dong, R.raw.dling_dling, R.raw.double_ding, R.raw.musical_chimes, R.raw.store_chime,
            R.raw.suckoo_ding, R.raw.tubular_abbey, R.raw.voca_ding};

    final int[] img = {R.drawable.btn_apps, R.drawable.btn_black};


    /**
     * Static, so the player outlives this activity instance; setAudio releases the previous player
     * before creating the next, so only one is held at a time.
     */
    static MediaPlayer player;
    TextView lblName;
    LinearLayout btnPrev, btnNext;
    Button btnPlay, btnWidget, btnSetting;
    ImageView imgPlay;
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private AdView mAdView;

    /**
     * Index into both audioNames and audio; the prev and next handlers keep it within 0 to length
     * minus one, wrapping at both ends.
     */
    int curr = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // SettingActivity opens the same file name, which is how its choices reach this screen.
        pref = getApplicationContext().getSharedPreferences("DoorBellPref", Context.MODE_PRIVATE);

        lblName = findViewById(R.id.lblName);
        btnPrev = findViewById(R.id.btnPrev);
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps backwards: from index 0 it jumps to the last sound, which is 15 with the
                // sixteen names listed.
                if (curr > 0) {
                    curr -= 1;
                } else {
                    curr = audioNames.length - 1;
                }
                setAudio(curr);
            }
        });
        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound comes from audioNames, so audio needs at least as many entries or
                // setAudio would index past its end; from 15 the next tap returns to 0.
                if (curr < audioNames.length - 1) {
                    curr += 1;
                } else {
                    curr = 0;
                }
                setAudio(curr);
            }
        });

        // lblName is looked up above because setAudio writes the name into it.
        setAudio(curr);

        imgPlay = findViewById(R.id.imgPlay);
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh player on every tap, so playback starts from the beginning of the
                // current sound.
                setAudio(curr);
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                player.start();

                // Vibration is opt-in through the "recoil" flag that SettingActivity stores; 1000
                // is in milliseconds, so one second.
                if (pref.getBoolean("recoil", false)) {
                    Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(1000);
                }

            }
        });
        btnWidget = findViewById(R.id.btnWidget);
        btnWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the choice by writing the raw resource id into a static field of
                // ServiceBellWidgetIntentReceiver rather than into preferences.
                ServiceBellWidgetIntentReceiver.audioId = audio[curr];
                Toast.makeText(context, "Set Sound to Widget is successfully", Toast.LENGTH_LONG).show();
            }
        });

        btnSetting = findViewById(R.id.btnSetting);
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(context, SettingActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {

        // Runs on every return, including after SettingActivity closes, so a new "target" choice
        // shows at once: 0 or a missing key gives brass, 1 black, 2 apps, and any other value
        // leaves the image unchanged.
        if (pref.getInt("target", 0) == 0) {
            imgPlay.setImageResource(R.drawable.btn_brass);
        } else if (pref.getInt("target", 0) == 1) {
            imgPlay.setImageResource(R.drawable.btn_black);
        } else if (pref.getInt("target", 0) == 2) {
            imgPlay.setImageResource(R.drawable.btn_apps);
        }

        super.onResume();
    }

    /**
     * Shows the name and loads the sound at the given index.
     */
    private void setAudio(int curr) {
        // curr must be a valid index into both arrays; nothing here checks it.
        lblName.setText(audioNames[curr]);
        // Releasing before replacing frees the old player's resources, and the static field then
        // points at the new one.
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(context, audio[curr]);
        //set volume here
        player.setVolume(100, 100);
    }

}
