package com.hd.cute.rainbow.wallpaper;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements com.bumptech.glide.load.f {

    private final com.bumptech.glide.load.f<android.support.v7.d.b> delegate;

    public PaletteEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> delegate) {

        this.delegate = delegate;
    }

    private boolean writeEncoded(com.bumptech.glide.load.b.l<android.support.v7.d.b> resource, OutputStream stream) {
        boolean success;
        try {
            // The leading 0x00 lets PaletteDecoder tell this format from plain image data. Any
            // IOException, from the marker or the delegate, becomes false.
            stream.write(0x00);
            success = delegate.a(resource, stream);
        } catch (IOException ignored) {
            success = false;
        }
        return success;
    }

    @Override
    public final String a() {
        return PaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object data, OutputStream os) {
        return writeEncoded((com.bumptech.glide.load.b.l<android.support.v7.d.b>) data, os);
    }
}
