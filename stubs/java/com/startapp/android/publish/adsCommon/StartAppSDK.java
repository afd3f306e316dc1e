// Stand-in for the StartApp SDK (not to be had here; no ad service is rebuilt): initialisation
// has nothing to connect to.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
