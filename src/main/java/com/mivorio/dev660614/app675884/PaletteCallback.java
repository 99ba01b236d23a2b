/*
 * Receives a palette once Glide has finished loading it.
 */
package com.mivorio.dev660614.app675884;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {
    void onPaletteReady(final Palette palette);
}
