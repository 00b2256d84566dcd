/*
 * Makes a support-library Palette serializable through custom writeObject and readObject hooks.
 * Targets are stored as string keys and resolved back to shared Target instances through
 * targetsByKey. Only targets registered in that map can be read back, so a palette built with any
 * other target serializes without error but fails to deserialize.
 */
package com.hd.cute.rainbow.wallpaper;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable {


    /**
     * Maps targetKey strings to Target objects for the six standard Target constants and the eight
     * PaletteTargets. Two targets with identical settings would share a key, and the later put
     * would win.
     */
    private static final Map<String, android.support.v7.graphics.Target> targetsByKey = new HashMap<String, android.support.v7.graphics.Target>();

    static {
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);
        targetsByKey.put(targetKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        targetsByKey.put(targetKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        targetsByKey.put(targetKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        targetsByKey.put(targetKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        targetsByKey.put(targetKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        targetsByKey.put(targetKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        targetsByKey.put(targetKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        targetsByKey.put(targetKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    private static String targetKey(android.support.v7.graphics.Target target) {
        // Joins ten settings with underscores in a fixed order: exclusive flag, population weight,
        // lightness weight, min/target/max lightness, saturation weight and min/target/max
        // saturation. For example, an exclusive target with population weight 0.5 starts
        // "true_0.5_". Writing and reading must build keys the same way for lookups to match.
        return target.isExclusive() + "_" + target.getPopulationWeight() + "_" + target.getLightnessWeight() + "_" + target.getMinimumLightness() + "_" + target.getTargetLightness() + "_" + target.getMaximumLightness() + "_" + target.getSaturationWeight() + "_" + target.getMinimumSaturation() + "_" + target.getTargetSaturation() + "_" + target.getMaximumSaturation();
    }


    /**
     * Holds the wrapped palette; readObject replaces it with a rebuilt one.
     */
    android.support.v7.graphics.Palette palette;

    public SerializablePalette(android.support.v7.graphics.Palette palette) {

        this.palette = palette;
    }

    /**
     * Palette is not Serializable: its swatches (rgb, population) are written, then the key of
     * each of its targets.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
        // Layout: an int swatch count, then an rgb int and a population int per swatch, then an
        // int target count and one UTF key per target. Two swatches and one target give six ints
        // and one string. No defaultWriteObject call is made, so the field itself is never
        // written.
        out.writeInt(swatches.size());
        for (android.support.v7.graphics.Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<android.support.v7.graphics.Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (android.support.v7.graphics.Target target : targets) {
            out.writeUTF(targetKey(target));
        }
    }

    /**
     * Rebuilds the palette from the written swatches over the targets whose keys were written.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        int swatchCount = in.readInt();
        // A negative count makes the ArrayList constructor throw IllegalArgumentException.
        List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<android.support.v7.graphics.Palette.Swatch>(swatchCount);
        for (int i = 0; i < swatchCount; i++) {
            int rgb = in.readInt();
            swatches.add(new android.support.v7.graphics.Palette.Swatch(rgb, in.readInt()));
        }
        // clearTargets drops the builder's defaults, so only the written targets, in written
        // order, are scored when generate runs again over the stored swatches.
        android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
        for (int i = in.readInt(); i > 0; i--) {
            String key = in.readUTF();
            android.support.v7.graphics.Target target = targetsByKey.get(key);
            if (target == null) {
                throw new InvalidObjectException("Unknown palette target " + key);
            }
            builder.addTarget(target);
        }
        palette = builder.generate();
    }

}
