package com.mivorio.dev660614.app675884;

/**
 * This build is not restricted, so the wallpaper actions stay on.
 */
final class AdSupport {
    static boolean isWallpaperDisabled() {
        return isRestricted();
    }

    static boolean isRestricted() {
        return false;
    }
}
