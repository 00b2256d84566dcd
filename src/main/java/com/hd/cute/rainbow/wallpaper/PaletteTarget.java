/*
 * Glide target that hands a loaded Palette to a PaletteCallback instead of displaying it. Its
 * width and height are fixed at Integer.MIN_VALUE, the value of Glide's Target.SIZE_ORIGINAL, so
 * no size is ever measured from a view. The failure and cleared events only pass through to
 * BaseTarget.
 */
package com.hd.cute.rainbow.wallpaper;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget
{
    /**
     * May be null; in that case a ready palette is simply dropped.
     */
    PaletteCallback callback;
    private final int width, height;

    public PaletteTarget(PaletteCallback callback)
    {
        this(callback, (byte) 0);
    }

    private PaletteTarget(PaletteCallback callback, byte useContext)
    {
        this.callback = callback;
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb)
    {
        // Whether cb receives those dimensions or an IllegalArgumentException is thrown depends on
        // com.bumptech.glide.util.Util.isValidDimensions.
        if (com.bumptech.glide.util.Util.isValidDimensions(width, height))
        {
            cb.onSizeReady(width, height);
        }
        else
        {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: " + width + " and height: " + height
                            + ", either provide dimensions in the constructor or call override()");
        }
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable)
    {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition)
    {
        // The cast assumes the request decodes to a Palette; any other resource type throws
        // ClassCastException here.
        android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) resource;
        if (callback!= null)
        {
            callback.onPalette(palette);

        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder)
    {
        super.onLoadCleared(placeholder);
    }
}
