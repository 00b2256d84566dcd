package com.hd.cute.rainbow.wallpaper;

/**
 * Told the adapter position of the photo that was tapped.
 */
public interface OnPhotoClickListener
{
    void onPhotoClick(int position);
}
