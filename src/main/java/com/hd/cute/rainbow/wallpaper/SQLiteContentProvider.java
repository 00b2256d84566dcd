/*
 * Declares an abstract ContentProvider base holding only a per-thread Boolean flag.
 */
package com.hd.cute.rainbow.wallpaper;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> threadFlag = new ThreadLocal<Boolean>();
}
