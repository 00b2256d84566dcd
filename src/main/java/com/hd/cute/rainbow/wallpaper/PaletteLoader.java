package com.hd.cute.rainbow.wallpaper;

/**
 * Adds no members; its whole contract comes from LoaderBase.
 */
public interface PaletteLoader extends LoaderBase
{
}
