/*
 * Makes a Palette Java-serializable by writing its swatches as color and population pairs and its
 * targets as text keys built from each target's settings. On reading, the swatches become a new
 * palette builder. Each key is looked up in a fixed table of the six standard targets plus the
 * eight SwatchTarget ones, and the palette is generated again from those swatches and the targets
 * found.
 */
package com.mivorio.dev660614.app675884;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable {
    /**
     * Static, so it is never part of the serialized form. readObject finds the palette's targets
     * here by the keys that writeObject stores.
     */
    private static final Map<String, Target> swatchIndex = new HashMap<>();

    static {
        // Keys come from the targets' settings, not their identity. Two targets with identical
        // settings would share a key, and the later put would win.
        swatchIndex.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
        swatchIndex.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        swatchIndex.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        swatchIndex.put(swatchKey(Target.MUTED), Target.MUTED);
        swatchIndex.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
        swatchIndex.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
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
     * Palette to be serialized. A Palette is not Serializable, so writeObject and readObject store
     * its swatches and target keys instead.
     */
    transient Palette palette;

    /**
     * Holds the given palette as is; nothing is serialized until writeObject runs.
     */
    public SerializablePalette(Palette palette) {
        super();
        this.palette = palette;
    }

    /**
     * The field order and separators must stay stable. Keys written earlier are matched against
     * swatchIndex as exact strings, so any format change makes stored targets miss.
     */
    private static String swatchKey(Target target) {
        StringBuilder builder = new StringBuilder();
        builder.append(target.isExclusive());
        builder.append("_").append(target.getPopulationWeight());
        builder.append("_").append(target.getLightnessWeight());
        builder.append("_").append(target.getMinimumLightness());
        builder.append("_").append(target.getTargetLightness());
        builder.append("_").append(target.getMaximumLightness());
        builder.append("_").append(target.getSaturationWeight());
        builder.append("_").append(target.getMinimumSaturation());
        builder.append("_").append(target.getTargetSaturation());
        builder.append("_").append(target.getMaximumSaturation());
        return builder.toString();
    }

    /**
     * Writes an int swatch count, then rgb and population per swatch, then an int target count and
     * one UTF key per target. readObject consumes them in this exact order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // palette must be set here; a null palette throws NullPointerException on this call.
        List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * Generating from the same swatches and targets picks the same swatch for each target again.
     * Targets whose key is not in swatchIndex are left out.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        // A zero or negative count reads no swatches and leaves the list empty.
        int swatchCount = in.readInt();
        List<Palette.Swatch> swatches = new ArrayList<>();
        for (int i = 0; i < swatchCount; i++) {
            int rgb = in.readInt();
            // rgb is read before population, matching the order in writeObject.
            swatches.add(new Palette.Swatch(rgb, in.readInt()));
        }
        Palette.Builder builder =
                new Palette.Builder(swatches).clearTargets();
        int targetCount = in.readInt();
        for (int i = 0; i < targetCount; i++) {
            Target target = swatchIndex.get(in.readUTF());
            if (target != null) {
                builder.addTarget(target);
            }
        }
        // Swatch choice for each target comes from the stored swatch list, not from pixels.
        palette = builder.generate();
    }
}
