package com.mivorio.dev660614.app675884;

import android.app.WallpaperManager;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for the device's wallpaper service in tests: keeps the bytes last set, which outlive a
 * test, so a test clears them first. Robolectric's own shadow of WallpaperManager cannot be loaded
 * on SDK 35 (it names a class of SDK 36).
 */
@Implements(WallpaperManager.class)
public class WallpaperServiceShadow {
    static byte[] wallpaper = null;

    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which)
            throws IOException {
        wallpaper = data.readAllBytes();
        return 1;
    }
}
