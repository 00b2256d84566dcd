/*
 * Interstitial helper that reports AdProvider.NONE and declines every request: loading, showing
 * and both status checks return false, and destroy does nothing, so the class keeps no state.
 */
package com.hd.cute.rainbow.wallpaper;

import android.app.Activity;

public final class DisabledInterstitialHelper extends InterstitialHelperBase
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
