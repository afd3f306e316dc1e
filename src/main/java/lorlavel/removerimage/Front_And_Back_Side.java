/*
 * Screen where the user picks a front or back body view, then opens Choose_Image with the genderid
 * and skinid it received plus a frontbackid of 1 for front or 2 for back. The gender id only
 * chooses which pair of body pictures the two buttons show. Picking the front goes through an
 * interstitial ad first. When Const_Url.isadd says facebook, a preloaded Facebook ad is shown
 * after a two-second delay with a spinner, and its dismiss callback moves on; otherwise a StartApp
 * ad is shown, and both its hidden and not-displayed callbacks move on. Picking the back moves on
 * directly, and the next button reuses the last pick stored in idFrntBack.
 */
package lorlavel.removerimage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lorlavel.removerimage.AdvertiseMent.AddProgressDialog;
import lorlavel.removerimage.AdvertiseMent.Const_Url;
import lorlavel.removerimage.AdvertiseMent.Details_App;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class Front_And_Back_Side extends AppCompatActivity {
    /**
     * StartApp interstitial tied to this activity; only the front button uses it, when the
     * provider is not facebook.
     */
    StartAppAd startAppAd = new StartAppAd(this);

    TextView warnText;
    /**
     * Created in onCreate whatever the provider, so onDestroy can always release it.
     */
    private InterstitialAd interstitialAd;
    Animation animation_back, animation_front;
    /**
     * Spinner covering the two seconds between a front press and the Facebook ad appearing; the
     * ad's dismiss callback closes it.
     */
    AddProgressDialog addProgressDialog;
    /**
     * Stays 0 until a view is picked, then holds 1 for front or 2 for back; the next button reads
     * it to decide whether to warn or move on.
     */
    int idFrntBack = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.front_and_back_side);

        ImageButton btnback = findViewById(R.id.btnback);
        ImageButton btnnext = findViewById(R.id.btnnext);
        warnText = findViewById(R.id.txtwarning);

        Intent intent = getIntent();

        // Both ids default to 0 when the extra is missing and are passed on to Choose_Image
        // unchanged.
        final int genderid = intent.getIntExtra("genderid", 0);
        final int skinid = intent.getIntExtra("skinid", 0);

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageButton btnfront = findViewById(R.id.btnfront);
        ImageButton btnbacks = findViewById(R.id.btnbacks);

        // The back view slides with anim_left and the front view with anim_right.
        animation_back = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_left);
        animation_front = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_right);

        btnbacks.setAnimation(animation_back);
        btnfront.setAnimation(animation_front);

        // Only 1 selects the m pictures; any other value, including the default 0, selects the f
        // pictures.
        if (genderid == 1) {
            btnfront.setBackgroundResource(R.drawable.front_body_m);
            btnbacks.setBackgroundResource(R.drawable.back_body_m);
        } else {
            btnfront.setBackgroundResource(R.drawable.front_body_f);
            btnbacks.setBackgroundResource(R.drawable.back_body_f);
        }
        addProgressDialog = new AddProgressDialog(this, R.drawable.spinner);

        interstitialAd = new InterstitialAd(this, Details_App.fb_inter1);

        // The ad is loaded only for the facebook provider with isshow set; otherwise it never
        // loads, so the front button finds it not loaded and opens the next screen at once.
        if (Const_Url.isadd.equalsIgnoreCase("facebook")) {
            if (Const_Url.isshow) {
                Log.e("fbookInter", "show");

                try {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("FbStarteerror", adError.getErrorMessage());
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Closes the spinner and starts loading a fresh ad, so a later front
                            // press can show another one.
                            addProgressDialog.dismiss();
                            interstitialAd.loadAd();
                            warnText.setVisibility(View.INVISIBLE);
                            // Moving on happens here, after the user closes the ad, not in the
                            // click handler that asked for it.
                            idFrntBack = 1;
                            if (idFrntBack == 0) {
                                warnText.setVisibility(View.VISIBLE);

                            } else {

                                Intent ii = new Intent(Front_And_Back_Side.this, Choose_Image.class);
                                ii.putExtra("genderid", genderid);

                                ii.putExtra("skinid", skinid);

                                ii.putExtra("frontbackid", idFrntBack);

                                startActivity(ii);
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    // Any exception while wiring or loading is swallowed, leaving the ad unloaded
                    // and the front button on its direct path.
                    interstitialAd.loadAd();
                } catch (Exception e) {

                }
            }
        }


        btnfront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Const_Url.isadd.equalsIgnoreCase("facebook")) {
                    Log.e("fbookInter", "show");

                    // A loaded ad is shown 2000 ms later while the spinner runs; without a loaded
                    // ad, the next screen opens immediately with frontbackid 1.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                interstitialAd.show();
                            }
                        };
                        handler.postDelayed(r, 2000);

                        addProgressDialog.show();
                    } else {
                        warnText.setVisibility(View.INVISIBLE);
                        idFrntBack = 1;
                        if (idFrntBack == 0) {
                            warnText.setVisibility(View.VISIBLE);
                        } else {

                            Intent ii = new Intent(Front_And_Back_Side.this, Choose_Image.class);
                            ii.putExtra("genderid", genderid);

                            ii.putExtra("skinid", skinid);

                            ii.putExtra("frontbackid", idFrntBack);

                            startActivity(ii);
                        }
                    }
                } else {
                    // Load and show are called back to back; both adHidden and adNotDisplayed open
                    // the next screen, so a failed ad still lets the user continue.
                    startAppAd.loadAd();
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                            warnText.setVisibility(View.INVISIBLE);
                            idFrntBack = 1;
                            if (idFrntBack == 0) {
                                warnText.setVisibility(View.VISIBLE);


                            } else {

                                Intent ii = new Intent(Front_And_Back_Side.this, Choose_Image.class);
                                ii.putExtra("genderid", genderid);

                                ii.putExtra("skinid", skinid);

                                ii.putExtra("frontbackid", idFrntBack);

                                startActivity(ii);
                            }
                        }

                        @Override
                        public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                        }

                        @Override
                        public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                            // Logs the reason the ad failed, then continues exactly as if it had
                            // been closed.
                            Log.e("Startapp_error2", "  " + ad.getErrorMessage());
                            Log.e("Startapp_error3", "  " + ad.getNotDisplayedReason());
                            warnText.setVisibility(View.INVISIBLE);
                            idFrntBack = 1;
                            if (idFrntBack == 0) {
                                warnText.setVisibility(View.VISIBLE);

                            } else {

                                Intent ii = new Intent(Front_And_Back_Side.this, Choose_Image.class);
                                ii.putExtra("genderid", genderid);

                                ii.putExtra("skinid", skinid);

                                ii.putExtra("frontbackid", idFrntBack);

                                startActivity(ii);
                            }
                        }
                    });
                }


            }
        });

        btnbacks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warnText.setVisibility(View.INVISIBLE);

                // The back view never shows an ad and opens Choose_Image with frontbackid 2.
                idFrntBack = 2;

                if (idFrntBack == 0) {
                    warnText.setVisibility(View.VISIBLE);


                } else {

                    Intent ii = new Intent(Front_And_Back_Side.this, Choose_Image.class);
                    ii.putExtra("genderid", genderid);

                    ii.putExtra("skinid", skinid);

                    ii.putExtra("frontbackid", idFrntBack);

                    startActivity(ii);
                }

            }
        });

        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the warning until front or back has been picked; after a pick, it repeats
                // that pick with the same ids.
                if (idFrntBack == 0) {
                    warnText.setVisibility(View.VISIBLE);

                } else {

                    Intent ii = new Intent(Front_And_Back_Side.this, Choose_Image.class);
                    ii.putExtra("genderid", genderid);

                    ii.putExtra("skinid", skinid);

                    ii.putExtra("frontbackid", idFrntBack);

                    startActivity(ii);
                }

            }
        });

    }

    public void onDestroy() {
        // Frees the Facebook interstitial before the activity goes away.
        interstitialAd.destroy();
        super.onDestroy();
    }

    public void onBackPressed() {
        // Lets StartApp handle the back press before the default behaviour closes this screen.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
