package com.hd.cute.rainbow.wallpaper;

/**
 * Ad networks the helpers report. Ads are a service this build does not have: NONE only.
 */
public final class AdProvider
{
    public static final int NONE = 0;
}
