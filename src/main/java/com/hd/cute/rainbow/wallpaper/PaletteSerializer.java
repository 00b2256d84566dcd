/*
 * Encodes a palette resource by wrapping it in SerializablePalette and writing it with Java object
 * serialization, the format that PaletteDeserializer reads back.
 */
package com.hd.cute.rainbow.wallpaper;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteSerializer implements com.bumptech.glide.load.ResourceEncoder {

    private static boolean serialize(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream stream) {
        SerializablePalette serializablePalette = new SerializablePalette(resource.get());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(stream);
            oos.writeObject(serializablePalette);
            // flush pushes ObjectOutputStream's buffered block data into the underlying stream,
            // which is left open for the caller. An IOException returns false instead of
            // propagating.
            oos.flush();
        } catch (IOException ignored) {
            return false;
        }
        return true;
    }

    @Override
    public final String getId() {
        return PaletteSerializer.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream os) {
        return serialize((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) data, os);
    }
}
