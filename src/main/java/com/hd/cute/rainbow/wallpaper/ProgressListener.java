package com.hd.cute.rainbow.wallpaper;

/**
 * The scale of progress is set by callers; nothing here bounds it.
 */
public interface ProgressListener
{
    void onProgress(int progress);
}
