/*
 * Gives a ShapeDrawable a top-to-bottom linear gradient over the given colors, rebuilt for each
 * new size.
 */
package com.mivorio.dev660614.app675884;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    final int[] colors;
    final float startX = 0.0f;
    final float startY = 0.0f;
    final float endX = 0.0f;
    final float endY = 1.0f;

    GradientShaderFactory(int[] colors) {
        super();
        this.colors = colors;
    }

    /**
     * For a height of 40 the gradient runs from y 0 to y 40 at x 0. A null positions array spreads
     * the colors evenly, and CLAMP repeats the end colors outside that span.
     */
    @Override
    public final Shader resize(int width, int height) {
        return new LinearGradient(
                width * startX, height * startY,
                width * endX, height * endY,
                colors, null, Shader.TileMode.CLAMP);
    }
}
