package com.hd.cute.rainbow.wallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Delivers a gallery thumbnail: the image is applied only while the view's tag still equals the
 * path, so a recycled view keeps its newer photo; the tag is then cleared.
 */
public final class ImageLoadTask implements ImageLoader.Callback
{
    private final WeakReference<ImageView> viewRef;
    private final String path;

    public ImageLoadTask(ImageView view, String path)
    {
        this.viewRef = new WeakReference<ImageView>(view);
        this.path = path;
    }

    @Override
    public final void onImageLoaded(BitmapDrawable drawable)
    {
        ImageView view = viewRef.get();
        if (view != null && path.equals(view.getTag()))
        {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
