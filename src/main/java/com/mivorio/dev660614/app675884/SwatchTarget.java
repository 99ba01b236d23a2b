/*
 * Builds Palette targets from lightness bands. For each target, Palette picks the swatch whose
 * lightness falls in the band and lies nearest its middle.
 */
package com.mivorio.dev660614.app675884;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets, one for each eighth of the lightness range, aiming at its middle.
 */
final class SwatchTarget {
    static final Target FIRST = lightness(0);
    static final Target SECOND = lightness(1);
    static final Target THIRD = lightness(2);
    static final Target FOURTH = lightness(3);
    static final Target FIFTH = lightness(4);
    static final Target SIXTH = lightness(5);
    static final Target SEVENTH = lightness(6);
    static final Target EIGHTH = lightness(7);

    /**
     * For eighth 2 this gives minimum 0.25, target 0.3125 and maximum 0.375. Each band ends where
     * the next begins, so eighths 0 to 7 cover lightness 0 to 1.
     */
    private static Target lightness(int eighth) {
        return new Target.Builder()
                .setMinimumLightness(eighth / 8f)
                .setTargetLightness((eighth + 0.5f) / 8f)
                .setMaximumLightness((eighth + 1) / 8f)
                .build();
    }
}
