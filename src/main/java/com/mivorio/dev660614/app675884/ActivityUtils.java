/*
 * Finds where the current context's class sits in a string-array resource of activity class names,
 * and routes two menu item ids to ActivityLauncher.
 */
package com.mivorio.dev660614.app675884;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityUtils {
    /**
     * Entries hold names relative to the app package: with package com.x, the entry "Main" matches
     * class com.x.Main. Returns -1 when nothing matches.
     */
    static int getActivityIndex(Context context) {
        String[] classNames = context.getResources().getStringArray(R.array.activity_000_classes);
        String currentClassName = context.getClass().getName();
        String currentPackageName = context.getPackageName() + ".";

        int index = -1;
        final int length = classNames.length;
        for (int i = 0; i < length; i++) {
            if (currentClassName.equals(currentPackageName + classNames[i])) {
                index = i;
                break;
            }
        }

        return index;
    }

    static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
        boolean handled = false;
        // Unknown ids leave handled false, so the caller can pass the item on.
        switch (item.getItemId()) {
            case R.id.about:
				handled = ActivityLauncher.showAbout(activity);
				break;
            case android.R.id.home:
            	handled = ActivityLauncher.goHome(activity);
            	break;
        }
        return handled;
    }
}
