/*
 * Stand-in for the push notification SDK (com.onesignal), which no registry serves and whose server
 * cannot be had here. It has the members NotificationHandler calls, under the names it calls them,
 * and keeps what the app hands it. Nothing is pushed: a run delivers an opened notification by
 * calling the kept builder's handler, builder.b.a(result).
 */
package com.onesignal;

import android.content.Context;

public final class bn
{
    /**
     * The setup the app fills in and hands back through a(b).
     */
    public static final class b
    {
        /** The handler of opened notifications. */
        public k b;
        public boolean i;
        /** The display option for notifications that arrive while the app is in focus. */
        public int j;
        public boolean g;

        b(Context context)
        {
        }
    }

    /**
     * Handler of opened notifications.
     */
    public interface k
    {
        void a(av openedResult);
    }

    /**
     * Display options.
     */
    public static final class m
    {
        /** Show arriving notifications in the notification shade. */
        public static final int c = 2;
    }

    /** The setup handed over by a(b); null until then. */
    public static b builder;
    public static boolean subscribed;
    public static boolean soundEnabled;
    public static boolean vibrateEnabled;

    public static b b(Context context)
    {
        return new b(context);
    }

    public static void a(b setup)
    {
        builder = setup;
    }

    /** Subscribes (true) or unsubscribes this device. */
    public static void c(boolean enabled)
    {
        subscribed = enabled;
    }

    public static void b(boolean sound)
    {
        soundEnabled = sound;
    }

    public static void a(boolean vibrate)
    {
        vibrateEnabled = vibrate;
    }
}
