/*
 * Interstitial helper that reports AdProvider.NONE and turns down each call: load, show,
 * isInterstitialLoaded and isInterstitialShowing all return false, and destroy has nothing to
 * release.
 */
package com.hd.cute.rainbow.wallpaper;

import android.app.Activity;

public final class NoopInterstitialHelper extends InterstitialHelperBase
{
    @Override
    protected final int getProvider()
    {
        return AdProvider.NONE;
    }

    @Override
    protected final boolean loadInterstitial(Activity activity)
    {
        return false;
    }

    @Override
    protected final boolean isInterstitialLoaded()
    {
        return false;
    }

    @Override
    protected final void destroy()
    {
    }

    @Override
    protected final boolean isInterstitialShowing()
    {
        return false;
    }

    @Override
    protected final boolean showInterstitial()
    {
        return false;
    }
}
