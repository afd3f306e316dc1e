/*
 * Drives the app's picker screens, ad slots, exit flow and policy page under Robolectric. Each
 * test builds an activity through start, clicks its views, and then reads what followed from
 * shadows: the next started Intent, a background's resource id, a view's visibility or the latest
 * dialog. Native ad slots are filled from the static list in StartAppNativeAd. giveAds sets what
 * every later load receives, and an empty list makes the load fail, so the slot shows an error
 * text. texts flattens a slot into one string for comparison, and Details is a fixed ad with
 * rating 4.5.
 */
package lorlavel.removerimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorlavel.removerimage.AdvertiseMent.App_PolicyPage;
import lorlavel.removerimage.AdvertiseMent.Exit_Page;
import lorlavel.removerimage.AdvertiseMent.First_Page_Ads;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The picker screens, the native ad slots, the exit flow and the policy page. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and respond
     * to clicks before the test touches them.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The two extra keys must match the ones the screens read; ids(1, 4), for example, gives
     * genderid 1 and skinid 4, which the body screen then passes on unchanged.
     */
    static Intent ids(int genderid, int skinid) {
        return new Intent().putExtra("genderid", genderid).putExtra("skinid", skinid);
    }

    /**
     * Reads the resource id the background drawable was created from, so a test can compare it
     * with R.drawable values; this only works for backgrounds built from a resource.
     */
    static int resourceOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * The given list is static, so without this reset ads handed over in one test would reach
     * every load in later tests.
     */
    @After
    public void noAds() {
        StartAppNativeAd.giveAds(new ArrayList<NativeAdDetails>());
    }

    /**
     * The male button sends genderid 1 and the female button sends 2; in each case the clicked
     * button's background switches to its _2 drawable.
     */
    @Test
    public void genderButtonsOpenSkinToneWithTheirId() throws Exception {
        Select_Gender male = start(Select_Gender.class, new Intent());
        male.findViewById(R.id.btnmale).performClick();
        assertEquals(R.drawable.male_2, resourceOf(male.findViewById(R.id.btnmale)));
        Intent next = shadowOf(male).getNextStartedActivity();
        assertEquals(Skin_Color_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("genderid", 0));

        Select_Gender female = start(Select_Gender.class, new Intent());
        female.findViewById(R.id.btnfemale).performClick();
        assertEquals(2, shadowOf(female).getNextStartedActivity().getIntExtra("genderid", 0));
        assertEquals(R.drawable.female_2, resourceOf(female.findViewById(R.id.btnfemale)));
        assertTrue(female.isFinishing());

        // Destroys a fresh screen, then waits up to 2 seconds for thread1, checking that the
        // thread ends once the activity is gone.
        Select_Gender left = Robolectric.buildActivity(Select_Gender.class).setup().destroy().get();
        left.thread1.join(2000);
        assertTrue(!left.thread1.isAlive());
    }

    @Test
    public void skinToneOpensBodyScreenAndNextWithoutToneWarns() {
        // Pressing Next before a tone is picked only shows the warning, and no activity starts.
        Skin_Color_Activity screen = start(Skin_Color_Activity.class, new Intent().putExtra("genderid", 2));
        screen.findViewById(R.id.btnnext).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtwarning).getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Picking a tone starts the body screen at once, with the tone's number as skinid: skin3
        // gives 3. A later Next reuses that stored 3.
        screen.findViewById(R.id.skin3).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uper_And_Lower_Side.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("genderid", 0));
        assertEquals(3, next.getIntExtra("skinid", 0));
        screen.findViewById(R.id.btnnext).performClick();
        assertEquals(3, shadowOf(screen).getNextStartedActivity().getIntExtra("skinid", 0));
    }

    @Test
    public void bodyScreenShowsGenderedPicturesAndOpensFrontBack() {
        Uper_And_Lower_Side boy = start(Uper_And_Lower_Side.class, ids(1, 4));
        assertEquals(R.drawable.uper_body_m, resourceOf(boy.findViewById(R.id.btnupper)));
        assertEquals(R.drawable.lower_body_m, resourceOf(boy.findViewById(R.id.btnlower)));
        // As on the tone screen, Next before upper or lower is chosen shows the warning and starts
        // nothing.
        boy.findViewById(R.id.btnnext).performClick();
        assertEquals(View.VISIBLE, boy.findViewById(R.id.txtwarning).getVisibility());
        assertNull(shadowOf(boy).getNextStartedActivity());
        boy.findViewById(R.id.btnlower).performClick();
        Intent next = shadowOf(boy).getNextStartedActivity();
        assertEquals(Front_And_Back_Side.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("genderid", 0));
        assertEquals(4, next.getIntExtra("skinid", 0));

        Uper_And_Lower_Side girl = start(Uper_And_Lower_Side.class, ids(2, 1));
        assertEquals(R.drawable.uper_body_f, resourceOf(girl.findViewById(R.id.btnupper)));
        Front_And_Back_Side sides = start(Front_And_Back_Side.class, ids(2, 1));
        assertEquals(R.drawable.back_body_f, resourceOf(sides.findViewById(R.id.btnbacks)));
        sides.findViewById(R.id.btnnext).performClick();
        assertEquals(View.VISIBLE, sides.findViewById(R.id.txtwarning).getVisibility());
    }

    @Test
    public void nativeSlotShowsTheFirstAdOrTheError() {
        // No ads are given here, so the load fails: the slot holds only the error text, and
        // admob_scroll_native is GONE.
        Uper_And_Lower_Side none = start(Uper_And_Lower_Side.class, ids(1, 1));
        assertEquals("Error while loading Native Ad", texts(none.findViewById(R.id.nativeAdLayout)));
        assertEquals(View.GONE, none.findViewById(R.id.admob_scroll_native).getVisibility());

        ArrayList<NativeAdDetails> ads = new ArrayList<>();
        ads.add(new Details("Puzzle Game"));
        ads.add(new Details("Second"));
        // With two ads given, only the first is shown, as its title and its rating, each with a
        // label and joined by texts into "Title: Puzzle Game|Rating: 4.5".
        StartAppNativeAd.giveAds(ads);
        Uper_And_Lower_Side one = start(Uper_And_Lower_Side.class, ids(1, 1));
        assertEquals("Title: Puzzle Game|Rating: 4.5", texts(one.findViewById(R.id.nativeAdLayout)));
        // The small slot on the gender screen is filled from the same first ad.
        Select_Gender gender = start(Select_Gender.class, new Intent());
        assertEquals("Title: Puzzle Game|Rating: 4.5", texts(gender.findViewById(R.id.nativeAdLayout_small)));
    }

    @Test
    public void exitFlowLeadsThroughPromoAndRateDialogsToThankYou() {
        // "No" opens First_Page_Ads and stores "0" under "last" in the "pref" preferences.
        Exit_Page no = start(Exit_Page.class, new Intent());
        no.findViewById(R.id.btn_no).performClick();
        assertEquals(First_Page_Ads.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", no.getSharedPreferences("pref", 0).getString("last", null));

        Exit_Page exit = start(Exit_Page.class, new Intent());
        // Back shows a promo dialog. Declining it closes the dialog and opens a rate dialog, whose
        // small slot shows the error text because no ads were given.
        exit.onBackPressed();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        promo.findViewById(R.id.declineButton).performClick();
        assertTrue(!promo.isShowing());
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("Error while loading Native Ad", texts(rate.findViewById(R.id.nativeAdLayout_small)));
        // Accept opens the store page for this app's package. A following decline opens
        // Thankyou_Page and stores "1" under "last".
        rate.findViewById(R.id.acceptButton).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=lorlavel.removerimage",
                shadowOf(exit).getNextStartedActivity().getDataString());
        rate.findViewById(R.id.declineButton).performClick();
        assertEquals(Thankyou_Page.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", exit.getSharedPreferences("pref", 0).getString("last", null));
    }

    @Test
    public void policyPageLoadsAndAlertsOnError() {
        App_PolicyPage page = start(App_PolicyPage.class, new Intent());
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://policy-pages.example/2018/09/policy.html", shadowOf(web).getLastLoadedUrl());
        // Calls the client's error callback directly with code -2; the alert must show the
        // description string unchanged.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "http://x");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(alert).getMessage().toString());
    }

    /** The texts of the TextViews under view, joined by "|". */
    static String texts(View view) {
        // A TextView is a leaf, so its text is returned as it is, even when empty; the caller
        // drops empty results.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        ArrayList<String> texts = new ArrayList<>();
        // The instanceof test sits in the loop condition, so a view that is neither text nor group
        // yields "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // Empty results are skipped, so views without text add no stray "|" separators.
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return String.join("|", texts);
    }

    /**
     * A fixed native ad for the slot tests: it returns the given title, a rating of 4.5 and a 4x4
     * bitmap, and registering it for interaction does nothing.
     */
    static class Details implements NativeAdDetails {
        final String title;

        Details(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public float getRating() {
            return 4.5f;
        }

        public Bitmap getImageBitmap() {
            return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        }

        public void registerViewForInteraction(View view) {
        }
    }
}
