package com.hd.cute.rainbow.wallpaper;

import android.app.Activity;

/**
 * An interstitial helper of one ad provider.
 */
public abstract class InterstitialHelperBase
{
    protected abstract int getProvider();

    protected abstract boolean loadInterstitial(Activity activity);

    protected abstract boolean isInterstitialLoaded();

    protected abstract void destroy();

    protected abstract boolean isInterstitialShowing();

    /**
     * Shows a loaded interstitial; false when none was shown.
     */
    protected abstract boolean showInterstitial();
}
