package com.mivorio.dev660614.app675884;

final class AppStyles {
    /**
     * The styleable arrays of the app's own views, from res/values/attrs.xml.
     */
    static final class ViewStyleables {
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        static final int[] TintableImageView = R.styleable.TintableImageView;
    }
}
