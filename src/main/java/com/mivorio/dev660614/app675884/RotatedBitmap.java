/*
 * Pairs a bitmap with a rotation in degrees and the width and height of its bounding box after
 * rotating. setBitmap records the original size and recomputes the rotated one; a null bitmap
 * keeps the previous sizes.
 */
package com.mivorio.dev660614.app675884;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
    Bitmap bitmap;
    int originalWidth;
    int originalHeight;
    int rotatedHeight;
    int rotatedWidth;
    int rotation;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        // The remainder keeps its sign: 450 becomes 90 and -90 stays -90.
        this.rotation = rotation % 360;
        setBitmap(bitmap);
    }

    public final int getRotation() {
        return this.rotation % 360;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap != null) {
            originalWidth = bitmap.getWidth();
            originalHeight = bitmap.getHeight();
            updateRotatedSize();
        }
    }

    final void updateRotatedSize() {
        Matrix transform = new Matrix();
        transform.preTranslate(-(originalWidth / 2), -(originalHeight / 2));
        transform.postRotate(this.rotation);
        transform.postTranslate((originalWidth / 2), (originalWidth / 2));
        RectF bounds = new RectF(0, 0, originalWidth, originalHeight);
        transform.mapRect(bounds);
        // Example: a 100x50 bitmap at 90 degrees gives 50 by 100. At 45 degrees a 100x100 bitmap
        // spans about 141.4, which truncates to 141.
        rotatedWidth = (int)bounds.width();
        rotatedHeight = (int)bounds.height();
    }
}
