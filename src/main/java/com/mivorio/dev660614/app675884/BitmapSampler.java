package com.mivorio.dev660614.app675884;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class that handles loading large bitmaps to application memory.
 */
public final class BitmapSampler {
    /**
     * Optional caps. Only values from 1 to 1023 replace the requested size.
     */
    static int maxWidth;
    static int maxHeight;

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        int reqImageWidth = reqWidth;
        int reqImageHeight = reqHeight;

        // Configured limits only apply when they are below 1024.
        if (maxWidth > 0 && maxWidth < 1024) {
        	reqImageWidth = maxWidth;
        }
        if (maxHeight > 0 && maxHeight < 1024) {
        	reqImageHeight = maxHeight;
        }

        // Double the sample size until both dimensions fit within the requested size.
        while ((height / inSampleSize) > reqImageHeight
                || (width / inSampleSize) > reqImageWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * Loads a bitmap from the specified stream. The bitmap is sampled down appropriately for
     * application memory requirements.
     *
     * @param stream The stream to load the bitmap from.
     * @return The loaded bitmap.
     */
    public static Bitmap decodeSampled(InputStream stream) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the header and returns no bitmap, but it still consumes the stream.
        BitmapFactory.decodeStream(stream, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        try {
            // The second decode reads from wherever reset() leaves the stream, so callers need a
            // stream that rewinds to the image start.
            stream.reset();
        } catch (IOException e) {
            // Nothing to do
        }

        return BitmapFactory.decodeStream(stream, null, options);
    }
}
