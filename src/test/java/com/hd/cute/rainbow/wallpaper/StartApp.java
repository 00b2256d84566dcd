/*
 * Starts the app from its real launch intent under native graphics, gives background thumbnail
 * loads about a second to finish, then draws the decor view into a bitmap and saves it as a PNG.
 */
package com.hd.cute.rainbow.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start (README): launches the app as Android does, through its launch intent, lets the
 * thumbnails load, and writes the window to target/screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // The launch activity's class is read from the manifest's launcher entry rather than named
        // here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launchClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launchClass, launch).setup().get();
        // 50 rounds of 20 ms real sleep plus 20 ms of looper time, so work posted from loader
        // threads reaches the main thread.
        for (int i = 0; i < 50; i++)
        {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after layout; a zero size would make createBitmap
        // throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, so target/ must already exist, or
        // FileOutputStream throws.
        File file = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(file))
        {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
