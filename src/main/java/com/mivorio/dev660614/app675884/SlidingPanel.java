/*
 * A LinearLayout panel that opens by sliding up from the bottom of its parent and closes by
 * sliding down with a fade. The duration comes from its attributes. setOpen keeps its own open
 * flag and ignores requests for the state it already has. An animated close hides the view only
 * when the animation ends, through hideListener.
 */
package com.mivorio.dev660614.app675884;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    /**
     * Parcels the base view state followed by one int. The reading constructor must read fields in
     * the same order that writeToParcel writes them.
     */
    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(final Parcel parcel) {
                        return new SavedState(parcel);
                    }

                    @Override
                    public SavedState[] newArray(final int size) {
                        return new SavedState[size];
                    }
                };

        int visible;

        private SavedState(final Parcel parcel) {
            super(parcel);
            visible = parcel.readInt();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(visible);
        }
    }

    /**
     * Default length in milliseconds, used when the attribute is not set.
     */
    private int duration = 300;
    /**
     * Starts closed, so setOpen(false, ...) on a new panel does nothing even while the panel is
     * shown.
     */
    private boolean visible = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, AppStyles.ViewStyleables.SlidingPanel, 0, 0);
        // Reads the first attribute of the styleable as the duration, keeping 300 when it is
        // unset.
        duration = a.getInt(0,
                duration);
        a.recycle();

        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    /**
     * Used only for the animated close. The panel stays laid out until the slide ends and is then
     * set to GONE.
     */
    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public final void onAnimationStart(Animation anim) {
            // Do nothing
        }

        @Override
        public final void onAnimationEnd(Animation anim) {
            setVisibility(View.GONE);
        }

        @Override
        public final void onAnimationRepeat(Animation anim) {
            // Do nothing
        }
    };

    /**
     * Close or open the panel.
     *
     * @param open Whether to open or close the included panel.
     * @param animate Whether to use animation.
     */
    public final void setOpen(boolean open, boolean animate) {
        if (open != this.visible) {
            Rect area = new Rect();
            // Tells whether any part of the panel is on screen. A close of a panel that is off
            // screen skips the animation and hides it at once.
            boolean isVisible = getLocalVisibleRect(area);

            TranslateAnimation ta = null;
            AnimationSet animationSet = new AnimationSet(true);

            // The flag is updated before the branches, which read visible.
            this.visible = open;

            if (visible) {
                // Opening replaces the layout params with full-width, bottom-aligned
                // RelativeLayout params. These rules take effect when the parent is a
                // RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(layoutParams);
                setVisibility(View.VISIBLE);

                if (animate) {
                    // Slides from one panel height below to its place. getHeight is 0 before the
                    // first layout, in which case the slide covers no distance.
                    ta = new TranslateAnimation(0, 0, getHeight(), 0);
                }
            } else if (animate && isVisible) {
                ta = new TranslateAnimation(0, 0, 0, getHeight());
                ta.setAnimationListener(hideListener);
                // The fade resource runs with the slide and takes the set's duration and
                // interpolator.
                animationSet.addAnimation(fadeAnimation);
            } else {
                setVisibility(View.GONE);
            }

            // ta is null for an open without animation and for the immediate-hide path. Then
            // nothing starts, not even the fade, and the visibility set above is final.
            if (animate && ta != null) {
                animationSet.addAnimation(ta);
                animationSet.setDuration(duration);
                animationSet.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(animationSet);
            }
        }
    }
}
