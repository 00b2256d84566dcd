package com.hd.cute.rainbow.wallpaper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SerializablePalette implements Serializable {


    /**
     * Maps the key string of each built-in and PaletteTargets target back to that target. Targets
     * with equal keys collide, and the later put wins.
     */
    private static final Map<String, android.support.v7.d.c> swatchKeys = new HashMap<String, android.support.v7.d.c>();

    static {
        swatchKeys.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchKeys.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchKeys.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchKeys.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchKeys.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchKeys.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        swatchKeys.put(swatchKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        swatchKeys.put(swatchKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        swatchKeys.put(swatchKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        swatchKeys.put(swatchKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        swatchKeys.put(swatchKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        swatchKeys.put(swatchKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        swatchKeys.put(swatchKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        swatchKeys.put(swatchKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    /**
     * Field order in the key is fixed; changing it changes every key string.
     */
    private static String swatchKey(android.support.v7.d.c swatch) {
        return swatch.j + "_" + swatch.i[2] + "_" + swatch.i[1] + "_" + swatch.h[0] + "_" + swatch.h[1] + "_" + swatch.h[2] + "_" + swatch.i[0] + "_" + swatch.g[0] + "_" + swatch.g[1] + "_" + swatch.g[2];
    }


    /**
     * The only instance state. The static map is not written during serialization.
     */
    android.support.v7.d.b palette;

    public SerializablePalette(android.support.v7.d.b palette) {

        this.palette = palette;
    }

}
