/*
 * Stand-in for the PhotoView library's zoomable ImageView, which no registry serves. It is a plain
 * ImageView: the viewer's pages show their photos in it, without pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView
{
    public PhotoView(Context context)
    {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
