/*
 * A Glide decoder that reads a Java-serialized SerializablePalette from the stream and returns its
 * rebuilt palette. The requested width and height are ignored.
 */
package com.mivorio.dev660614.app675884;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette> {
    private static Resource<Palette> decodeSerialized(InputStream source)
            throws IOException {
        try {
            ObjectInputStream inputStream = new ObjectInputStream(source);
            // If the stream holds another type, the cast throws ClassCastException. The catch
            // below turns that, like any other failure, into an IOException with the cause
            // attached.
            SerializablePalette serializablePalette = (SerializablePalette)inputStream.readObject();
            return new SimpleResource<>(serializablePalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final Resource<Palette> decode(InputStream source, int width, int height)
            throws IOException {
        return decodeSerialized(source);
    }

    @Override
    public final String getId() {
        // The class's simple name serves as the decoder id, so renaming the class changes the id.
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
