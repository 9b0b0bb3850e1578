/*
 * Loads typefaces from the fonts asset folder and caches them by file name, so repeated requests
 * return the very same Typeface object.
 */
package com.quanotra.digitalclock.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Fonts from assets/fonts, each loaded once and kept, since the clock asks for one on every frame.
 */
public class Fonts {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * Synchronized on the class, so concurrent callers never both load and store the same file.
     */
    public static synchronized Typeface loadTypeface(Context context, String fileName) {
        Typeface typeface = cache.get(fileName);
        if (typeface == null) {
            // Callers pass only the bare file name; the folder prefix is added here.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
            cache.put(fileName, typeface);
        }
        return typeface;
    }

    public static Typeface getNormalTypeface(Context context) {
        return loadTypeface(context, "normal.ttf");
    }

    public static Typeface getDefaultTypeface(Context context) {
        return loadTypeface(context, "bold.ttf");
    }
}
