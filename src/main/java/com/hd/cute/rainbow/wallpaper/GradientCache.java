/*
 * Builds and caches a rectangle drawable whose vertical linear gradient runs from fully
 * transparent at the top to the alpha of one fixed color at the bottom. The drawable is stored in
 * a private static LruCache of capacity 10 under a single fixed key. No other key is ever stored,
 * so the entry is never evicted and every call after the first returns the same shared instance.
 */
package com.hd.cute.rainbow.wallpaper;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientCache {
    private static final LruCache<Integer, Drawable> cache = new LruCache<>(10);

    // Builds a vertical gradient from transparent to a dark color, cached under a fixed key.
    public static Drawable getGradientDrawable() {
        Drawable drawable = cache.get(-1526726204);
        if (drawable != null) {
            return drawable;
        }
        int numColors = 12;
        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());
        final int[] colors = new int[numColors];

        int redA = Color.red(-452984832);
        int greenA = Color.green(-452984832);
        int blueA = Color.blue(-452984832);
        int alphaA = Color.alpha(-452984832);

        for (int i = 0; i < numColors; i++) {
            // Cubic easing keeps most of the top clear: with 12 stops, stop 0 gets ratio 0, stop 5
            // gets (5/11)^3 ≈ 0.094 and stop 11 gets 1. Each stop keeps the color's RGB and takes
            // that fraction of its alpha.
            float ratio = (float) Math.pow(i * 1f / (numColors - 1), 3.0);
            ratio = Math.max(0f, Math.min(1f, ratio));
            colors[i] = Color.argb((int) (alphaA * ratio), redA, greenA, blueA);
        }

        paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory()
        {
            private final float startXFactor = 0;
            private final float startYFactor = 0;
            private final float endXFactor = 0;
            private final float endYFactor = 1f;

            @Override
            public Shader resize(int width, int height)
            {
                // The shader is rebuilt on every resize, so the gradient always spans the
                // drawable's current height, from y 0 to y height at x 0. Null positions space the
                // 12 stops evenly, and CLAMP repeats the end colors outside that range.
                return new LinearGradient
                        ( width * startXFactor, height * startYFactor
                        , width * endXFactor, height * endYFactor
                        , colors
                        , null
                        , Shader.TileMode.CLAMP
                        );
            }
        });
        cache.put(-1526726204, paintDrawable);
        return paintDrawable;
    }


}
