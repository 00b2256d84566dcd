package com.hd.cute.rainbow.wallpaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner helper of one ad provider.
 */
public abstract class AdHelperBase
{
    protected abstract int getBannerGravity();

    protected abstract boolean loadBanner(Activity activity, View adView);

    protected abstract boolean isBannerLoaded();

    /**
     * Adds the provider's banner to mainContainer; false when none was added.
     */
    public abstract boolean addBanner(Activity activity, ViewGroup mainContainer, int viewId);
}
