package com.hd.cute.rainbow.wallpaper;

/**
 * Build flag for the wallpaper actions, like the screens' shareEnabled.
 */
public final class WallpaperSupport
{
    /**
     * False in this build, so both screens offer "Set as wallpaper".
     */
    public static boolean isBlocked()
    {
        return false;
    }
}
