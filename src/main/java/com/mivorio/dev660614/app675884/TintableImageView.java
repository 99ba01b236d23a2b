/*
 * Reads a color state list from the first attribute of its styleable and applies the color for the
 * current drawable state as a color filter. The list is resolved through AppCompatResources when
 * the attribute is a resource id and read as an inline value otherwise. The color is applied once
 * at construction and again on each drawable-state change when the list is stateful.
 */
package com.mivorio.dev660614.app675884;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that tints its drawable with a color state list read from its attributes.
 */
public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    /**
     * SRC_IN replaces the drawable's colors with the tint while keeping its alpha.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTint(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTint(context, attrs, defStyleAttr);
    }

    private void applyTint() {
        if (tintList != null) {
            // Uses color 0, fully transparent, when the list has no entry for the current state.
            int color = tintList.getColorForState(getDrawableState(), 0);
            setColorFilter(color, tintMode);
        }
    }

    private void loadTint(Context context, AttributeSet attrs, int defStyleAttr) {
        // A Resources.NotFoundException from the lookup is swallowed, leaving the view without a
        // tint.
        try {
            if (context != null) {
                final TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, attrs,
                        AppStyles.ViewStyleables.TintableImageView, defStyleAttr, 0);

                // A zero id means the attribute is either absent or an inline color.
                int colorResId = typedArray.getResourceId(0, 0);

                try {
                    if (colorResId != 0) {
                        tintList = AppCompatResources.getColorStateList(context, colorResId);
                    } else {
                        tintList = typedArray.getColorStateList(0);
                    }
                } finally {
                    // Recycled in finally, so the typed array is returned even when the color
                    // lookup throws.
                    typedArray.recycle();
                }
				// With no attribute, tintList stays null and no filter is set.
				applyTint();
            }
        } catch (Resources.NotFoundException ignored) {}
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A stateless list gives one color that never changes, so only stateful lists are applied
        // again when states such as pressed or focused change.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }
}
