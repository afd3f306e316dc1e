/*
 * Lets the user pick the upper or lower body on a screen styled by gender, then moves on to
 * Front_And_Back_Side with the genderid and skinid extras it received. Tapping a body button shows
 * a StartApp interstitial and moves on once that ad is hidden or fails to show. The Next button
 * moves on only after a body button has been tapped. The lower part of the screen shows a Facebook
 * native ad when Const_Url.isadd names facebook and isshow is true; otherwise it shows a StartApp
 * native ad filled in by nativeAdListener.
 */
package lorlavel.removerimage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import lorlavel.removerimage.AdvertiseMent.Const_Url;
import lorlavel.removerimage.AdvertiseMent.Details_App;
import lorlavel.removerimage.AdvertiseMent.FB_Template;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class Uper_And_Lower_Side extends AppCompatActivity {
    ScrollView fbook_scroll_native;
    LinearLayout li_native;
    ShimmerFrameLayout shimerNative;
    ScrollView startScrollNative;
    RelativeLayout rel1Native;
    NativeAdLayout nativeAdContainerNative;
    Toolbar toolbar;
    TextView warn_text;
    /**
     * Starts at 0, meaning no body part chosen yet; the body buttons set it to 1 or 2, and btnnext
     * reads it.
     */
    int idBodyPart = 0;
    /**
     * The interstitial and native ad objects are built during field initialisation with this
     * activity as context; startAppAd is shared by both body buttons.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uper_and_lower_side);
        ImageButton btnback = findViewById(R.id.btnback);
        ImageButton btnnext = findViewById(R.id.btnnext);
        warn_text = findViewById(R.id.txtwarning);
        Intent i = this.getIntent();
        // A missing extra reads as 0, which falls into the else branch below and picks the female
        // images; only genderid 1 selects the male ones.
        final int genderId = i.getIntExtra("genderid", 0);
        final int skinId = i.getIntExtra("skinid", 0);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final ImageButton uperBody = this.findViewById(R.id.btnupper);
        final ImageButton lowerBody = this.findViewById(R.id.btnlower);

        if (genderId == 1) {
            uperBody.setBackgroundResource(R.drawable.uper_body_m);
            lowerBody.setBackgroundResource(R.drawable.lower_body_m);
        } else {
            uperBody.setBackgroundResource(R.drawable.uper_body_f);
            lowerBody.setBackgroundResource(R.drawable.lower_body_f);
        }
        // Load the bumper animation from XML
        Animation bumperAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_left);
        // The left animation goes on the lower button and the right one on the upper button.
        Animation bumperAnimationR = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_right);

        // Apply the loaded animations to the body buttons
        lowerBody.setAnimation(bumperAnimation);
        uperBody.setAnimation(bumperAnimationR);

        uperBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the warning first, so a warning left by an earlier Next press disappears
                // once a part is picked.
                warn_text.setVisibility(View.INVISIBLE);
                // A nonzero idBodyPart is what lets btnnext proceed later; the value 1 or 2 itself
                // is not put into the Intent.
                idBodyPart = 1;
                if (idBodyPart == 0) {
                    warn_text.setVisibility(View.VISIBLE);
                } else {
                    // showAd is called right after loadAd, and both adHidden and adNotDisplayed
                    // open Front_And_Back_Side with the same two extras, so the user moves on
                    // whether or not an ad appeared.
                    startAppAd.loadAd();
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            Intent i = new Intent(Uper_And_Lower_Side.this, Front_And_Back_Side.class);
                            i.putExtra("genderid", genderId);
                            i.putExtra("skinid", skinId);
                            startActivity(i);
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            // The error message and the not-displayed reason are logged before
                            // moving on, so a failed ad does not block the flow.
                            Log.e("Startapp_error2", "  " + ad.getErrorMessage());
                            Log.e("Startapp_error3", "  " + ad.getNotDisplayedReason());
                            Intent i = new Intent(Uper_And_Lower_Side.this, Front_And_Back_Side.class);
                            i.putExtra("genderid", genderId);
                            i.putExtra("skinid", skinId);
                            startActivity(i);
                        }
                    });
                }
            }
        });

        lowerBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warn_text.setVisibility(View.INVISIBLE);
                // Repeats the upper button's flow with the value 2, which, like 1, is not sent to
                // the next screen.
                idBodyPart = 2;
                if (idBodyPart == 0) {
                    warn_text.setVisibility(View.VISIBLE);
                } else {
                    startAppAd.loadAd();
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            Intent i = new Intent(Uper_And_Lower_Side.this, Front_And_Back_Side.class);
                            i.putExtra("genderid", genderId);
                            i.putExtra("skinid", skinId);
                            startActivity(i);
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            Log.e("Startapp_error2", "  " + ad.getErrorMessage());
                            Log.e("Startapp_error3", "  " + ad.getNotDisplayedReason());
                            Intent i = new Intent(Uper_And_Lower_Side.this, Front_And_Back_Side.class);
                            i.putExtra("genderid", genderId);
                            i.putExtra("skinid", skinId);
                            startActivity(i);
                        }
                    });
                }
            }
        });
        // Next moves on only after a body button has set idBodyPart, and it opens the next screen
        // without an interstitial; otherwise it only reveals the warning.
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (idBodyPart == 0) {
                    warn_text.setVisibility(View.VISIBLE);
                } else {
                    // Carries the same two extras as the interstitial paths, so the next screen
                    // gets identical input whichever way it is reached.
                    Intent i = new Intent(Uper_And_Lower_Side.this, Front_And_Back_Side.class);
                    i.putExtra("genderid", genderId);
                    i.putExtra("skinid", skinId);
                    startActivity(i);
                }
            }
        });

        fbook_scroll_native = findViewById(R.id.admob_scroll_native);
        startScrollNative = findViewById(R.id.start_scroll_native);
        li_native = findViewById(R.id.liii_native);
        rel1Native = findViewById(R.id.rel);
        shimerNative = findViewById(R.id.shimer_native);
        // The shimmer runs from the start and is passed to FB_Template on the Facebook path.
        shimerNative.startShimmerAnimation();

        // equalsIgnoreCase lets any letter case of facebook choose this path, and any other value
        // takes the StartApp branch. If isadd matches but isshow is false, neither scroll view's
        // visibility changes and no native ad is requested.
        if (Const_Url.isadd.equalsIgnoreCase("facebook")) {
            if (Const_Url.isshow) {
                fbook_scroll_native.setVisibility(View.VISIBLE);
                startScrollNative.setVisibility(View.GONE);
                nativeAdContainerNative = findViewById(R.id.native_ad_container22);
                // Passes Details_App.fb_native1 along with the container, the shimmer and the two
                // layouts found above.
                FB_Template.loadNativeAd(Uper_And_Lower_Side.this, nativeAdContainerNative, Details_App.fb_native1, shimerNative, rel1Native, li_native);
            }
        } else {
            fbook_scroll_native.setVisibility(View.GONE);
            startScrollNative.setVisibility(View.VISIBLE);
            // Requests five ads with automatic bitmap download, so getImageBitmap in the listener
            // has an image to return; only the first ad is used.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(5)                // Load 5 Native Ads
                    .setAutoBitmapDownload(true)    // Retrieve the Images object
                    .setPrimaryImageSize(2), nativeAdListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // StartAppAd.onBackPressed runs before the superclass, while the activity is still open.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // The list comes from the same startAppNativeAd instance that made the request in
            // onCreate.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
            NativeAdDetails nativeAd = null;
            if (ads.size() > 0) {
                // Get one Ad from the list
                nativeAd = ads.get(0);
            }
            if (nativeAd == null) {
                // no native ads to show
                return;
            }

            // The container is found in the activity's own layout, unlike the exit screen, which
            // searches its rating dialog.
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);

            /** Create Native Ad Template **/
            LinearLayout nativeAdTemplate = (LinearLayout) LayoutInflater.from(Uper_And_Lower_Side.this).inflate
                    (R.layout.startapp_native, nativeAdLayout, false);
            nativeAdLayout.addView(nativeAdTemplate);
            TextView textTitle = nativeAdTemplate.findViewById(R.id.texttitle);
            textTitle.setText("Title: " + nativeAd.getTitle());

            TextView textRating = nativeAdTemplate.findViewById(R.id.textrating);
            textRating.setText("Rating: " + nativeAd.getRating());

            ImageView imageCover = nativeAdTemplate.findViewById(R.id.imageView);
            imageCover.setImageBitmap(nativeAd.getImageBitmap());

            ImageView imageBanner = nativeAdTemplate.findViewById(R.id.big_image);
            // The same bitmap fills both the small cover image and the big banner image of the
            // template.
            imageBanner.setImageBitmap(nativeAd.getImageBitmap());

            // Registering the outer container makes a tap anywhere on it count as a click on this
            // ad.
            nativeAd.registerViewForInteraction(nativeAdLayout);
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure an error text is appended in the ad's place in the same container.
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
            TextView textView = new TextView(Uper_And_Lower_Side.this);
            textView.setText("Error while loading Native Ad");
            nativeAdLayout.addView(textView);
        }
    };
}
