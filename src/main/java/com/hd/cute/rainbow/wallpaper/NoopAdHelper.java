/*
 * Banner helper that never shows anything: addBanner, loadBanner and isBannerLoaded all return
 * false, and the gravity is 0. No banner is added or reported as loaded by this class.
 */
package com.hd.cute.rainbow.wallpaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoopAdHelper extends AdHelperBase
{
    @Override
    public final boolean addBanner(Activity activity, ViewGroup mainContainer, int viewId)
    {
        return false;
    }

    @Override
    protected final int getBannerGravity()
    {
        return 0;
    }

    @Override
    protected final boolean loadBanner(Activity activity, View adView)
    {
        return false;
    }

    @Override
    protected final boolean isBannerLoaded()
    {
        return false;
    }
}
