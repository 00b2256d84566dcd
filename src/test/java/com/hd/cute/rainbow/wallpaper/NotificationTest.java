/*
 * Reruns WallpaperApplication.onCreate after clearing state and checks what it sets up: the fields
 * of bn that restart clears, how an opened notification's data becomes a started activity, how
 * preference changes reach those fields, and how the request code is loaded and later saved by a
 * screen's onStop. open delivers a hand-built opened notification and returns the intent it
 * started.
 */
package com.hd.cute.rainbow.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.onesignal.av;
import com.onesignal.bn;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest
{
    private final Application app = (Application) AppRunner.context();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void startHandsHandlerAndPrefsToPushServiceAndOpenedLinkOpens() throws Exception
    {
        restart();
        assertEquals(bn.m.c, bn.builder.j);
        assertTrue(bn.subscribed && bn.soundEnabled && bn.vibrateEnabled);

        // A web link opens as ACTION_VIEW in a new task.
        Intent link = open("https://example.com/x", true);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/x", link.getDataString());
        assertNotEquals(0, link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void openedActivityLinkOpensListedActivityElseLaunchActivityWhenNotInFocus() throws Exception
    {
        Intent listed = open("andromo://photogallery_1617872197_f5c1f7e41b", true);
        assertEquals(Photogallery_1617872197_f5c1f7e41b.class.getName(), listed.getComponent().getClassName());
        assertNull(listed.getAction());
        assertNotEquals(0, listed.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent launch = open("andromo://nosuchscreen", false);
        Intent expected = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(expected.getComponent(), launch.getComponent());
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertNotEquals(0, launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // An unknown screen falls back to the launch intent only when the notification was not in
        // focus; in focus nothing starts.
        assertNull(open("andromo://nosuchscreen", true));
    }

    @Test
    public void preferenceChangeReappliesNotificationPrefs()
    {
        prefs.edit().putBoolean("notification_enabled", false).putBoolean("notification_vibrate", false).apply();
        // Listeners of an apply() are called on the main looper, so it is idled before the fields
        // are read; sound stays true because only the enabled and vibrate keys changed.
        ShadowLooper.idleMainLooper();
        assertFalse(bn.subscribed);
        assertTrue(bn.soundEnabled);
        assertFalse(bn.vibrateEnabled);
    }

    @Test
    public void startLoadsSavedCodeAndScreenStopSavesItOnlyWhenChanged() throws Exception
    {
        prefs.edit().putInt("last_request_code", 4242).commit();
        // The loaded 4242 must be written back by the first stop even though the stored key was
        // removed, while a second stop with no change writes nothing.
        restart();
        prefs.edit().remove("last_request_code").commit();
        AppRunner.launch().pause().stop();
        assertEquals(4242, prefs.getInt("last_request_code", 0));

        prefs.edit().remove("last_request_code").commit();
        AppRunner.launch().pause().stop();
        assertFalse(prefs.contains("last_request_code"));
    }

    @Test
    public void startWithoutSavedCodeTakesItFromClock() throws Exception
    {
        long before = System.currentTimeMillis();
        restart();
        long after = System.currentTimeMillis();
        AppRunner.launch().pause().stop();
        // The code is expected to be the clock in millis cut to int at some moment during restart,
        // so its distance from before, cut the same way, lies within the restart's span.
        int sinceBefore = prefs.getInt("last_request_code", 0) - (int) before;
        assertTrue(sinceBefore >= 0 && sinceBefore <= after - before);
    }

    /** Starts the app again with the push service and request code cleared. */
    private void restart() throws Exception
    {
        bn.builder = null;
        bn.subscribed = bn.soundEnabled = bn.vibrateEnabled = false;
        // Reflection reaches the private statics so each restart begins with code 0 and nothing
        // saved.
        Field code = RequestCodeGenerator.class.getDeclaredField("requestCode");
        Field saved = RequestCodeGenerator.class.getDeclaredField("lastSavedCode");
        code.setAccessible(true);
        saved.setAccessible(true);
        ((AtomicInteger) code.get(null)).set(0);
        saved.setInt(null, 0);
        app.onCreate();
    }

    /** Delivers an opened notification with data, returns the activity it started, if any. */
    private Intent open(String data, boolean inFocus)
    {
        av result = new av();
        result.a = new av.Notification();
        result.a.a = inFocus;
        result.a.d = new av.Payload();
        result.a.d.k = data;
        // Earlier starts are cleared so the next started activity can only come from this
        // notification.
        shadowOf(app).clearNextStartedActivities();
        bn.builder.b.a(result);
        return shadowOf(app).getNextStartedActivity();
    }
}
