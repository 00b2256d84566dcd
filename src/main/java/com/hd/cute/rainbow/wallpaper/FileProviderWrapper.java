package com.hd.cute.rainbow.wallpaper;

import android.support.v4.content.FileProvider;

/**
 * The manifest's FileProvider (authority: the package name + ".provider", paths from
 * xml/file_paths), through which the viewer shares its copies in the files dir.
 */
public class FileProviderWrapper extends FileProvider
{
}
