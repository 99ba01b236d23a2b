package com.mivorio.dev660614.app675884;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A touch gesture that a screen can turn on; type tells the gestures apart.
 */
public abstract class GestureHandler {
    protected abstract boolean isEnabled();

    protected abstract boolean handleTouch(Activity activity, View view);

    public abstract boolean handleTouch(Activity activity, ViewGroup viewGroup, int position);

    protected abstract int getType();
}
