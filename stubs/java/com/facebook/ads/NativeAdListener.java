// Stand-in for the Facebook Audience Network SDK (not to be had here).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}
