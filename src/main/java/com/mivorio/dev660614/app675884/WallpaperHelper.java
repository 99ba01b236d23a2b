package com.mivorio.dev660614.app675884;

import android.app.Activity;
import android.content.Intent;

/**
 * How a photo is set as wallpaper: offered through ACTION_ATTACH_DATA, and when no activity takes
 * that, set by WallpaperManager rather than through the system's picker.
 */
final class WallpaperHelper {
    static boolean supportsAttachData() {
        return true;
    }

    static boolean hasWallpaperPicker() {
        return false;
    }

    static void openWallpaperPicker(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }
}
