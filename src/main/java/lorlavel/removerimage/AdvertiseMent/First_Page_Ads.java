/*
 * Launcher activity that wires its three buttons and, when a network is present, builds one
 * Retrofit service and fires three independent requests keyed by the app's package name. getad
 * overwrites the ad settings held in Const_Url and Details_App, getdata replaces the shared promo
 * list and jsonArray, and postdwn reports the install unless the "pref" flag says it was already
 * done. All callbacks run on the main thread, so the statics are written there, and the three can
 * complete in any order.
 */
package lorlavel.removerimage.AdvertiseMent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import lorlavel.removerimage.AdvertiseMent.AppModelFiles.AppAdsService;
import lorlavel.removerimage.App_Introduction_Page;
import lorlavel.removerimage.R;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Launcher screen. With a network, loads the ad settings and the promo app list from the
 * ad-settings server and reports the install once; a failed call or bad JSON keeps the defaults.
 */
public class First_Page_Ads extends AppCompatActivity {
    /** The promo list as the server sent it; Select_Gender draws its banner index from its length. */
    public static JSONArray jsonArray = new JSONArray();
    /** The promo app the gender screen's banner shows (pkgapp1) and the ad settings' banner app (pkgapp2). */
    public static String nameapp = "";
    public static String pkgapp1 = "";
    public static String pkgapp2 = "";
    public static String imgapp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_page_ads);

        // No extra is passed, so App_Introduction_Page's next button goes on to Select_Gender.
        findViewById(R.id.btnstart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(First_Page_Ads.this, App_Introduction_Page.class));
            }
        });
        findViewById(R.id.btnprivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(First_Page_Ads.this, App_PolicyPage.class));
            }
        });
        findViewById(R.id.btnmore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands Const_Url.MoreApp to whatever app handles ACTION_VIEW for that URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Const_Url.MoreApp)));
            }
        });

        // Without a network no request is made, so the settings and the promo list keep their
        // current values.
        if (new Details_App().isNetworkAvailable(this)) {
            // ScalarsConverterFactory delivers each body as a raw String, which the callbacks
            // parse themselves with org.json.
            AppAdsService service = new Retrofit.Builder()
                    .baseUrl(Const_Url.AdsUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    // The callbacks fill statics that the screens read on the main thread.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build()
                    .create(AppAdsService.class);
            // The three calls are enqueued back to back and do not wait for each other; getad and
            // getdata write different statics, so their order does not matter.
            getad(service);
            getdata(service);
            postdwn(service);
        }
    }

    private void getad(AppAdsService service) {
        service.getad(getPackageName()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A field the answer lacks keeps its current value.
                    JSONObject object = new JSONObject(response.body());
                    // The opt getters do not throw, so the only failure before these assignments
                    // is the constructor; bad JSON therefore changes none of the fields.
                    Const_Url.isadd = object.optString("isadd", Const_Url.isadd);
                    Const_Url.isshow = object.optBoolean("isshow", Const_Url.isshow);
                    Details_App.startappid = object.optString("startappid", Details_App.startappid);
                    Details_App.fb_inter1 = object.optString("fb_inter1", Details_App.fb_inter1);
                    Details_App.fb_native1 = object.optString("fb_native1", Details_App.fb_native1);
                    Details_App.fb_banner1 = object.optString("fb_banner1", Details_App.fb_banner1);
                    Details_App.banner_icon = object.optString("banner_icon", Details_App.banner_icon);
                    Details_App.Appbannerpackage = object.optString("Appbannerpackage", Details_App.Appbannerpackage);
                    Details_App.bannerfull_icon = object.optString("bannerfull_icon", Details_App.bannerfull_icon);
                    Details_App.Appbannerfullpackage = object.optString("Appbannerfullpackage", Details_App.Appbannerfullpackage);
                    Details_App.ismoread = object.optString("ismoread", Details_App.ismoread);
                    // Copied only after Appbannerpackage has been updated above, so pkgapp2 holds
                    // the server's value when it sent one.
                    pkgapp2 = Details_App.Appbannerpackage;
                    // Runs after startappid is read, so the SDK starts with the server's id; if
                    // parsing fails, this path never initializes it.
                    StartAppSDK.init(First_Page_Ads.this, Details_App.startappid, false);
                } catch (Exception e) {
                    // No body (an error answer) or bad JSON: the defaults stay.
                    Log.e("getad", "" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure, with no answer at all, is only logged; the defaults stay.
                Log.e("getad", "" + t.getMessage());
            }
        });
    }

    private void getdata(AppAdsService service) {
        service.getdata(getPackageName()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The whole list is built locally first: getString throws when an entry lacks
                    // any of the three keys, so one bad entry, such as [{"app_name": "x"}],
                    // discards the answer and leaves jsonArray and the shared list unchanged.
                    JSONArray array = new JSONArray(response.body());
                    ArrayList<AdAppModel> apps = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject app = array.getJSONObject(i);
                        apps.add(new AdAppModel(app.getString("app_name"), app.getString("app_icon"), app.getString("package_name")));
                    }
                    // Assigned only after every entry parsed, so jsonArray and the promo list are
                    // replaced together from the same answer.
                    jsonArray = array;
                    // The screens' adapters hold this list itself, so it is refilled, not replaced.
                    Details_App.modelAdAppArrayList.clear();
                    Details_App.modelAdAppArrayList.addAll(apps);
                } catch (Exception e) {
                    Log.e("getdata", "" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("getdata", "" + t.getMessage());
            }
        });
    }

    /** Reports the install once: a successful report is remembered in the "pref" file. */
    private void postdwn(AppAdsService service) {
        final SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        // Once a report has succeeded, later launches skip the request entirely.
        if (sharedPreferences.getBoolean("postdwn", false)) {
            return;
        }
        service.postdwn(getPackageName()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only a 2xx answer sets the flag; an error answer or a failure leaves it false,
                // so the next launch with a network tries again.
                if (response.isSuccessful()) {
                    sharedPreferences.edit().putBoolean("postdwn", true).apply();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("postdwn", "" + t.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Exit_Page's "no" opens a new first page, so this one closes.
        startActivity(new Intent(First_Page_Ads.this, Exit_Page.class));
        finish();
    }
}
