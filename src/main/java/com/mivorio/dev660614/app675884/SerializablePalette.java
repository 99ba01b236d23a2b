package com.mivorio.dev660614.app675884;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SerializablePalette implements Serializable {
    /**
     * Static, so it is never part of the serialized form. writeObject succeeds only if the palette
     * object's class is serializable.
     */
    private static final Map<String, android.support.v7.d.c> swatchIndex = new HashMap<>();

    static {
        // All fourteen entries are built once, at class load.
        swatchIndex.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchIndex.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchIndex.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchIndex.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchIndex.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchIndex.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        swatchIndex.put(swatchKey(SwatchTarget.FIRST), SwatchTarget.FIRST);
        swatchIndex.put(swatchKey(SwatchTarget.SECOND), SwatchTarget.SECOND);
        swatchIndex.put(swatchKey(SwatchTarget.THIRD), SwatchTarget.THIRD);
        swatchIndex.put(swatchKey(SwatchTarget.FOURTH), SwatchTarget.FOURTH);
        swatchIndex.put(swatchKey(SwatchTarget.FIFTH), SwatchTarget.FIFTH);
        swatchIndex.put(swatchKey(SwatchTarget.SIXTH), SwatchTarget.SIXTH);
        swatchIndex.put(swatchKey(SwatchTarget.SEVENTH), SwatchTarget.SEVENTH);
        swatchIndex.put(swatchKey(SwatchTarget.EIGHTH), SwatchTarget.EIGHTH);
    }

    /**
     * Palette to be serialized.
     */
    android.support.v7.d.b palette;

    public SerializablePalette(android.support.v7.d.b palette) {
        super();
        this.palette = palette;
    }

    /**
     * Joins field values with underscores in a fixed order. Entries whose values all match share a
     * key, and the later put replaces the earlier one.
     */
    private static String swatchKey(android.support.v7.d.c swatch) {
        StringBuilder builder = new StringBuilder();
        builder.append(swatch.j);
        builder.append("_").append(swatch.i[2]);
        builder.append("_").append(swatch.i[1]);
        builder.append("_").append(swatch.h[0]);
        builder.append("_").append(swatch.h[1]);
        builder.append("_").append(swatch.h[2]);
        builder.append("_").append(swatch.i[0]);
        builder.append("_").append(swatch.g[0]);
        builder.append("_").append(swatch.g[1]);
        builder.append("_").append(swatch.g[2]);
        return builder.toString();
    }
}
