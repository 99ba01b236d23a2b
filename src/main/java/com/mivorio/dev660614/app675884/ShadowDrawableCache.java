/*
 * Builds a rectangle drawable once, filled with a vertical gradient from transparent at the top to
 * a dark shadow color at the bottom, and returns the cached instance on later calls. The cache can
 * hold 10 entries, but only one fixed key is used.
 */
package com.mivorio.dev660614.app675884;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class ShadowDrawableCache {
    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable getShadowDrawable() {
        int radius = 2;
        int minRadius = 12;
        // radius ends up as 12, which is the number of gradient stops.
        radius = Math.max(minRadius, radius);

        int shadowColor = 0xe5000000;

        // Fixed cache key for this gradient
        int id = -1526726204;

        Drawable result = drawableCache.get(id);
        if (result == null) {
            PaintDrawable drawable = new PaintDrawable();
            drawable.setShape(new RectShape());
            int red = Color.red(shadowColor);
            int green = Color.green(shadowColor);
            int blue = Color.blue(shadowColor);
            int alpha = Color.alpha(shadowColor);
            int[] gradient = new int[radius];
            for (int i = 0; i < radius; i++) {
                // Stop i sits at i/11, and its alpha follows the cube of that. Stop 6 gets 0.162
                // of the full alpha 229, which is 37; stop 11 gets all 229.
                float currentRadius = i * 1.0f / (radius - 1);
                float power = (float)Math.pow(currentRadius, 3);
                int newAlpha = (int)(alpha * Math.max(0, Math.min(1, power)));
                gradient[i] = Color.argb(newAlpha, red, green, blue);
            }

            drawable.setShaderFactory(new GradientShaderFactory(gradient));

            // Every caller receives this same instance, so any change to it is seen by all.
            drawableCache.put(id, drawable);
            return drawable;
        } else {
            return result;
        }
    }
}
