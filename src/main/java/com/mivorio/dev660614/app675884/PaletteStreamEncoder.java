package com.mivorio.dev660614.app675884;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A {@link com.bumptech.glide.load.ResourceEncoder} that writes a zero marker byte before the encoded
 * {@link android.support.v7.graphics.Palette}.
 */
public class PaletteStreamEncoder implements com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> {
    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

    public PaletteStreamEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder) {
        super();
        this.paletteEncoder = encoder;
    }

    /**
     * Writes the 0 marker that PaletteStreamDecoder peeks to choose its stored path, then
     * delegates. An IOException returns false, and any partial output stays in the stream.
     */
    private boolean encodePalette(final com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data,
            final OutputStream stream) {
        try {
            stream.write(0);
            return paletteEncoder.encode(data, stream);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final String getId() {
        return PaletteStreamEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream sink) {
        return encodePalette(data, sink);
    }
}
