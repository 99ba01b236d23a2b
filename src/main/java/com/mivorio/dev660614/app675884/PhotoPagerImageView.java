package com.mivorio.dev660614.app675884;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoPagerImageView extends ImageView {
    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a new photo at its normal size, undoing any zoom of the one before.
     */
    public final void setImageBitmapReset(Bitmap bitmap) {
        setScaleX(1.0f);
        setScaleY(1.0f);
        setImageBitmap(bitmap);
    }
}
