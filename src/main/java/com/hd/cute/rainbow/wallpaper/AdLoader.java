package com.hd.cute.rainbow.wallpaper;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Puts the banner of AdConfig.PROVIDER into a screen's ad layout. The provider is NONE, whose
 * helper adds nothing.
 */
public final class AdLoader
{
    private static final AdHelperBase bannerHelper = new NoopAdHelper();

    public static void load(Activity activity, LinearLayout adLayout, AdConfig.Placement placement)
    {
        if (adLayout != null)
        {
            bannerHelper.addBanner(activity, adLayout, adLayout.getId());
        }
    }
}
