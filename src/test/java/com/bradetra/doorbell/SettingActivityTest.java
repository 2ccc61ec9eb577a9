/*
 * Checks SettingActivity against the DoorBellPref file. Three style boxes, chk0 to chk2, act as
 * one choice stored as int target. chkRecoil mirrors boolean recoil, and Back finishes the screen.
 * One test keeps a MainActivity controller across pause and resume to show that its play image
 * follows the stored target. Values are committed before open(), so the activity sees them during
 * setup.
 */
package com.bradetra.doorbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    SharedPreferences pref;

    @Before
    public void openPrefs() {
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("DoorBellPref", Context.MODE_PRIVATE);
    }

    SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    CheckBox box(SettingActivity settings, int id) {
        return settings.findViewById(id);
    }

    int shownStyle(ActivityController<MainActivity> main) {
        ImageView imgPlay = main.get().findViewById(R.id.imgPlay);
        // Compares styles by the drawable resource the play image was created from.
        return shadowOf(imgPlay.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void styleBoxesActAsOneChoiceShownOnTheMainScreen() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With no target stored, the main screen shows btn_brass and chk0 starts checked.
        assertEquals(R.drawable.btn_brass, shownStyle(main));
        // Pausing here and resuming later mirrors leaving for settings and coming back.
        main.pause();

        SettingActivity settings = open();
        assertTrue(box(settings, R.id.chk0).isChecked());
        // Tapping chk1 stores 1 and unchecks chk0 and chk2.
        box(settings, R.id.chk1).performClick();
        assertEquals(1, pref.getInt("target", -1));
        assertFalse(box(settings, R.id.chk0).isChecked());
        assertTrue(box(settings, R.id.chk1).isChecked());
        assertFalse(box(settings, R.id.chk2).isChecked());
        box(settings, R.id.chk2).performClick();
        assertEquals(2, pref.getInt("target", -1));

        main.resume();
        // The style is reread on resume, and target 2 gives btn_apps.
        assertEquals(R.drawable.btn_apps, shownStyle(main));
    }

    @Test
    public void aCheckedStyleBoxTappedAgainStaysChecked() {
        pref.edit().putInt("target", 1).commit();
        SettingActivity settings = open();
        // A second tap on the checked box keeps it checked and leaves target at 1, so this tap
        // can't leave the choice empty.
        box(settings, R.id.chk1).performClick();
        assertTrue(box(settings, R.id.chk1).isChecked());
        assertFalse(box(settings, R.id.chk0).isChecked());
        assertEquals(1, pref.getInt("target", -1));
    }

    @Test
    public void vibrateBoxShowsAndStoresRecoil() {
        pref.edit().putBoolean("recoil", true).commit();
        SettingActivity settings = open();
        assertTrue(box(settings, R.id.chkRecoil).isChecked());
        // Reading with default true proves that the tap actually wrote false.
        box(settings, R.id.chkRecoil).performClick();
        assertFalse(pref.getBoolean("recoil", true));
    }

    @Test
    public void backClosesSettings() {
        SettingActivity settings = open();
        settings.findViewById(R.id.btnBack).performClick();
        assertTrue(settings.isFinishing());
    }
}
