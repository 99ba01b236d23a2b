package com.mivorio.dev660614.app675884;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A {@link com.bumptech.glide.load.f} that writes a zero marker byte before the encoded
 * {@link android.support.v7.d.b}.
 */
public class PaletteStreamEncoder implements com.bumptech.glide.load.f<android.support.v7.d.b> {
    private final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder;

    public PaletteStreamEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> encoder) {
        super();
        this.paletteEncoder = encoder;
    }

    /**
     * Writes the 0 marker that PaletteStreamDecoder peeks to choose its stored path, then
     * delegates. An IOException returns false, and any partial output stays in the stream.
     */
    private boolean encodePalette(final com.bumptech.glide.load.b.l<android.support.v7.d.b> data,
            final OutputStream stream) {
        try {
            stream.write(0);
            return paletteEncoder.a(data, stream);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final String a() {
        return PaletteStreamEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream sink) {
        return encodePalette(data, sink);
    }
}
