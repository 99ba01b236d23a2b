package com.mivorio.dev660614.app675884;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link com.bumptech.glide.load.ResourceDecoder} that peeks the first byte of the data, then either decodes a stored
 * {@link android.support.v7.graphics.Palette} or generates one from a decoded {@link android.graphics.Bitmap}.
 */
public class PaletteStreamDecoder implements ResourceDecoder<InputStream, Palette> {
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
                                ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        super();
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    /**
     * Input is either a 0 marker byte followed by a stored palette, as PaletteStreamEncoder writes
     * it, or raw image data. Any input whose first byte is 0 takes the stored path.
     */
    private Resource<Palette> decodePalette(InputStream source, int width,
            int height) throws IOException {
        Resource<Palette> result;
        // markSupported() is needed so that we can rewind.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }

        // InputStream#mark is a no-op unless markSupport() returns true. Protect against this by
        // explicitly checking and failing.
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // A read limit of 1 is enough, because only one byte is read before reset().
        source.mark(1);
        // Peek the first byte.
        // 0: stored palette.
        // Anything else: bitmap data.
        boolean isBitmap = source.read() != 0;
        source.reset();

        if (isBitmap) {
            // Image data is decoded from the start of the stream, including the peeked byte.
            Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
            try {
                Palette palette = new Palette.Builder(bitmapResource.get()).clearTargets()
                        .addTarget(SwatchTarget.FIRST).addTarget(SwatchTarget.SECOND).addTarget(SwatchTarget.THIRD)
                        .addTarget(SwatchTarget.FOURTH).addTarget(SwatchTarget.FIFTH).addTarget(SwatchTarget.SIXTH)
                        .addTarget(SwatchTarget.SEVENTH).addTarget(SwatchTarget.EIGHTH).generate();

                // When the first pass finds no swatches, a second builder, with its default
                // filters cleared, produces the palette.
                if (palette.getSwatches().isEmpty()) {
                    // No swatches found: rebuild with the builder's filters cleared
                    Palette.Builder builder = new Palette.Builder(bitmapResource.get()).clearTargets()
                            .addTarget(SwatchTarget.FIRST).addTarget(SwatchTarget.SECOND).addTarget(SwatchTarget.THIRD)
                            .addTarget(SwatchTarget.FOURTH).addTarget(SwatchTarget.FIFTH).addTarget(SwatchTarget.SIXTH)
                            .addTarget(SwatchTarget.SEVENTH).addTarget(SwatchTarget.EIGHTH);
                    builder.clearFilters();
                    palette = builder.generate();
                }

                result = new SimpleResource<>(palette);
            } finally {
                // The bitmap resource is released even if palette generation throws. Only the
                // palette is kept.
                bitmapResource.recycle();
            }
        } else {
            // reset() rewound past the peeked byte, so it is read again here and must still be 0
            // before the stored data.
            if (source.read() != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            result = paletteDecoder.decode(source, width, height);
        }

        return result;
    }

    @Override
    public final Resource<Palette> decode(InputStream source, int width, int height)
            throws IOException {
        return decodePalette(source, width, height);
    }

    /**
     * The identifier is the simple class name, so renaming the class changes it.
     */
    @Override
    public final String getId() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
