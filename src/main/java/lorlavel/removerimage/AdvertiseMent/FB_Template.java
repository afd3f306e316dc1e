/*
 * Wraps one Facebook native-ad request in a static helper that keeps no state between calls. Each
 * call makes its own NativeAd, and the anonymous listener captures the passed views so its
 * callbacks can either swap the shimmer placeholder for the filled template or hide the area.
 */
package lorlavel.removerimage.AdvertiseMent;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import lorlavel.removerimage.R;

/**
 * Facebook native ad in a small template (title, text, call to action), with a shimmer while it
 * loads.
 */
public class FB_Template {

    /**
     * Loads the ad for placementId into nativeAdLayout, which sits in rel. On a load the shimmer
     * stops and rel shows the ad; on an error the shimmer stops and the whole ad area li is hidden.
     */
    public static void loadNativeAd(final Activity activity, final NativeAdLayout nativeAdLayout, String placementId,
                                    final ShimmerFrameLayout shimmer, final RelativeLayout rel, final LinearLayout li) {
        // Final so the listener can read the loaded ad's texts and register its views.
        final NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FbNativeError", adError.getErrorMessage());
                // Unlike onAdLoaded, the shimmer and rel keep their visibility here; only li is
                // set to GONE.
                shimmer.stopShimmerAnimation();
                li.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                shimmer.stopShimmerAnimation();
                shimmer.setVisibility(View.GONE);
                rel.setVisibility(View.VISIBLE);

                // Inflated with attachToRoot false so the layout params come from nativeAdLayout,
                // while the next line adds the view exactly once.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.fb_native_template, nativeAdLayout, false);
                nativeAdLayout.addView(adView);
                TextView title = adView.findViewById(R.id.native_ad_title);
                TextView body = adView.findViewById(R.id.native_ad_body);
                MediaView media = adView.findViewById(R.id.native_ad_media);
                Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
                title.setText(nativeAd.getAdvertiserName());
                body.setText(nativeAd.getAdBodyText());
                callToAction.setText(nativeAd.getAdCallToAction());

                // Only the title and the call-to-action button are made clickable; the body text
                // is not.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(title);
                clickableViews.add(callToAction);
                // Registers adView with media as its media view and the listed views as the ones
                // that react to taps.
                nativeAd.registerViewForInteraction(adView, media, clickableViews);
            }

            // Clicks and impressions need no handling here; the interface still requires both
            // methods.
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Starts the asynchronous request; the listener above receives the result later.
        nativeAd.loadAd();
    }
}
