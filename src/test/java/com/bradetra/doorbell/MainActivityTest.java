/*
 * Drives MainActivity's buttons through Robolectric and checks what each one changes: the name in
 * lblName, the static MainActivity.player, the vibrator, the widget receiver's audioId, the latest
 * toast and the next started activity. Each test gets a fresh activity from start(). Preferences
 * are written to the same DoorBellPref file the app reads, after the activity is built, so clicks
 * pick them up.
 */
package com.bradetra.doorbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void start() {
        // An empty media info for every source lets the activity's players be created and started.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    String shownName() {
        return ((TextView) activity.findViewById(R.id.lblName)).getText().toString();
    }

    @Test
    public void prevAndNextStepThroughTheSoundsAndWrap() {
        assertEquals("Abbey", shownName());
        // The player held before the click is kept, so the test can show Prev released it rather
        // than reusing it.
        MediaPlayer idle = MainActivity.player;
        click(R.id.btnPrev);
        // From the first sound, Abbey, Prev wraps to the last one, Voca Ding.
        assertEquals("Voca Ding", shownName());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
        assertEquals(R.raw.voca_ding, shadowOf(MainActivity.player).getSourceResId());
        // Next from the last sound wraps back to Abbey, and one more step gives Arpeggio, so the
        // order runs Abbey, Arpeggio, …, Voca Ding.
        click(R.id.btnNext);
        assertEquals("Abbey", shownName());
        click(R.id.btnNext);
        assertEquals("Arpeggio", shownName());
        assertEquals(R.raw.arpeggio, shadowOf(MainActivity.player).getSourceResId());
    }

    void setRecoil(boolean on) {
        // commit writes the value before the next click. The activity is already built, so the
        // ring click must read the flag at that moment.
        RuntimeEnvironment.getApplication().getSharedPreferences("DoorBellPref", Context.MODE_PRIVATE)
                .edit().putBoolean("recoil", on).commit();
    }

    @Test
    public void ringPlaysTheSoundFromItsStartAndVibratesWithRecoil() {
        setRecoil(true);
        click(R.id.btnNext);
        // Ringing twice with 300 ms of looper time between the taps shows that the second tap
        // restarts the sound at position 0.
        click(R.id.imgPlay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        click(R.id.imgPlay);
        assertEquals(R.raw.arpeggio, shadowOf(MainActivity.player).getSourceResId());
        assertTrue(MainActivity.player.isPlaying());
        assertEquals(0, MainActivity.player.getCurrentPosition());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // With recoil on, one ring vibrates for 1000 ms.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void ringDoesNotVibrateWithRecoilOff() {
        setRecoil(false);
        click(R.id.imgPlay);
        assertTrue(MainActivity.player.isPlaying());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void widgetButtonHandsTheCurrentSoundToTheWidget() {
        // Two Next steps from Abbey reach Bing Bong, and the widget button must copy that resource
        // into the receiver's static audioId.
        click(R.id.btnNext);
        click(R.id.btnNext);
        click(R.id.btnWidget);
        assertEquals(R.raw.bing_bong, ServiceBellWidgetIntentReceiver.audioId);
        assertEquals("Set Sound to Widget is successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingButtonOpensSettings() {
        click(R.id.btnSetting);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bothScreensLoadABannerAd() {
        // AdView.loadAd sets the text to "Ad", so this text shows that each screen requested its
        // banner.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Ad", ((TextView) settings.findViewById(R.id.adView)).getText().toString());
    }
}
