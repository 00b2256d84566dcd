package com.hd.cute.rainbow.wallpaper;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves between screens, giving the interstitial of AdConfig.PROVIDER (NONE: never shown) its
 * chance first.
 */
public final class Navigator
{
    private static final InterstitialHelperBase interstitialHelper = new NoopInterstitialHelper();

    public static void navigate(Activity activity, Intent intent)
    {
        interstitialHelper.showInterstitial();
        new StartActivityTask(activity, intent).run();
    }
}
