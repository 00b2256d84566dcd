package com.hd.cute.rainbow.wallpaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The viewer's pager.
 */
public class PhotoViewPager extends ViewPager
{
    /**
     * A pending scroll target; the viewer clears it when a page is selected.
     */
    Object pendingTarget;

    public PhotoViewPager(Context context)
    {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
