/*
 * Applies a loaded bitmap to a PhotoView only while the view's String tag still equals the
 * expected tag, ignoring case. A result for a request the view has moved on from is therefore
 * discarded. The view is held softly, and the tag is cleared after a match so later callbacks for
 * the same tag do nothing.
 */
package com.hd.cute.rainbow.wallpaper;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewBitmapTarget implements ImageLoader.Callback
{
    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    public PhotoViewBitmapTarget(PhotoView view, String expectedTag)
    {
        this.viewRef = new SoftReference<PhotoView>(view);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onImageLoaded(BitmapDrawable bmpDrawable)
    {
        PhotoView view = viewRef.get();
        if (view != null)
        {
            Object tag = view.getTag();
            if (tag instanceof String)
            {
                String tagStr = (String) tag;
                if (tagStr.equalsIgnoreCase(expectedTag))
                {
                    view.setImageDrawable(bmpDrawable);
                    view.setTag(null);
                }
            }
        }
    }
}
