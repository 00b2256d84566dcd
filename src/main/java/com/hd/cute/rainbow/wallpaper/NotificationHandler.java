/*
 * Sets up OneSignal push notifications and routes a tapped notification to a web page, a named app
 * activity or the app's launch activity. init stores the context in a static field, puts the
 * anonymous opened-notification listener and display settings on a builder, and passes that
 * builder to com.onesignal.bn.a. It then applies three notification preferences and applies them
 * again whenever shared preferences change. The listener starts activities through the context
 * that init stored, so init has to run before any notification is opened.
 */
package com.hd.cute.rainbow.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public final class NotificationHandler
{
    /**
     * Set by init and used by the listener to start activities; the context passed in is held
     * statically until init runs again.
     */
    private static Context appContext;
    private static final com.onesignal.bn.k notificationOpenedListener =
            new com.onesignal.bn.k()
            {
                @Override
                public final void a(com.onesignal.av openedResult)
                {

                    if (openedResult.a != null && openedResult.a.d != null)
                    {
                        String data = openedResult.a.d.k;
                        if (data != null && !data.isEmpty())
                        {
                            if (data.startsWith("http"))
                            {
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
                                // NEW_TASK is required because appContext need not be an Activity.
                                // CLEAR_TASK clears any existing task that would be tied to the
                                // started activity.
                                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                appContext.startActivity(webIntent);
                                return;
                            }
                            else if (data.startsWith("andromo://"))
                            {
                                String uri = data.split("://")[1];
                                String targetActivity = resolveActivityClassName(appContext, uri);
                                try
                                {
                                    @SuppressWarnings("unchecked") Class<Activity> activityClass = (Class<Activity>) appContext.getClassLoader().loadClass(targetActivity);
                                    // The cast above is unchecked, so this is the real test: only
                                    // Activity subclasses are started. A non-Activity class, or
                                    // any exception while loading, drops through to the
                                    // launch-activity check below.
                                    if (Activity.class.isAssignableFrom(activityClass))
                                    {
                                        Intent activityIntent = new Intent(appContext, activityClass);
                                        // REORDER_TO_FRONT brings an existing instance of the
                                        // activity forward rather than stacking a new one.
                                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        appContext.startActivity(activityIntent);
                                        return;
                                    }
                                }
                                catch (Throwable e)
                                {
                                    // we'll attempt to open the main activity instead
                                }
                            }
                        }
                    }

                    // Reached when no route above started an activity; the launch intent is only
                    // started when openedResult.a.a is false.
                    if (!openedResult.a.a)
                    {

                        // open the main activity
                        Intent mainIntent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // entry, and then nothing is opened.
                        if (mainIntent != null)
                        {
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            appContext.startActivity(mainIntent);
                        }
                    }
                }
            };

    /**
     * Kept in a static field because SharedPreferences holds its change listeners only weakly;
     * without this reference the listener could be collected and stop firing.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    public static void init(Context context)
    {
        appContext = context;

        // initialize OneSignal notifications
        com.onesignal.bn.b initBuilder = com.onesignal.bn.b(context);
        initBuilder.b = notificationOpenedListener;
        int displayOption = com.onesignal.bn.m.c;
        initBuilder.i = false;
        initBuilder.j = displayOption;
        initBuilder.g = true;
        com.onesignal.bn.a(initBuilder);


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Applied once at start-up so the current values take effect before any change event
        // arrives.
        applyNotificationPrefs(prefs);
        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener()
        {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
            {
                // A change to any key, related or not, re-reads and re-applies all three flags.
                applyNotificationPrefs(sharedPreferences);
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

	private static void applyNotificationPrefs(SharedPreferences prefs)
	{
		// Each flag defaults to true when its key is absent, so a missing preference passes true
		// to the library call.
		boolean enabled = prefs.getBoolean("notification_enabled", true);
	    boolean sound = prefs.getBoolean("notification_sound", true);
		boolean vibrate = prefs.getBoolean("notification_vibrate", true);

		com.onesignal.bn.c(enabled);
        com.onesignal.bn.b(sound);
        com.onesignal.bn.a(vibrate);
	}

    // Resolves the fully qualified activity class name for a name listed in the activity resource arrays.
    static String resolveActivityClassName(Context context, String name)
    {
        // Only one resource array is searched. The first case-insensitive match wins, and the
        // array's own spelling is used: a URI part "gallery" matching the entry "Gallery" yields
        // the package name plus ".Gallery". When nothing matches, an empty string is returned.
        int[] classIds = new int[] { R.array.activity_000_classes };
        for (int ci = 0; ci <= classIds.length - 1; ci++)
        {
            String[] activityLocations = context.getResources().getStringArray(classIds[ci]);
            for (String location: activityLocations)
            {
                if (location.equalsIgnoreCase(name))
                {
                    return context.getPackageName() + "." + location;
                }
            }
        }
        return "";
    }
}
