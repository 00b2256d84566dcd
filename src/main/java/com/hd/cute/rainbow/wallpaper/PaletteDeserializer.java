package com.hd.cute.rainbow.wallpaper;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteDeserializer implements com.bumptech.glide.load.e {
    /**
     * Expects the stream positioned at the serialized SerializablePalette, after any marker byte.
     * Any failure, including a wrong object type, is rethrown as IOException. Width and height are
     * ignored.
     */
    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> deserialize(InputStream stream) throws IOException {
        android.support.v7.d.b palette;
        try {
            ObjectInputStream ois = new ObjectInputStream(stream);
            SerializablePalette serializablePalette = (SerializablePalette) ois.readObject();
            palette = serializablePalette.palette;
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
        return new c_2<android.support.v7.d.b>(palette);
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return deserialize((InputStream) source);
    }

    @Override
    public final String a() {
        return PaletteDeserializer.class.getSimpleName();
    }
}
