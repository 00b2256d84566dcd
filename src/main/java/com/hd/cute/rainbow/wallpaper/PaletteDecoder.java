/*
 * Pairs with PaletteEncoder, which writes the 0x00 marker ahead of its delegate's output, so the
 * same decoder reads both encoded palettes and raw images. The first byte is peeked with mark and
 * reset so that neither downstream decoder loses it. On the image path, the bitmap resource is
 * recycled once its palette has been built.
 */
package com.hd.cute.rainbow.wallpaper;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input led by a 0x00 marker byte goes to paletteDecoder. Anything else is decoded as a
 * bitmap and turned into a palette.
 */
public class PaletteDecoder implements com.bumptech.glide.load.ResourceDecoder {
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;


    public PaletteDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder, com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream stream, int width, int height) throws IOException {
        // Peeking needs mark and reset; a BufferedInputStream supplies them, and both decoders
        // then read from that wrapper instead of the original stream.
        if (!stream.markSupported()){
            stream = new BufferedInputStream(stream);
        }
        boolean isImage;
        if (!stream.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        } else {
            // Sets a one-byte read limit, reads the first byte and rewinds, so the bitmap decoder
            // still sees that byte. An empty stream reads -1, which is not 0, so it goes down the
            // image path.
            stream.mark(1);
            isImage = stream.read() != 0;
            stream.reset();
        }

        if (isImage) {
            com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResource = bitmapDecoder.decode(stream, width, height);
            com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> paletteResource;
            try {
                Bitmap bitmap = bitmapResource.get();
                // clearTargets removes the builder's default targets first, so only the eight
                // PaletteTargets are scored.
                android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(bitmap).clearTargets().addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD).addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH).addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH).generate();
                // If the first build yields an empty list, it is rebuilt with the same targets
                // after clearing the builder's filters.
                if (palette.getSwatches().isEmpty()) {
                    android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(bitmap).clearTargets().addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD).addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH).addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH);
                    builder.clearFilters();
                    palette = builder.generate();
                }
                paletteResource = new SimpleResource<android.support.v7.graphics.Palette>(palette);
            } finally {
                // Recycled in finally so the bitmap resource is released even when palette
                // generation throws.
                bitmapResource.recycle();
            }
            return paletteResource;
        }
        else {

            // Consumes the marker so paletteDecoder starts at the data after it.
            int magic = stream.read();
            if (magic != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            return paletteDecoder.decode(stream, width, height);

        }
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height) throws IOException {
        // The source must be an InputStream, or the cast throws ClassCastException. Width and
        // height are only passed on to the two decoders; palette generation does not use them.
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public final String getId() {
        // Glide mixes this id into its cache keys; it is the bare class name, so every instance
        // gives the same id.
        return PaletteDecoder.class.getSimpleName();
    }
}
