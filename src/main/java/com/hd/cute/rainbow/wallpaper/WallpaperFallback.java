package com.hd.cute.rainbow.wallpaper;

import android.app.Activity;
import android.content.Intent;

/**
 * How the screens set a wallpaper: through the "set as" chooser, and when no app takes it, either
 * the system's wallpaper picker (when available) or the photo stream set directly.
 */
public final class WallpaperFallback
{
    public static boolean isChooserSupported()
    {
        return true;
    }

    /**
     * False: a missing chooser makes the screens set the photo stream directly.
     */
    public static boolean isAvailable()
    {
        return false;
    }

    public static void launch(Activity activity)
    {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
