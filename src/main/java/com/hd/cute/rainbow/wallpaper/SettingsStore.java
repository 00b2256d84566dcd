package com.hd.cute.rainbow.wallpaper;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's settings from the default SharedPreferences.
 */
public final class SettingsStore
{
    /**
     * The gallery index kept under "gallery_index"; 0 when it was never stored.
     */
    public static int getGalleryIndex(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("gallery_index", 0);
    }
}
