/*
 * A GestureHandler for swiping that is switched off: isEnabled is false and both touch handlers
 * consume nothing.
 */
package com.mivorio.dev660614.app675884;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledSwipeHandler extends GestureHandler {
    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean handleTouch(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean handleTouch(Activity activity, ViewGroup viewGroup, int position) {
        return false;
    }

    /**
     * Returns 0, the same type the other disabled handlers report, so the type alone does not tell
     * them apart.
     */
    @Override
    protected final int getType() {
        return 0;
    }
}
