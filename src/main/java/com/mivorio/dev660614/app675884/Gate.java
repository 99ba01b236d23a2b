package com.mivorio.dev660614.app675884;

import android.app.Activity;

/**
 * A plain stand-in for the interstitial ad service, which this build does not include. No
 * interstitial runs, so the gate lets every screen through.
 */
final class Gate {
    boolean check(Activity activity, String adType) {
        return true;
    }
}
