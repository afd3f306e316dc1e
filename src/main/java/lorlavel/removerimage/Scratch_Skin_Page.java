/*
 * Shows a body picture chosen from genderid, skinid and frontbackid, lays the picture passed as
 * byteArray over it in a ScratchView, and lets the user wipe that overlay away with a finger. Save
 * captures the layfirst layout, writes it through photoSave as a JPEG under
 * Pictures/Girl_Scanner_Images, then opens a dialog that a StartApp native ad fills in. The
 * dialog's OK button finishes the activity and shows a StartApp interstitial whose hidden or
 * not-displayed callback starts Select_Gender. An intro dialog appears until firststart1 in prefs1
 * is set to false. Back returns to Select_Gender and finishes.
 */
package lorlavel.removerimage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;

public class Scratch_Skin_Page extends AppCompatActivity {
    ImageView image_base_view;
    RelativeLayout bitmap_save;
    RelativeLayout parentrel;
    /**
     * Rebuilt on each save; the native ad callbacks look up their container in it, so they rely on
     * a save having created it first.
     */
    Dialog dialog_saved;
    private StartAppNativeAd startAppNativeAd_small = new StartAppNativeAd(this);
    /**
     * Assigned in onCreate before any load, and passed to every native ad load started by the save
     * button.
     */
    private AdEventListener nativeAdListener_small;

    private StartAppAd startAppAd = new StartAppAd(this);

    /** Writes the image under a name no earlier image has; returns false when it can't be written. */
    public boolean photoSave(Bitmap finalBitmap) {

        // Files go to the shared public Pictures directory, not app-private storage.
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).
                toString();

        File myDir = new File(root + "/Girl_Scanner_Images");

        // The result is ignored, so an existing folder is fine; a folder that can't be made
        // surfaces as a write failure below.
        myDir.mkdirs();

        Random generator = new Random();

        int n = 10000;
        // Starts from a random number between 0 and 9999.
        n = generator.nextInt(n);

        String fname = "Image-" + n + ".jpg";

        File file = new File(myDir, fname);

        // Counts upward past taken names, for example Image-42 to Image-43, so n can go above
        // 9999.
        while (file.exists())
            file = new File(myDir, "Image-" + (++n) + ".jpg");

        // The stream is closed by try-with-resources; a failure returns false before any media
        // scan starts.
        try (FileOutputStream out = new FileOutputStream(file)) {

            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Asks the media scanner to index the new file; the scan runs asynchronously, so true is
        // returned before the callback logs the path and uri.
        MediaScannerConnection.scanFile(this,
                new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");

                        Log.i("ExternalStorage", "-> uri=" + uri);

                    }
                });
        return true;

    }

    /**
     * Starts a fresh Select_Gender and finishes this screen instead of returning to the previous
     * one.
     */
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        Intent ii = new Intent(Scratch_Skin_Page.this, Select_Gender.class);

        startActivity(ii);
        finish();

    }

    /**
     * Shows the intro_second layout with an OK button that only closes it, and clears firststart1
     * as soon as it is shown, so it won't appear again even if the user dismisses it another way.
     */
    private void displayDialogStart() {
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("")

                .setMessage("")

                .setView(R.layout.intro_second)

                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                })

                .create();

        alert.show();

        SharedPreferences sharedPreferences = getSharedPreferences("prefs1", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean("firststart1", false);    // To disable the dialog from showing

        editor.apply();
    }

    @SuppressLint("WrongThread")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratch_skin);
        // Fills the save dialog's small ad slot from the first ad received and returns when the
        // list is empty.
        this.nativeAdListener_small = new AdEventListener() {

            @Override
            public void onReceiveAd(Ad paramAd) {

                NativeAdDetails nativeAdDetails = null;

                ArrayList<NativeAdDetails> nativeAdDetailsList = startAppNativeAd_small.getNativeAds();
                if (nativeAdDetailsList.size() > 0) nativeAdDetails = nativeAdDetailsList.get(0);

                if (nativeAdDetails == null) return;

                // Looks up the slot inside dialog_saved, which the save button created before
                // starting the load.
                LinearLayout nativeAdLayout = dialog_saved.findViewById(R.id.nativeAdLayout_small);

                LinearLayout smallNativeAdView =
                        (LinearLayout) LayoutInflater.from(Scratch_Skin_Page.this)
                                .inflate(R.layout.startapp_native_small, nativeAdLayout, false);
                nativeAdLayout.addView(smallNativeAdView);

                TextView txtTitle = smallNativeAdView.findViewById(R.id.texttitle);
                txtTitle.setText("Title: " + nativeAdDetails.getTitle());
                txtTitle.setSelected(true);

                ((TextView) smallNativeAdView.findViewById(R.id.textrating))
                        .setText("Rating: " + nativeAdDetails.getRating());
                ((ImageView) smallNativeAdView.findViewById(R.id.imageView))
                        .setImageBitmap(nativeAdDetails.getImageBitmap());

                // The whole slot becomes clickable for the ad, not just the inflated view.
                nativeAdDetails.registerViewForInteraction(nativeAdLayout);

            }

            @Override
            public void onFailedToReceiveAd(Ad paramAd) {

                // On failure, an error text is added to the same slot instead of an ad.
                final LinearLayout nativeAdLayout = dialog_saved.findViewById(R.id.nativeAdLayout_small);

                final TextView errorTextView = new TextView(Scratch_Skin_Page.this);
                errorTextView.setText("Error while loading Native Ad");
                nativeAdLayout.addView(errorTextView);

            }
        };
        // On Android N and later, StrictMode's disableDeathOnFileUriExposure is looked up by name
        // and invoked; any exception is printed and startup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent intent = getIntent();

        // All three ids default to 0; a 0 in any of them matches no picture below, so the base
        // view keeps its layout image.
        final int genderid = intent.getIntExtra("genderid", 0);

        final int skinid = intent.getIntExtra("skinid", 0);

        final int frontbackid = intent.getIntExtra("frontbackid", 0);

        SharedPreferences prefs = getSharedPreferences("prefs1", Context.MODE_PRIVATE);

        // Defaults to true, so the intro dialog shows until displayDialogStart writes false.
        boolean firstStart = prefs.getBoolean("firststart1", true);

        if (firstStart) {
            displayDialogStart();
        }

        ImageButton btnsave = findViewById(R.id.btnsave);

        ImageButton btnback = findViewById(R.id.btnback);

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures layfirst as displayed, including the ScratchView's current erasing,
                // through its drawing cache.
                RelativeLayout iLay = findViewById(R.id.layfirst);
                iLay.setDrawingCacheEnabled(true);
                iLay.buildDrawingCache();

                Bitmap bmp = iLay.getDrawingCache();

                bmp.compress(Bitmap.CompressFormat.JPEG, 100, new ByteArrayOutputStream());

                // Save image in device

                if (!photoSave(bmp)) {
                    Toast.makeText(Scratch_Skin_Page.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(Scratch_Skin_Page.this, "Saved Successfully", Toast.LENGTH_SHORT).show();


                dialog_saved = new Dialog(Scratch_Skin_Page.this);

                dialog_saved.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog_saved.setContentView(R.layout.image_save_dialog);

                dialog_saved.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                dialog_saved.setCancelable(true);

                // Only the first received ad is placed in the dialog, even though several are
                // requested.
                startAppNativeAd_small.loadAd(new NativeAdPreferences()
                                .setAdsNumber(5)                // Load 5 Native Ads
                                .setAutoBitmapDownload(true)    // Retrieve ad image Bitmaps
                                .setPrimaryImageSize(2)
                        , nativeAdListener_small);


                dialog_saved.show();


                TextView ok = dialog_saved.findViewById(R.id.acceptButton);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity finishes before the ad shows; Select_Gender is started from
                        // either ad callback, so the user moves on whether or not the ad appears.
                        dialog_saved.dismiss();

                        finish();

                        startAppAd.loadAd();

                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                                Intent ii = new Intent(Scratch_Skin_Page.this, Select_Gender.class);

                                startActivity(ii);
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
                                Intent ii = new Intent(Scratch_Skin_Page.this, Select_Gender.class);

                                startActivity(ii);
                            }
                        });

                    }
                });

                dialog_saved.show();


            }
        });

        image_base_view = findViewById(R.id.imgbase);
        parentrel = findViewById(R.id.layparent);
        bitmap_save = findViewById(R.id.savedbitmap);

        // genderid 1 or 2, skinid 1 to 4 and frontbackid 1 or 2 pick one of 16 pictures; for
        // example 2, 3, 1 gives light_brown_front_girl, and any other combination leaves the view
        // unchanged.
        if (genderid == 1 && skinid == 1 && frontbackid == 1) {
            image_base_view.setImageResource(R.drawable.full_white_front_boy);
        } else if (genderid == 1 && skinid == 2 && frontbackid == 1) {
            image_base_view.setImageResource(R.drawable.medium_white_front_boy);
        } else if (genderid == 1 && skinid == 3 && frontbackid == 1) {
            image_base_view.setImageResource(R.drawable.light_brown_front_boy);
        } else if (genderid == 1 && skinid == 4 && frontbackid == 1) {
            image_base_view.setImageResource(R.drawable.dark_brown_front_boy);
        } else if (genderid == 1 && skinid == 1 && frontbackid == 2) {
            image_base_view.setImageResource(R.drawable.full_white_back_boy);
        } else if (genderid == 1 && skinid == 2 && frontbackid == 2) {
            image_base_view.setImageResource(R.drawable.medium_white_back_boy);
        } else if (genderid == 1 && skinid == 3 && frontbackid == 2) {
            image_base_view.setImageResource(R.drawable.light_brown_back_boy);
        } else if (genderid == 1 && skinid == 4 && frontbackid == 2) {
            image_base_view.setImageResource(R.drawable.dark_brown_back_boy);
        } else if (genderid == 2 && skinid == 1 && frontbackid == 1) {
            image_base_view.setImageResource(R.drawable.full_white_front_girl);
        } else if (genderid == 2 && skinid == 2 && frontbackid == 1) {
            image_base_view.setImageResource(R.drawable.medium_white_front_girl);
        } else if (genderid == 2 && skinid == 3 && frontbackid == 1) {
            image_base_view.setImageResource(R.drawable.light_brown_front_girl);
        } else if (genderid == 2 && skinid == 4 && frontbackid == 1) {
            image_base_view.setImageResource(R.drawable.dark_brown_front_girl);
        } else if (genderid == 2 && skinid == 1 && frontbackid == 2) {
            image_base_view.setImageResource(R.drawable.full_white_back_girl);
        } else if (genderid == 2 && skinid == 2 && frontbackid == 2) {
            image_base_view.setImageResource(R.drawable.medium_white_back_girl);
        } else if (genderid == 2 && skinid == 3 && frontbackid == 2) {
            image_base_view.setImageResource(R.drawable.light_brown_back_girl);
        } else if (genderid == 2 && skinid == 4 && frontbackid == 2) {
            image_base_view.setImageResource(R.drawable.dark_brown_back_girl);
        }

        // Without a byteArray extra, no overlay is added and only the base picture is shown.
        if (getIntent().hasExtra("byteArray")) {
            Bitmap bitmap1 = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("byteArray"), 0, getIntent().getByteArrayExtra("byteArray").length);

            bitmap1.compress(Bitmap.CompressFormat.JPEG, 50, new ByteArrayOutputStream());

            RelativeLayout mainLay = findViewById(R.id.activity_main);


            // The scratchable copy sits on top in activity_main, and the same bitmap also becomes
            // parentrel's background.
            mainLay.addView(new ScratchView(this, bitmap1));

            parentrel.setBackground(new BitmapDrawable(getResources(), bitmap1));
        }

    }

    /**
     * Keeps its own copy of the overlay and erases it along the finger's path, so what lies
     * beneath shows through the cleared pixels.
     */
    public class ScratchView extends View {
        private Paint destpaint;
        private Path destpath;
        private  Bitmap source_bitmap;
        private Canvas source_canvas;

        public ScratchView(Context c, Bitmap source) {
            super(c);
            destpaint = new Paint();
            destpath = new Path();
            source_canvas = new Canvas();
            // Draws the source into a new mutable ARGB_8888 bitmap of the same size, because
            // erasing needs a bitmap the canvas can write to.
            source_bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            source_canvas.setBitmap(source_bitmap);
            source_canvas.drawBitmap(source, 0, 0, null);
            // An alpha of 0 with DST_IN scales the copy's existing alpha to 0 wherever the stroke
            // passes, clearing a round band 50 pixels wide.
            destpaint.setAlpha(0);
            destpaint.setAntiAlias(true);
            destpaint.setStyle(Paint.Style.STROKE);
            destpaint.setStrokeJoin(Paint.Join.ROUND);
            destpaint.setStrokeCap(Paint.Cap.ROUND);
            destpaint.setStrokeWidth(50);
            destpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }


        public void onDraw(Canvas canvas) {
            // The whole accumulated path is stroked into the copy on every draw, then the copy is
            // drawn unscaled at 0,0.
            source_canvas.drawPath(destpath, destpaint);
            canvas.drawBitmap(source_bitmap, 0, 0, null);
            super.onDraw(canvas);
        }

        public boolean onTouchEvent(MotionEvent event) {
            float Xs = event.getX();
            float Ys = event.getY();
            switch (event.getAction()) {
                // Down starts a new subpath and move extends it; returning true on down keeps the
                // move events coming.
                case MotionEvent.ACTION_DOWN:
                    destpath.moveTo(Xs, Ys);
                    break;
                case MotionEvent.ACTION_MOVE:
                    destpath.lineTo(Xs, Ys);
                    break;
                // Up, cancel and other actions are not handled and cause no redraw.
                default:
                    return false;
            }
            invalidate();
            return true;
        }
    }
}
