/*
 * Shows the app's policy page full-screen in a WebView, with a progress dialog while it loads and
 * an error alert if loading fails. onCreate configures the WebView and shows the progress dialog.
 * It then installs a WebViewClient whose callbacks dismiss that dialog or raise the alert, and
 * only after that starts the load, so the client is in place for the first page's events.
 */
package lorlavel.removerimage.AdvertiseMent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lorlavel.removerimage.R;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class App_PolicyPage extends Activity {
    private static final String TAG = "Main";
    private WebView webview;
    private ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        // Called on every resume, before the superclass, so StartApp's splash ad stays off while
        // this page is in front.
        StartAppAd.disableSplash();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_policy);
        webview = findViewById(R.id.webview);

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setBuiltInZoomControls(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Overview mode with a wide viewport scales the page out to the screen width, and the
        // built-in zoom controls let the user enlarge it again.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        final AlertDialog alertDialog;
        // The alert is created once here and reused by onReceivedError, which overwrites its
        // title, message and button on each error.
        alertDialog = new AlertDialog.Builder(this).create();
        progressDialog = ProgressDialog.show(App_PolicyPage.this, "Please Wait...", "Loading...");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                // The isShowing check means later finished pages, such as ones reached through
                // links, do not try to dismiss the dialog again.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);

                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The OK button only closes the alert; the WebView and the activity stay
                        // as they are.
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        webview.loadUrl("http://policy-pages.example/2018/09/policy.html");

    }

}
