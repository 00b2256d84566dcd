package com.hd.cute.rainbow.wallpaper;

/**
 * Marker for the app's loaders; it declares no members.
 */
public interface LoaderBase
{
}
