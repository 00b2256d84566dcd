package com.hd.cute.rainbow.wallpaper;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Input led by a 0x00 marker byte goes to palettePaletteDecoder. Anything else is decoded as a
 * bitmap and turned into a palette.
 */
public class PaletteDecoder implements com.bumptech.glide.load.e {
    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> palettePaletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;


    public PaletteDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> palettePaletteDecoder, com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.palettePaletteDecoder = palettePaletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream stream, int width, int height) throws IOException {
        // Peeking needs mark/reset. Wrapping keeps the peeked byte in the stream for whichever
        // decoder follows.
        if (!stream.markSupported()){
            stream = new BufferedInputStream(stream);
        }
        boolean isPersisted;
        if (!stream.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        } else {
            // Peeks one byte without consuming it.
            stream.mark(1);
            isPersisted = stream.read() != 0;
            stream.reset();
        }

        if (isPersisted) {
            com.bumptech.glide.load.b.l<Bitmap> bitmapResource = bitmapDecoder.a(stream, width, height);
            com.bumptech.glide.load.b.l<android.support.v7.d.b> paletteResource;
            try {
                Bitmap bitmap = bitmapResource.a();
                android.support.v7.d.b palette = new android.support.v7.d.b.a_2(bitmap).a().a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD).a(PaletteTargets.FOURTH).a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH).a(PaletteTargets.SEVENTH).a(PaletteTargets.EIGHTH).b();
                // If the first build yields an empty list, it is rebuilt with the same targets
                // after clearing builder.a.
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    android.support.v7.d.b.a_2 builder = new android.support.v7.d.b.a_2(bitmap).a().a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD).a(PaletteTargets.FOURTH).a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH).a(PaletteTargets.SEVENTH).a(PaletteTargets.EIGHTH);
                    builder.a.clear();
                    palette = builder.b();
                }
                paletteResource = new c_2<android.support.v7.d.b>(palette);
            } finally {
                // Runs even when building the palette throws.
                bitmapResource.c();
            }
            return paletteResource;
        }
        else {

            // Consumes the marker so palettePaletteDecoder starts at the data after it.
            int magic = stream.read();
            if (magic != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            return palettePaletteDecoder.a(stream, width, height);

        }
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public final String a() {
        return PaletteDecoder.class.getSimpleName();
    }
}
