/*
 * Keeps a process-wide request code in an AtomicInteger and persists it under last_request_code in
 * the default shared preferences. loadRequestCode seeds the counter only while it is still 0.
 * saveRequestCode writes only when the value differs from the last one saved.
 */
package com.hd.cute.rainbow.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCodeGenerator {
    private final static AtomicInteger requestCode = new AtomicInteger(0);
    private static int lastSavedCode;

    public static void loadRequestCode(Context context) {
        // load request code from shared prefs
        if (requestCode.get() == 0) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            if (sp != null) {
                int code = sp.getInt("last_request_code", 0);
                if (code != 0) {
                    requestCode.set(code);
                } else {
                    // initialize request code based on current timestamp
                    code = (int) (System.currentTimeMillis() & 0xffffffffL);
                    requestCode.set(code);
                }
            }
        }
    }

    public static void saveRequestCode(Context context) {
        // save request code
        if (requestCode.get() != lastSavedCode) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            if (sp != null) {
                // A 0 is bumped to 1 before storing, because loadRequestCode treats a stored 0 as
                // having no code.
                if (requestCode.get() == 0) {
                    requestCode.incrementAndGet();
                }
                sp.edit().putInt("last_request_code", requestCode.get()).apply();
                lastSavedCode = requestCode.get();
            }
        }
    }
}
