// Stand-in for the StartApp SDK (not to be had here; no ad service is rebuilt): a load answers
// onFailedToReceiveAd, unless a test's own call to giveAds has handed it ads, which it then hands on
// to onReceiveAd.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private static ArrayList<NativeAdDetails> given = new ArrayList<>();
    private ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    /** For tests only: the ads that every later load receives. */
    public static void giveAds(ArrayList<NativeAdDetails> ads) {
        given = ads;
    }

    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        nativeAds = new ArrayList<>(given);
        if (nativeAds.isEmpty()) {
            errorMessage = "No ad service in this build";
            listener.onFailedToReceiveAd(this);
        } else {
            listener.onReceiveAd(this);
        }
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
