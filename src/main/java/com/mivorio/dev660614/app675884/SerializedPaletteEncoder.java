package com.mivorio.dev660614.app675884;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * A {@link com.bumptech.glide.load.f} that writes {@link android.support.v7.d.b} with Java serialization.
 */
public class SerializedPaletteEncoder implements com.bumptech.glide.load.f<android.support.v7.d.b> {
    private static boolean encodeSerialized(final com.bumptech.glide.load.b.l<android.support.v7.d.b> data,
            final OutputStream stream) {
        boolean result = false;
        SerializablePalette serializablePalette = new SerializablePalette(data.a());
        try {
            // flush() pushes the buffered object data to the sink. The sink is not closed and
            // stays the caller's. An IOException returns false, possibly after partial output.
            ObjectOutputStream outputStream = new ObjectOutputStream(stream);
            outputStream.writeObject(serializablePalette);
            outputStream.flush();
            result = true;
        } catch (IOException e) {
            // Nothing here
        }

        return result;
    }

    @Override
    public final String a() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream sink) {
        return encodeSerialized(data, sink);
    }
}
