// Stand-in for the StartApp SDK (not to be had here; no ad service is rebuilt): no interstitial ever
// loads, so showAd answers adNotDisplayed with the reason.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void onBackPressed(Context context) {
    }

    public void loadAd() {
        errorMessage = "No ad service in this build";
    }

    public boolean showAd(AdDisplayListener listener) {
        notDisplayedReason = "AD_NOT_READY";
        listener.adNotDisplayed(this);
        return false;
    }
}
