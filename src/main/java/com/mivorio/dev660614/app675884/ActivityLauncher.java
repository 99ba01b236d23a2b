/*
 * Static helpers for moving between screens. start forwards an intent to the given activity,
 * showAbout opens a one-button About dialog, and goHome closes the screen. The two boolean helpers
 * always return true, so a caller can report the action as handled.
 */
package com.mivorio.dev660614.app675884;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class ActivityLauncher {
    static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    static boolean showAbout(AppCompatActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton(android.R.string.ok, null)
                .create().show();
        return true;
    }

    /**
     * Up closes the screen, which returns to the one below it.
     */
    static boolean goHome(AppCompatActivity activity) {
        activity.finish();
        return true;
    }
}
