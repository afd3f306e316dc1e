/*
 * Shows four skin-tone buttons and passes the chosen tone (1 to 4), together with the incoming
 * genderid, to Uper_And_Lower_Side as the extras "skinid" and "genderid". Tapping a tone stores it
 * in skinIdApp, shows a StartApp interstitial, and starts the next activity from adHidden or
 * adNotDisplayed, so it goes on whether the ad appears or not. The next button reuses the last
 * stored tone without an ad and shows the warning text while no tone has been tapped. The buttons
 * slide in with left or right animations.
 */
package lorlavel.removerimage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class Skin_Color_Activity extends AppCompatActivity {

	ImageButton next_button;
	TextView warn_textview;
	StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Selected tone: 0 until a skin button is tapped, then 1 to 4; the next button checks for 0.
	 */
	int skinIdApp =0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_skin_color);
		ImageButton backButton = findViewById(R.id.btnback);
		next_button = findViewById(R.id.btnnext);
		ImageButton skin1 = findViewById(R.id.skin1);
		ImageButton skin2 = findViewById(R.id.skin2);
		ImageButton skin3 = findViewById(R.id.skin3);
		ImageButton skin4 = findViewById(R.id.skin4);

		// Buttons 2 and 4 get anim_left and buttons 1 and 3 get anim_right, so the tones slide in
		// from alternate sides.
		Animation lft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_left);
		Animation rgt = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_right);

		skin2.setAnimation(lft);
		skin4.setAnimation(lft);
		skin1.setAnimation(rgt);
		skin3.setAnimation(rgt);
		warn_textview = findViewById(R.id.txtwarning);
		Intent ii1 = getIntent();
		// Defaults to 0 if the extra is missing; it is final so the listeners below can capture it
		// and pass it on unchanged.
		final int genderId  =ii1.getIntExtra("genderid",0);
		backButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onBackPressed();

			}

		});
		skin1.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// The ad callbacks read this field only when the ad closes, so if two tones are
				// tapped in quick succession, the one tapped last is sent.
				skinIdApp=1;
				if(skinIdApp==0)
				{
					warn_textview.setVisibility(View.VISIBLE);
				}
				else
				{
					// Loads then shows the shared interstitial; both listener paths below start
					// Uper_And_Lower_Side with the same extras.
					startAppAd.loadAd();
					startAppAd.showAd(new AdDisplayListener() {
						@Override
						public void adHidden(Ad ad) {
							Intent ii1 = new Intent(Skin_Color_Activity.this, Uper_And_Lower_Side.class);
							ii1.putExtra("genderid",genderId);
							ii1.putExtra("skinid",skinIdApp);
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
							// Logs the StartApp error and reason, then goes on as if the ad had
							// been closed.
							Log.e("Startapp_error2","  "+ad.getErrorMessage());
							Log.e("Startapp_error3","  "+ad.getNotDisplayedReason());
							Intent ii1 = new Intent(Skin_Color_Activity.this, Uper_And_Lower_Side.class);
							ii1.putExtra("genderid",genderId);
							ii1.putExtra("skinid",skinIdApp);
							startActivity(ii1);
						}
					});

				}

			}
		});

		skin2.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				skinIdApp=2;
				if(skinIdApp==0)
				{
					warn_textview.setVisibility(View.VISIBLE);
				}
				else
				{
					startAppAd.loadAd();
					startAppAd.showAd(new AdDisplayListener() {
						@Override
						public void adHidden(Ad ad) {
							Intent ii1 = new Intent(Skin_Color_Activity.this, Uper_And_Lower_Side.class);
							ii1.putExtra("genderid",genderId);
							ii1.putExtra("skinid",skinIdApp);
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
							Intent ii1 = new Intent(Skin_Color_Activity.this, Uper_And_Lower_Side.class);
							ii1.putExtra("genderid",genderId);
							ii1.putExtra("skinid",skinIdApp);
							startActivity(ii1);
						}
					});

				}

			}
		});
		skin3.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {

				skinIdApp=3;
				if(skinIdApp==0)
				{
					warn_textview.setVisibility(View.VISIBLE);
				}
				else
				{
					startAppAd.loadAd();
					startAppAd.showAd(new AdDisplayListener() {
						@Override
						public void adHidden(Ad ad) {
							Intent ii1 = new Intent(Skin_Color_Activity.this, Uper_And_Lower_Side.class);
							ii1.putExtra("genderid",genderId);
							ii1.putExtra("skinid",skinIdApp);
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
							Intent ii1 = new Intent(Skin_Color_Activity.this, Uper_And_Lower_Side.class);
							ii1.putExtra("genderid",genderId);
							ii1.putExtra("skinid",skinIdApp);
							startActivity(ii1);
						}
					});

				}


			}
		});
		skin4.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {

				skinIdApp=4;
				if(skinIdApp==0)
				{
					warn_textview.setVisibility(View.VISIBLE);
				}
				else
				{
					startAppAd.loadAd();
					startAppAd.showAd(new AdDisplayListener() {
						@Override
						public void adHidden(Ad ad) {
							Intent ii1 = new Intent(Skin_Color_Activity.this, Uper_And_Lower_Side.class);
							ii1.putExtra("genderid",genderId);
							ii1.putExtra("skinid",skinIdApp);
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
							Intent ii1 = new Intent(Skin_Color_Activity.this, Uper_And_Lower_Side.class);
							ii1.putExtra("genderid",genderId);
							ii1.putExtra("skinid",skinIdApp);
							startActivity(ii1);
						}
					});

				}


			}
		});
		// Lets the user continue without a new tap once a tone has been chosen, and without
		// showing another ad.
		next_button.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {

				// With no tone picked the warning becomes visible and nothing opens; nothing here
				// hides the warning again.
				if(skinIdApp==0)
				{
					warn_textview.setVisibility(View.VISIBLE);
				}
				else
				{
					Intent ii1 = new Intent(Skin_Color_Activity.this, Uper_And_Lower_Side.class);
					ii1.putExtra("genderid",genderId);
					ii1.putExtra("skinid",skinIdApp);
					startActivity(ii1);
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	///////////////Back Button Code Start //////////////////////////////////////////////////////////
	public void onBackPressed(){
		// Lets StartApp handle the back press first, then super finishes this activity as usual.
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}
}
