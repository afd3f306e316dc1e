/*
 * Lets the user pick male or female and sends the choice as the int extra "genderid" (1 or 2) to
 * Skin_Color_Activity, with a StartApp interstitial shown first. Each tap calls startAppAd.loadAd
 * then showAd, and the next screen opens from adHidden or adNotDisplayed, so it opens whether or
 * not the ad appears. A StartApp native ad is loaded into nativeAdLayout_small. A background
 * thread swaps a promoted app into ad_txt1 and ad_img1 every four seconds and stores its details
 * in First_Page_Ads static fields, which localAd1 reads when tapped. onDestroy interrupts that
 * thread, and Back opens First_Page_Ads.
 */
package lorlavel.removerimage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lorlavel.removerimage.AdvertiseMent.Details_App;
import lorlavel.removerimage.AdvertiseMent.First_Page_Ads;

import com.bumptech.glide.Glide;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.Random;

public class Select_Gender extends AppCompatActivity {
    ImageView ad_img1;
    TextView ad_txt1;
    Thread thread1,thread2;
    /**
     * Native ad loader tied to this activity; onCreate starts the load and the listener below
     * reads the ads it received.
     */
    private StartAppNativeAd startAppNativeAd_small = new StartAppNativeAd(this);
    /**
     * random_number_1 holds the index the rotation thread last picked from
     * Details_App.modelAdAppArrayList.
     */
    int randomNumber2,random_number_1;
    TextView warn_text_view;
    /**
     * Callbacks for the native ad load; both add views to nativeAdLayout_small, so they run after
     * setContentView has inflated it.
     */
    private AdEventListener nativeAdListener_small = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad arg0) {

            // Five ads are requested, but only the first one is shown.
            ArrayList<NativeAdDetails> ads = startAppNativeAd_small.getNativeAds();
            NativeAdDetails adDetails = null;

            // With an empty list adDetails stays null and the method returns without adding any
            // view.
            if (ads.size() > 0) {
                adDetails = ads.get(0);
            }
            if (adDetails == null) {
                return;
            }
            LinearLayout nativeLayout_small = findViewById(R.id.nativeAdLayout_small); // get the native layout
            LayoutInflater nativeLayoutInflater_small = LayoutInflater.from(Select_Gender.this);

            // Passing the parent with attachToRoot false gives the inflated view the parent's
            // layout params; the next line attaches it explicitly.
            LinearLayout nativeAdLayout_small = (LinearLayout) nativeLayoutInflater_small.inflate(R.layout.startapp_native_small, nativeLayout_small, false);
            // Add to the layout
            nativeLayout_small.addView(nativeAdLayout_small);

            TextView title = nativeAdLayout_small.findViewById(R.id.texttitle);
            title.setText("Title: " + adDetails.getTitle());
            TextView rating = nativeAdLayout_small.findViewById(R.id.textrating);
            rating.setText("Rating: " + adDetails.getRating());
            ImageView image = nativeAdLayout_small.findViewById(R.id.imageView);
            image.setImageBitmap(adDetails.getImageBitmap());

            // Registers the whole container, not just the inflated ad view, so a tap anywhere in
            // it counts as an ad click.
            adDetails.registerViewForInteraction(nativeLayout_small);

        }

        // On failure a plain error TextView goes into the same container in place of the ad.
        @Override
        public void onFailedToReceiveAd(Ad arg0) {

            // Show some error
            LinearLayout nativeLayout = findViewById(R.id.nativeAdLayout_small);
            TextView err = new TextView(Select_Gender.this);
            err.setText("Error while loading Native Ad");
            nativeLayout.addView(err);

        }
    };
    /**
     * Interstitial shared by the male, female and guide buttons, each of which loads it and shows
     * it right away.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Gender code sent as "genderid": 0 means none picked, 1 male, 2 female.
     */
    int idGenders=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_gender);
        final ImageButton btnBack = findViewById(R.id.btnback);
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        final ImageButton btnMale= findViewById(R.id.btnmale);
        final ImageButton btnFemale= findViewById(R.id.btnfemale);

        warn_text_view = findViewById(R.id.txtwarning);

        btnMale.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Navigation is repeated in adNotDisplayed, so an ad that fails to show still
                // leads on to the skin screen.
                startAppAd.loadAd();
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        // Swaps the button backgrounds so the male button looks selected and the
                        // female one does not.
                        btnMale.setBackgroundResource(R.drawable.male_2);
                        btnFemale.setBackgroundResource(R.drawable.female_1);
                        warn_text_view.setVisibility(View.INVISIBLE);
                        idGenders=1;
                        if(idGenders==0)
                        {
                            warn_text_view.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            Intent ii1 = new Intent(Select_Gender.this, Skin_Color_Activity.class);
                            ii1.putExtra("genderid",idGenders);
                            startActivity(ii1);
                        }

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        // Logs the StartApp error message and the not-displayed reason before
                        // going on exactly as adHidden does.
                        Log.e("Startapp_error2","  "+ad.getErrorMessage());
                        Log.e("Startapp_error3","  "+ad.getNotDisplayedReason());
                        btnMale.setBackgroundResource(R.drawable.male_2);
                        btnFemale.setBackgroundResource(R.drawable.female_1);
                        warn_text_view.setVisibility(View.INVISIBLE);
                        idGenders=1;
                        if(idGenders==0)
                        {
                            warn_text_view.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            Intent ii1 = new Intent(Select_Gender.this, Skin_Color_Activity.class);
                            ii1.putExtra("genderid",idGenders);
                            startActivity(ii1);
                        }
                    }
                });
            }
        });
        btnFemale.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                startAppAd.loadAd();
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        // Mirror of the male path: female looks selected and the code becomes 2.
                        btnMale.setBackgroundResource(R.drawable.male_1);
                        btnFemale.setBackgroundResource(R.drawable.female_2);
                        warn_text_view.setVisibility(View.INVISIBLE);
                        idGenders=2;
                        if(idGenders==0)
                        {
                            warn_text_view.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // Unlike the male path, finish() removes this screen, so Back from the
                            // skin screen does not come back here.
                            finish();
                            Intent ii1 = new Intent(Select_Gender.this, Skin_Color_Activity.class);
                            ii1.putExtra("genderid",idGenders);
                            startActivity(ii1);
                        }
                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Log.e("Startapp_error2","  "+ad.getErrorMessage());
                        Log.e("Startapp_error3","  "+ad.getNotDisplayedReason());
                        btnMale.setBackgroundResource(R.drawable.male_1);
                        btnFemale.setBackgroundResource(R.drawable.female_2);
                        warn_text_view.setVisibility(View.INVISIBLE);
                        idGenders=2;
                        if(idGenders==0)
                        {
                            warn_text_view.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            finish();
                            Intent ii1 = new Intent(Select_Gender.this, Skin_Color_Activity.class);
                            ii1.putExtra("genderid",idGenders);
                            startActivity(ii1);
                        }
                    }
                });

            }
        });
        // load small ad
        startAppNativeAd_small.loadAd(new NativeAdPreferences().setAdsNumber(5).setAutoBitmapDownload(true).setPrimaryImageSize(2), nativeAdListener_small);
        // Views for the rotating promoted-app banner that the thread below fills in.
        ad_img1 = findViewById(R.id.adimg1);
        ad_txt1 =findViewById(R.id.adtxt1);
        // A TextView must be selected for a marquee ellipsize to scroll, so this keeps long app
        // names moving.
        ad_txt1.setSelected(true);
        // The guide link shows the interstitial, then opens App_Introduction_Page with
        // how_to_download set to true, whether or not the ad showed.
        final TextView btnGuide =this.findViewById(R.id.guideImg);
        btnGuide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startAppAd.loadAd();
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        Intent ii1 = new Intent(Select_Gender.this, App_Introduction_Page.class);
                        ii1.putExtra("how_to_download",true);
                        startActivity(ii1);

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        Log.e("Startapp_error2","  "+ad.getErrorMessage());
                        Log.e("Startapp_error3","  "+ad.getNotDisplayedReason());
                        Intent ii1 = new Intent(Select_Gender.this, App_Introduction_Page.class);
                        ii1.putExtra("how_to_download",true);
                        startActivity(ii1);

                    }
                });

            }
        });

        // rotate the local ad banner every 4 seconds
        thread1 = new Thread() {
            @Override
            public void run() {
                try {
                    // Thread.sleep throws InterruptedException once onDestroy interrupts the
                    // thread; the outer catch then ends run() and the loop.
                    while (!thread1.isInterrupted()) {
                        Thread.sleep(4000);
                        // Views may only be changed on the main thread, so each update is posted
                        // there.
                        Select_Gender.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // update TextView here!
                                try {

                                    Random random = new Random();
                                    // Picks an index from 0 up to jsonArray length minus 1, e.g. 0
                                    // to 4 for a length of 5, and uses it to index
                                    // modelAdAppArrayList; if the length is 0, nextInt throws, the
                                    // catch prints it and the banner keeps its old content.
                                    random_number_1= random.nextInt(First_Page_Ads.jsonArray.length());
                                    // The chosen app's name, package and icon go into
                                    // First_Page_Ads static fields, so localAd1 opens the app
                                    // currently on show.
                                    First_Page_Ads.nameapp=Details_App.modelAdAppArrayList.get(random_number_1).getAppName();
                                    First_Page_Ads.pkgapp1=Details_App.modelAdAppArrayList.get(random_number_1).getAppPackageName();
                                    First_Page_Ads.imgapp=Details_App.modelAdAppArrayList.get(random_number_1).getAppIcon();
                                    ad_txt1.setText(Details_App.modelAdAppArrayList.get(random_number_1).getAppName());
                                    // Glide loads the icon into ad_img1 in the background and
                                    // tracks this activity's lifecycle.
                                    Glide.with(Select_Gender.this).load(Details_App.modelAdAppArrayList.get(random_number_1).getAppIcon()).into(ad_img1);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        thread1.start();


    }

    /**
     * Opens the store details page for First_Page_Ads.pkgapp1, the package the rotation thread
     * last put on the banner.
     */
    public void localAd1(View view){

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + First_Page_Ads.pkgapp1)));
    }

    /**
     * Same as localAd1 but uses First_Page_Ads.pkgapp2, which nothing in this class sets.
     */
    public void localAd2(View view){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + First_Page_Ads.pkgapp2)));
    }

    @Override
    public void onDestroy() {
        // Stops the rotation loop so it no longer posts banner updates to a destroyed activity.
        thread1.interrupt();
        super.onDestroy();
    }

    ///////////////Back Button Code Start //////////////////////////////////////////////////////////
    @Override
    public void onBackPressed(){
        // Lets StartApp handle the back press, then opens First_Page_Ads; super is not called, so
        // Back never just pops this screen.
        StartAppAd.onBackPressed(this);
        Intent ii1 = new Intent(Select_Gender.this, First_Page_Ads.class);
        startActivity(ii1);
    }
}
