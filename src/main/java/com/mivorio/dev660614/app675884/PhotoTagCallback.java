/*
 * Shows a loaded bitmap on a photo view only if the view still exists and its tag still names the
 * expected image, so a reused view does not show a stale result.
 */
package com.mivorio.dev660614.app675884;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * Callback that shows a loaded photo if the view's tag still matches.
 */
public final class PhotoTagCallback implements ImageLoader.LoadCallback {
    /**
     * A soft reference, so a pending load does not keep the view alive.
     */
    private final SoftReference<PhotoPagerImageView> imageView;
    private final String expectedTag;

    public PhotoTagCallback(PhotoPagerImageView imageView, String expectedTag) {
        this.imageView = new SoftReference<>(imageView);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onImageLoaded(final BitmapDrawable bitmap) {
        final PhotoPagerImageView iv = imageView.get();
        if (iv != null) {
            Object oTag = iv.getTag();
            // A view whose tag is null or not a String never receives the image.
            if (oTag != null && oTag instanceof String) {
                String sTag = (String)oTag;
                // Tags compare ignoring case. Clearing the tag afterwards makes a later delivery
                // for the same tag skip this view.
                if (sTag == null || sTag.equalsIgnoreCase(expectedTag)) {
                    iv.setImageBitmapReset(bitmap.getBitmap());
                    iv.setTag(null);
                }
            }
        }
    }
}
