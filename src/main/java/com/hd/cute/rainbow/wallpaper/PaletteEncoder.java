/*
 * Writes the 0x00 marker byte and then the delegate's encoding of a palette resource. This
 * produces the layout that PaletteDecoder recognises by its first byte.
 */
package com.hd.cute.rainbow.wallpaper;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements com.bumptech.glide.load.ResourceEncoder {

    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> delegate;

    public PaletteEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> delegate) {

        this.delegate = delegate;
    }

    private boolean writeEncoded(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream stream) {
        boolean success;
        try {
            stream.write(0x00);
            // An IOException from either the marker write or the delegate becomes false. If the
            // delegate fails, the marker byte has already been written.
            success = delegate.encode(resource, stream);
        } catch (IOException ignored) {
            success = false;
        }
        return success;
    }

    @Override
    public final String getId() {
        return PaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream os) {
        return writeEncoded((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) data, os);
    }
}
