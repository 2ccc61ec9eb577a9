/*
 * Lets the user pick a play button style and toggle vibration, storing both in the "DoorBellPref"
 * preferences that MainActivity reads. Three checkboxes act as one choice saved as the "target"
 * int (0, 1 or 2), and chkRecoil saves the "recoil" boolean. Each listener commits its value and
 * then calls setValue, which sets every checkbox from the stored values so the screen mirrors the
 * preferences.
 */
package com.bradetra.doorbell;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class SettingActivity extends Activity {

    Button btnBack;
    CheckBox chk0, chk1, chk2, chkRecoil;

    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        context = this;
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Same file name as MainActivity uses, so commits made here are seen when that screen
        // resumes.
        pref = getApplicationContext().getSharedPreferences("DoorBellPref", Context.MODE_PRIVATE);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chk0 = findViewById(R.id.chk0);
        chk0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking saves this box's index; unchecking is answered by checking the box
                // again, so tapping the current choice does not leave all three empty.
                if (isChecked) {
                    // commit() saves synchronously before setValue reads the value back.
                    pref.edit().putInt("target", 0).commit();
                    setValue();
                } else {
                    chk0.setChecked(true);
                    setValue();
                }
            }
        });

        chk1 = findViewById(R.id.chk1);
        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern as chk0, for index 1.
                if (isChecked) {
                    pref.edit().putInt("target", 1).commit();
                    setValue();
                } else {
                    chk1.setChecked(true);
                    setValue();
                }
            }
        });
        chk2 = findViewById(R.id.chk2);
        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern as chk0, for index 2.
                if (isChecked) {
                    pref.edit().putInt("target", 2).commit();
                    setValue();
                } else {
                    chk2.setChecked(true);
                    setValue();
                }
            }
        });

        chkRecoil = findViewById(R.id.chkRecoil);
        chkRecoil.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the box state as is; MainActivity reads this flag each time its play image
                // is tapped.
                pref.edit().putBoolean("recoil",isChecked).commit();
                setValue();
            }
        });


        // Initial sync so the boxes show the stored choices when the screen opens; with no stored
        // target, 0 is used and chk0 is checked.
        setValue();
    }

    /**
     * Calling setChecked here fires the listeners above whenever a box's state actually changes,
     * so their handlers run again from inside this method.
     */
    private void setValue() {
        // A stored target outside 0 to 2 leaves the three boxes as they are.
        if (pref.getInt("target", 0) == 0) {
            chk0.setChecked(true);
            chk1.setChecked(false);
            chk2.setChecked(false);

        } else if (pref.getInt("target", 0) == 1) {
            chk0.setChecked(false);
            chk1.setChecked(true);
            chk2.setChecked(false);
        } else if (pref.getInt("target", 0) == 2) {
            chk0.setChecked(false);
            chk1.setChecked(false);
            chk2.setChecked(true);
        }

        // With no stored value, recoil reads as false, so the box starts unchecked.
        if (pref.getBoolean("recoil",false)){
            chkRecoil.setChecked(true);
        }else{
            chkRecoil.setChecked(false);
        }

    }

}
