package com.hd.cute.rainbow.wallpaper;

/**
 * The ad setup of this build: no provider.
 */
public final class AdConfig
{
    public static final int PROVIDER = AdProvider.NONE;

    /**
     * Where a banner goes on a screen.
     */
    public enum Placement
    {
        CONTENT
    }
}
