package com.bradetra.doorbell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

/**
 * Receives the widget tap broadcast and rings the sound that MainActivity handed to the widget.
 */
public class ServiceBellWidgetIntentReceiver extends BroadcastReceiver {
    /**
     * Set by MainActivity's widget button; the first sound until then, as MainActivity starts there.
     */
    static int audioId = R.raw.abbey;

    @Override
    public void onReceive(Context context, Intent intent) {
        MediaPlayer player = MediaPlayer.create(context, audioId);
        //set volume here
        player.setVolume(100, 100);
        player.start();
    }
}
