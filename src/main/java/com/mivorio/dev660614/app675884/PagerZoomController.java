/*
 * Holds a weak reference to the image currently shown and forwards zoom-in and zoom-out requests
 * for it to the pager. Callers must call setImageView whenever the shown image changes.
 */
package com.mivorio.dev660614.app675884;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Forwards zoom requests for the current image to the {@link PhotoViewPager}.
 */
public final class PagerZoomController {
    PhotoViewPager pager = null;
    private WeakReference<ImageView> imageViewRef = null;

    public PagerZoomController(PhotoViewPager pager) {
        this.pager = pager;
        // This stores a reference to null rather than a null reference. getImageView returns null
        // either way, so zoom requests do nothing until an image is set.
        setImageView(null);
    }

    private ImageView getImageView() {
        if (imageViewRef != null) {
            return imageViewRef.get();
        } else {
            return null;
        }
    }

    public final void zoomIn() {
        ImageView iv = getImageView();
        // Drops the request when the image has been collected or no pager is set.
        if (iv != null && pager != null) {
            pager.zoom(iv, true);
        }
    }

    public final void setImageView(ImageView imageView) {
        this.imageViewRef = new WeakReference<>(imageView);
    }

    public final void zoomOut() {
        ImageView iv = getImageView();
        if (iv != null && pager != null) {
            pager.zoom(iv, false);
        }
    }
}
