/*
 * Defines the eight palette Targets: lightness is split into quarters and saturation into halves,
 * the odd-numbered targets muted (saturation 0 to 0.5) and the even ones vibrant (0.5 to 1).
 */
package com.hd.cute.rainbow.wallpaper;

import android.support.v7.graphics.Target;

/**
 * The eight targets the app's palettes are built over: four lightness bands, each muted and
 * vibrant.
 */
public final class PaletteTargets
{
    public static final Target FIRST = band(0f, 0.25f, 0f, 0.5f);
    public static final Target SECOND = band(0f, 0.25f, 0.5f, 1f);
    public static final Target THIRD = band(0.25f, 0.5f, 0f, 0.5f);
    public static final Target FOURTH = band(0.25f, 0.5f, 0.5f, 1f);
    public static final Target FIFTH = band(0.5f, 0.75f, 0f, 0.5f);
    public static final Target SIXTH = band(0.5f, 0.75f, 0.5f, 1f);
    public static final Target SEVENTH = band(0.75f, 1f, 0f, 0.5f);
    public static final Target EIGHTH = band(0.75f, 1f, 0.5f, 1f);

    private static Target band(float minLightness, float maxLightness, float minSaturation, float maxSaturation)
    {
        // Each target aims at the middle of its box; SIXTH, for example, spans lightness 0.5 to
        // 0.75 and saturation 0.5 to 1, so its targets are 0.625 and 0.75.
        return new Target.Builder()
                .setMinimumLightness(minLightness)
                .setTargetLightness((minLightness + maxLightness) / 2)
                .setMaximumLightness(maxLightness)
                .setMinimumSaturation(minSaturation)
                .setTargetSaturation((minSaturation + maxSaturation) / 2)
                .setMaximumSaturation(maxSaturation)
                .build();
    }
}
