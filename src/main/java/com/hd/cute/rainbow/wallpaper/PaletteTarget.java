package com.hd.cute.rainbow.wallpaper;

import android.graphics.drawable.Drawable;

/**
 * Hands a loaded palette to callback. Both dimensions are fixed at Integer.MIN_VALUE.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a_2
{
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
    public final void a(com.bumptech.glide.f.b.g cb)
    {
        // Whether cb receives those dimensions or an IllegalArgumentException is thrown depends on
        // com.bumptech.glide.h.h.a.
        if (com.bumptech.glide.h.h.a(width, height))
        {
            cb.a(width, height);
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
    public final void a(Exception e, Drawable errorDrawable)
    {
        super.a(e, errorDrawable);
    }

    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c transition)
    {
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        // A null callback drops the result silently.
        if (callback!= null)
        {
            callback.onPalette(palette);

        }
    }

    @Override
    public final void b(Drawable placeholder)
    {
        super.b(placeholder);
    }
}
