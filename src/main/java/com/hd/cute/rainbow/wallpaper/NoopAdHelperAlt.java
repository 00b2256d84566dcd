/*
 * Banner helper with the same do-nothing behaviour: it adds, loads and reports no banner,
 * returning false from each of those calls and 0 for gravity.
 */
package com.hd.cute.rainbow.wallpaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoopAdHelperAlt extends AdHelperBase
{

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

    @Override
    public final boolean addBanner(Activity activity, ViewGroup mainContainer, int viewId)
    {
        return false;
    }
}
