/*
 * Receives the Palette that PaletteTarget delivers once a load completes.
 */
package com.hd.cute.rainbow.wallpaper;

public interface PaletteCallback {
    void onPalette(android.support.v7.graphics.Palette palette);
}
