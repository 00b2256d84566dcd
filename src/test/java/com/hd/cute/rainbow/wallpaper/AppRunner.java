package com.hd.cute.rainbow.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app in tests as Android does: the launch intent starts the first screen, and a screen's
 * started intent starts the next.
 */
final class AppRunner
{
    static Context context()
    {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception
    {
        @SuppressWarnings("unchecked")
        Class<T> activityClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup();
    }

    /** Starts the app through its launch intent. */
    static <T extends Activity> ActivityController<T> launch() throws Exception
    {
        Context context = context();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that from asked to start last. */
    static <T extends Activity> ActivityController<T> startNext(Activity from) throws Exception
    {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started", next != null);
        return start(next);
    }

    /** The gallery's grid item at position. */
    static View item(Activity gallery, int position)
    {
        return ((RecyclerView) gallery.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the gallery's thumbnail at position and starts the viewer it asks for. */
    static <T extends Activity> ActivityController<T> openViewer(Activity gallery, int position) throws Exception
    {
        item(gallery, position).performClick();
        return startNext(gallery);
    }

    /** Runs the main looper, with the clock, until condition holds, as background work ends. */
    static void await(Callable<Boolean> condition) throws Exception
    {
        for (int i = 0; i < 500; i++)
        {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.call())
            {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }
}
