/*
 * Checks the screens' Facebook branch by setting Const_Url.isadd directly and starting each screen
 * through ScreensTest.start with the gender and skin ids from ScreensTest.ids.
 */
package lorlavel.removerimage;

import static lorlavel.removerimage.ScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import lorlavel.removerimage.AdvertiseMent.Const_Url;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Facebook ad path, taken when the ad settings say "facebook". */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    @After
    public void startApp() {
        // isadd is static and outlives each test, so it is reset to the empty value after every
        // one.
        Const_Url.isadd = "";
    }

    @Test
    public void aFailedNativeAdHidesTheAreaWithTheShimmerStopped() {
        // The assertions below expect the Facebook area for this capitalized value too.
        Const_Url.isadd = "Facebook";
        Uper_And_Lower_Side screen = start(Uper_And_Lower_Side.class, ScreensTest.ids(2, 3));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.admob_scroll_native).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.start_scroll_native).getVisibility());
        // In the test environment the native request fails, so FB_Template's error path hides
        // liii_native and leaves the shimmer stopped.
        assertEquals(View.GONE, screen.findViewById(R.id.liii_native).getVisibility());
        assertFalse(((ShimmerFrameLayout) screen.findViewById(R.id.shimer_native)).isAnimationStarted());
    }

    @Test
    public void frontWithNoLoadedInterstitialOpensChooseImage() {
        // Both the Facebook value and the empty one must lead straight to Choose_Image when no
        // interstitial has loaded.
        for (String network : new String[] {"facebook", ""}) {
            Const_Url.isadd = network;
            Front_And_Back_Side screen = start(Front_And_Back_Side.class, ScreensTest.ids(1, 2));
            screen.findViewById(R.id.btnfront).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(Choose_Image.class.getName(), next.getComponent().getClassName());
            // The front button sends frontbackid 1, and ids(1, 2) supplies genderid 1 and skinid
            // 2.
            assertEquals(1, next.getIntExtra("frontbackid", 0));
            assertEquals(1, next.getIntExtra("genderid", 0));
            assertEquals(2, next.getIntExtra("skinid", 0));
        }
    }
}
