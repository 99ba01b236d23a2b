package com.mivorio.dev660614.app675884;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The photo pager; zoom scales the page's image view a step at a time.
 */
public class PhotoViewPager extends ViewPager {
    private static final float ZOOM_STEP = 1.25f;

    /**
     * The page view being worked on; cleared when another page is selected.
     */
    View currentView = null;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setCurrentPage(int index, boolean smooth) {
        setCurrentItem(index, smooth);
    }

    public final void zoom(ImageView imageView, boolean in) {
        float scale = in ? imageView.getScaleX() * ZOOM_STEP : imageView.getScaleX() / ZOOM_STEP;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }
}
