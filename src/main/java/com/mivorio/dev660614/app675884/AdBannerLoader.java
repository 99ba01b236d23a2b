package com.mivorio.dev660614.app675884;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain stand-in for the banner ad service, which this build does not include. An ad-free screen
 * has its banner area taken out of the layout; any other screen shows one placeholder banner.
 */
final class AdBannerLoader {
    static void load(MivorioActivity activity, LinearLayout adLayout) {
        load(activity, adLayout, null);
    }

    static void load(MivorioActivity activity, LinearLayout adLayout, AdSettings.Placement placement) {
        if (adLayout != null) {
            if (activity.isAdFree()) {
                adLayout.setVisibility(View.GONE);
            } else {
                TextView banner = new TextView(activity);
                banner.setText(R.string.ad_placeholder);
                banner.setTextColor(Color.WHITE);
                banner.setBackgroundColor(Color.DKGRAY);
                banner.setGravity(Gravity.CENTER);
                banner.setPadding(0, 24, 0, 24);
                adLayout.addView(banner, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
