/*
 * Reads the Java-serialized SerializablePalette that PaletteSerializer writes and returns the
 * rebuilt Palette as a Glide resource. Any failure is rethrown as one IOException with the cause
 * attached, whether it is a stream error, an unexpected class or an unknown target key.
 */
package com.hd.cute.rainbow.wallpaper;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteDeserializer implements com.bumptech.glide.load.ResourceDecoder {
    private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> deserialize(InputStream stream) throws IOException {
        android.support.v7.graphics.Palette palette;
        try {
            ObjectInputStream ois = new ObjectInputStream(stream);
            SerializablePalette serializablePalette = (SerializablePalette) ois.readObject();
            palette = serializablePalette.palette;
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
        return new SimpleResource<android.support.v7.graphics.Palette>(palette);
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height) throws IOException {
        // Width and height are ignored; the palette comes back exactly as it was stored.
        return deserialize((InputStream) source);
    }

    @Override
    public final String getId() {
        return PaletteDeserializer.class.getSimpleName();
    }
}
