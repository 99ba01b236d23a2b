/*
 * Writes a single 0 byte ahead of the wrapped encoder's output, so a reader can tell a stored
 * palette from image data by its first byte.
 */
package com.mivorio.dev660614.app675884;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A {@link com.bumptech.glide.load.ResourceEncoder} that writes a zero marker byte before the encoded
 * {@link android.support.v7.graphics.Palette}.
 */
public class PaletteStreamEncoder implements ResourceEncoder<Palette> {
    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteStreamEncoder(ResourceEncoder<Palette> encoder) {
        super();
        this.paletteEncoder = encoder;
    }

    private boolean encodePalette(final Resource<Palette> data,
            final OutputStream stream) {
        try {
            // The marker goes first. The decoder's peek reads a leading 0 as a stored palette and
            // any other byte as bitmap data, then reads the 0 again before handing over.
            stream.write(0);
            return paletteEncoder.encode(data, stream);
        } catch (IOException e) {
            // An IOException is reported as false rather than thrown. The wrapped encoder's own
            // result otherwise passes through unchanged.
            return false;
        }
    }

    @Override
    public final String getId() {
        return PaletteStreamEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Resource<Palette> data, OutputStream sink) {
        return encodePalette(data, sink);
    }
}
