package com.mivorio.dev660614.app675884;

public interface PaletteCallback {
    /**
     * Called by PaletteTarget with the loaded palette, and only when the callback is non-null.
     */
    void onPaletteReady(final android.support.v7.graphics.Palette palette);
}
