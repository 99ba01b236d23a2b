/*
 * Encodes a palette by wrapping it in SerializablePalette and writing it through an
 * ObjectOutputStream over the sink. An IOException gives false instead of propagating.
 */
package com.mivorio.dev660614.app675884;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * A {@link com.bumptech.glide.load.ResourceEncoder} that writes {@link android.support.v7.graphics.Palette} with Java serialization.
 */
public class SerializedPaletteEncoder implements ResourceEncoder<Palette> {
    private static boolean encodeSerialized(final Resource<Palette> data,
            final OutputStream stream) {
        // Stays false unless both writeObject and flush finish.
        boolean result = false;
        SerializablePalette serializablePalette = new SerializablePalette(data.get());
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(stream);
            outputStream.writeObject(serializablePalette);
            // Flushing pushes the buffered object data through to the sink. The object stream is
            // never closed, so the sink stays open for the caller.
            outputStream.flush();
            result = true;
        } catch (IOException e) {
            // Nothing here
        }

        return result;
    }

    @Override
    public final String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Resource<Palette> data, OutputStream sink) {
        return encodeSerialized(data, sink);
    }
}
