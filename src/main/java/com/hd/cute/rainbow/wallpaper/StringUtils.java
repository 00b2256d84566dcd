/*
 * Treats null and zero-length strings as empty; whitespace-only strings count as non-empty.
 */
package com.hd.cute.rainbow.wallpaper;

/**
 * Common string utilities
 */
public final class StringUtils
{
	public static boolean isNullOrEmpty(String string)
	{
        return (string == null || string.isEmpty());
    }
}
