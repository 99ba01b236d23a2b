/*
 * A Glide target that hands a loaded palette to a callback and keeps no resource itself. Glide
 * asks getSize for the target's fixed size before loading. The load-started and load-failed hooks
 * only defer to BaseTarget, so the callback hears only of a success.
 */
package com.mivorio.dev660614.app675884;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

/**
 * Target that passes the loaded palette to a {@link PaletteCallback}.
 */
public final class PaletteTarget extends BaseTarget {
    /**
     * Not final, so the callback can be replaced or cleared after construction. onResourceReady
     * reads it at delivery time.
     */
    PaletteCallback callback;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        // Both sizes default to Integer.MIN_VALUE. getSize passes them to the size callback if its
        // check accepts them and throws otherwise.
        this(callback, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Reached only through the public constructor, so width and height always hold the defaults.
     */
    private PaletteTarget(PaletteCallback callback, int width, int height) {
        super();
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        // Runs only after the dimension check passed.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation transition) {
        // The cast assumes the request yields a Palette. Any other resource type throws
        // ClassCastException here, before the callback is checked.
        Palette paletteResource = (Palette)resource;
        // With a null callback the palette is dropped without notice.
        if (callback != null) {
            callback.onPaletteReady(paletteResource);
        }
    }
}
