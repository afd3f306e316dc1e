/*
 * Runs the exit flow: a screen listing promoted apps from Details_App.modelAdAppArrayList, with
 * Yes and No buttons. No stores "0" under "last" and opens First_Page_Ads. Yes or the back key
 * opens a full-screen promo dialog whose image opens the store page of Details_App's full-banner
 * package. Closing that dialog stores "1", opens a rating dialog and starts loading StartApp
 * native ads; their listener fills a slot inside that rating dialog, so dialograte must be
 * assigned before loading starts. The rating dialog leads to this app's store page or to
 * Thankyou_Page.
 */
package lorlavel.removerimage.AdvertiseMent;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lorlavel.removerimage.R;
import lorlavel.removerimage.Thankyou_Page;

import com.bumptech.glide.Glide;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class Exit_Page extends AppCompatActivity {
    RecyclerView ads_recyclerview;
    Adapter_Data adapter;

    Dialog dialograte;
    /**
     * Built during field initialisation with this activity as context; the same instance makes the
     * request and later returns the ads through getNativeAds in nativeAdListener_small.
     */
    private StartAppNativeAd startAppNativeAd_small = new StartAppNativeAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_screen_exit);

        TextView btn_yes = findViewById(R.id.btn_yes);
        TextView btn_no = findViewById(R.id.btn_no);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                adsdialog();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "0" under "last" in the "pref" file when No is pressed; the promo
                // dialog's decline path stores "1" under the same key.
                SavePreferences("last", "0");
                Intent i = new Intent(Exit_Page.this, First_Page_Ads.class);
                startActivity(i);
            }
        });

        ads_recyclerview = findViewById(R.id.recycle_view_exit);
        // The adapter gets the static list itself, so rows show whatever Details_App held when
        // this screen was created; a one-column grid stacks them vertically.
        adapter = new Adapter_Data(this, Details_App.modelAdAppArrayList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        ads_recyclerview.setLayoutManager(mLayoutManager);
        ads_recyclerview.setItemAnimator(new DefaultItemAnimator());
        ads_recyclerview.setAdapter(adapter);
    }

    /**
     * Each call builds a new full-screen dialog; nothing here reuses or tracks an earlier one.
     */
    public void adsdialog() {

        final Dialog dialog = new Dialog(Exit_Page.this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.inter_ad_dialog);
        dialog.setTitle("Inter Ad Dialog");
        ImageView img = dialog.findViewById(R.id.img_interad);

        // These flags make the activity window behind the dialog fullscreen too, not only the
        // dialog.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Any exception from starting the Glide load is caught so the dialog still shows, only
        // without its image.
        try {
            Log.e("bannerrr", "full" + Details_App.bannerfull_icon);
            Glide.with(getApplicationContext()).load(Details_App.bannerfull_icon).into(img);
        } catch (Exception e) {
        }
        Log.e("ssss", "Appbannerfullpackage" + Details_App.Appbannerfullpackage);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the Play Store page for Appbannerfullpackage once the promo data has set it.
                if (!Details_App.Appbannerfullpackage.isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Details_App.Appbannerfullpackage)));
                }
            }
        });
        dialog.show();
        // The lookup works on the dialog because setContentView has already inflated
        // inter_ad_dialog into it.
        TextView declineButton = dialog.findViewById(R.id.declineButton);
        // if decline button is clicked, close the custom dialog and show the rate dialog
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                SavePreferences("last", "1");
                dialog.dismiss();

                // dialograte is a field because nativeAdListener_small looks up its container in
                // it.
                dialograte = new Dialog(Exit_Page.this);
                dialograte.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialograte.setContentView(R.layout.app_rate_dialog);
                dialograte.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialograte.setCancelable(true);
                // These lookups search the rating dialog's own layout, so this declineButton is a
                // different view from the promo dialog's button with the same id.
                TextView acceptButton = dialograte.findViewById(R.id.acceptButton);
                TextView declineButton = dialograte.findViewById(R.id.declineButton);

                acceptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses this app's own package from getPackageName, unlike the promo image,
                        // which uses the package from Details_App.
                        final String appPackageName = getPackageName();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Exit_Page.this, Thankyou_Page.class);
                        startActivity(intent);
                    }
                });
                // dialograte is already assigned when loading starts, and the listener later
                // fills its nativeAdLayout_small.
                startAppNativeAd_small.loadAd(new NativeAdPreferences()
                        .setAdsNumber(5)                // Load 5 Native Ads
                        .setAutoBitmapDownload(true)    // Retrieve the Images object
                        .setPrimaryImageSize(2), nativeAdListener_small);
                // The rating dialog appears at once; the native ad slot inside it stays empty
                // until the listener runs.
                dialograte.show();
            }
        });
    }

    /**
     * Writes one string into the private "pref" preferences file; commit writes synchronously on
     * the calling thread.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private AdEventListener nativeAdListener_small = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // Only the first of up to five requested ads is shown; an empty list returns without
            // touching the dialog.
            ArrayList<NativeAdDetails> ads = startAppNativeAd_small.getNativeAds(); // get NativeAds list
            NativeAdDetails nativeAd = null;
            if (ads.size() > 0) {
                // Get one Ad from the list
                nativeAd = ads.get(0);
            }
            if (nativeAd == null) {
                // no native ads to show
                return;
            }

            // The slot is searched in dialograte, not the activity, because the container belongs
            // to the rating dialog's layout; each successful load appends another template to it.
            LinearLayout nativeAdLayout = dialograte.findViewById(R.id.nativeAdLayout_small);

            /** Create Native Ad Template **/
            LinearLayout nativeAdTemplate = (LinearLayout) LayoutInflater.from(Exit_Page.this).inflate
                    (R.layout.startapp_native_small, nativeAdLayout, false);
            nativeAdLayout.addView(nativeAdTemplate);
            TextView textTitle = nativeAdTemplate.findViewById(R.id.texttitle);
            textTitle.setText("Title: " + nativeAd.getTitle());
            textTitle.setSelected(true);

            TextView textRating = nativeAdTemplate.findViewById(R.id.textrating);
            textRating.setText("Rating: " + nativeAd.getRating());

            ImageView imageCover = nativeAdTemplate.findViewById(R.id.imageView);
            imageCover.setImageBitmap(nativeAd.getImageBitmap());

            // Registering the whole container makes a tap anywhere in it count as a click on this
            // ad.
            nativeAd.registerViewForInteraction(nativeAdLayout);
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure a plain error text is appended to the rating dialog's ad slot in place of
            // an ad.
            LinearLayout nativeAdLayout = dialograte.findViewById(R.id.nativeAdLayout_small);
            TextView textView = new TextView(Exit_Page.this);
            textView.setText("Error while loading Native Ad");
            nativeAdLayout.addView(textView);
        }
    };

    @Override
    protected void onResume() {
        // Disabled before super.onResume, so no StartApp splash ad appears over the exit screen.
        StartAppAd.disableSplash();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back does not close this screen directly; it opens the promo dialog, just as the Yes
        // button does.
        adsdialog();
    }
}
