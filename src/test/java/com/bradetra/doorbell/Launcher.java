/*
 * Builds MainActivity through Robolectric's full setup and makes it visible, so its window has a
 * laid-out size. It then draws the decor view into an ARGB bitmap using native graphics, writes
 * that bitmap as target/main.png, and prints the file's path and the sound name shown in lblName.
 */
package com.bradetra.doorbell;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the home screen would, with Robolectric as the Android host, and saves its
 * window to target/main.png. Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        // Every data source gets an empty media info before the activity is built, because the
        // activity already holds a player once setup finishes.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's own width and height, which are only non-zero because
        // visible() attached the window.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        System.out.println("Sound shown: " + ((TextView) activity.findViewById(R.id.lblName)).getText());
    }
}
