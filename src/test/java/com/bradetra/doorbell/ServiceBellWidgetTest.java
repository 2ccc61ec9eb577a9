/*
 * Checks the widget path from end to end: the sound picked on the main screen and handed over with
 * the widget button is the one a tap on the widget's ring image plays. The nested shadow replaces
 * AppWidgetManager's provider-wide update for this class. A create listener then records each
 * MediaPlayer made after the tap.
 */
package com.bradetra.doorbell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceBellWidgetTest.WidgetService.class)
public class ServiceBellWidgetTest {
    /** Pushes a provider's views to each of its widgets, as the device's widget service does. */
    @Implements(AppWidgetManager.class)
    public static class WidgetService extends ShadowAppWidgetManager {
        /**
         * Looks up every widget id of the provider and calls the per-id overload, so views the
         * provider builds reach the widget created in this test.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void ringTapPlaysTheSoundSetFromTheMainScreen() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnNext).performClick();
        activity.findViewById(R.id.btnWidget).performClick();

        List<ShadowMediaPlayer> created = new ArrayList<>();
        // The listener is registered only after setup and the clicks, so created holds just the
        // players made by the widget tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
        int id = widgets.createWidget(ServiceBellWidgetProvider.class, R.layout.widget_layout);
        widgets.getViewFor(id).findViewById(R.id.imgRing).performClick();
        // Idling lets the broadcast sent by the tap reach the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one player is expected: arpeggio, one Next from Abbey, and it is started.
        assertEquals(1, created.size());
        assertEquals(R.raw.arpeggio, created.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, created.get(0).getState());
    }
}
