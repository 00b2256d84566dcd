package com.hd.cute.rainbow.wallpaper;

import android.content.Context;

public final class DisplayUtils
{
    /**
     * Converts dp to whole pixels by the display density, rounding to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp)
    {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
