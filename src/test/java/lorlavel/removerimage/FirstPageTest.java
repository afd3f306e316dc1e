/*
 * Runs First_Page_Ads against a local AdSettingsServer whose URL is put into Const_Url.AdsUrl,
 * then waits for the posted Retrofit callbacks by idling the main looper. Because the settings and
 * promo list live in statics, @Before resets them and each test builds its own server through
 * serve; later tests use the list the first page filled to check the exit page and the gender
 * banner.
 */
package lorlavel.removerimage;

import static lorlavel.removerimage.ScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import adserver.AdSettingsServer;

import androidx.recyclerview.widget.RecyclerView;

import lorlavel.removerimage.AdvertiseMent.AdAppModel;
import lorlavel.removerimage.AdvertiseMent.App_PolicyPage;
import lorlavel.removerimage.AdvertiseMent.Const_Url;
import lorlavel.removerimage.AdvertiseMent.Details_App;
import lorlavel.removerimage.AdvertiseMent.Exit_Page;
import lorlavel.removerimage.AdvertiseMent.First_Page_Ads;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** The first page with the ad-settings server stand-in, and the screens that show its promo list. */
@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {
    AdSettingsServer server;

    @Before
    public void defaults() {
        // Statics keep values across tests in one JVM, so each test starts from the empty or
        // default settings.
        Const_Url.isadd = "";
        Const_Url.isshow = true;
        Details_App.fb_native1 = "";
        Details_App.Appbannerpackage = "";
        Details_App.modelAdAppArrayList.clear();
        First_Page_Ads.jsonArray = new JSONArray();
        First_Page_Ads.pkgapp2 = "";
    }

    @After
    public void stop() {
        server.stop();
    }

    void serve(Path data) throws Exception {
        server = new AdSettingsServer(data);
        // Must happen before the first page starts, since its onCreate reads AdsUrl.
        Const_Url.AdsUrl = server.url();
    }

    /**
     * Idles the main looper and sleeps 10 ms per round, up to 500 rounds or about five seconds,
     * then asserts the condition so a timeout fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void firstPageLoadsSettingsAndListAndReportsTheInstallOnce() throws Exception {
        serve(AdSettingsServer.DATA);
        First_Page_Ads first = start(First_Page_Ads.class, new Intent());
        String pkg = first.getPackageName();
        // Waits for all four effects of one launch: one install, three apps, a non-empty network
        // name and the stored flag.
        waitFor(() -> server.installs(pkg) == 1 && Details_App.modelAdAppArrayList.size() == 3 && !Const_Url.isadd.isEmpty()
                && first.getSharedPreferences("pref", 0).getBoolean("postdwn", false));
        assertEquals("startapp", Const_Url.isadd);
        assertEquals("100000000000001_100000000000003", Details_App.fb_native1);
        assertEquals("example.promo.photoeditor", First_Page_Ads.pkgapp2);
        assertEquals(3, First_Page_Ads.jsonArray.length());
        assertEquals("Face Changer", Details_App.modelAdAppArrayList.get(1).getAppName());
        assertEquals(server.url() + "icons/app2.png", Details_App.modelAdAppArrayList.get(1).getAppIcon());

        // Clears the two markers so the wait below can only pass on fresh answers from the second
        // launch.
        Const_Url.isadd = "";
        Details_App.modelAdAppArrayList.clear();
        start(First_Page_Ads.class, new Intent());
        waitFor(() -> !Const_Url.isadd.isEmpty() && Details_App.modelAdAppArrayList.size() == 3);
        // Extra time for a second install report to arrive if one were sent; the stored flag
        // should keep the count at 1.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.installs(pkg));
        assertEquals(3, Details_App.modelAdAppArrayList.size());
    }

    @Test
    public void anErrorOrBadJsonKeepsTheDefaults() throws Exception {
        Path bad = Files.createTempDirectory("bad");
        Files.createDirectory(bad.resolve("settings"));
        // Neither file gives the first page what it needs: the settings lack a closing brace and
        // hold an unquoted value, and the single app lacks app_icon and package_name.
        Files.write(bad.resolve("settings/lorlavel.removerimage.json"), "{\"isadd\": facebook".getBytes());
        Files.write(bad.resolve("apps.json"), "[{\"app_name\": \"x\"}]".getBytes());
        // The empty directory gives no data and the bad one gives unparsable data; both must leave
        // the defaults.
        for (Path data : new Path[] {Files.createTempDirectory("empty"), bad}) {
            ShadowLog.reset();
            serve(data);
            First_Page_Ads first = start(First_Page_Ads.class, new Intent());
            // Each callback logs exactly once under its tag on either kind of failure, so one
            // entry per tag marks both requests as done.
            waitFor(() -> ShadowLog.getLogsForTag("getad").size() == 1 && ShadowLog.getLogsForTag("getdata").size() == 1);
            assertEquals("", Const_Url.isadd);
            assertEquals(0, First_Page_Ads.jsonArray.length());
            assertTrue(Details_App.modelAdAppArrayList.isEmpty());
            server.stop();
        }
    }

    @Test
    public void withoutNetworkFirstPageAsksNothingAndItsButtonsAndBackWork() throws Exception {
        serve(AdSettingsServer.DATA);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Marks the default network inactive, so the first page's network check fails and no
        // request is sent.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        First_Page_Ads first = start(First_Page_Ads.class, new Intent());
        // Gives a wrongly sent request time to reach the server before checking that none did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.installs(first.getPackageName()));
        assertEquals("", Const_Url.isadd);
        first.findViewById(R.id.btnstart).performClick();
        assertEquals(App_Introduction_Page.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        first.findViewById(R.id.btnprivacy).performClick();
        assertEquals(App_PolicyPage.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        first.findViewById(R.id.btnmore).performClick();
        assertEquals(Const_Url.MoreApp, shadowOf(first).getNextStartedActivity().getDataString());
        first.onBackPressed();
        assertEquals(Exit_Page.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Back opens the exit page and finishes the first page.
        assertTrue(first.isFinishing());
    }

    @Test
    public void exitPageListsPromoAppsAndARowOpensItsPage() throws Exception {
        serve(AdSettingsServer.DATA);
        start(First_Page_Ads.class, new Intent());
        // The exit page reads the shared list, so it must be filled before the page starts.
        waitFor(() -> Details_App.modelAdAppArrayList.size() == 3);
        Exit_Page exit = start(Exit_Page.class, new Intent());
        RecyclerView list = exit.findViewById(R.id.recycle_view_exit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        assertEquals("Cartoon Maker", ((TextView) list.getChildAt(2).findViewById(R.id.txtname)).getText().toString());
        list.getChildAt(2).performClick();
        // The exit page opens an http Play Store address for the row's package.
        assertEquals("http://play.google.com/store/apps/details?id=example.promo.cartoonmaker",
                shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void genderBannerShowsAPromoAppAfterFourSecondsAndOpensIt() throws Exception {
        serve(AdSettingsServer.DATA);
        start(First_Page_Ads.class, new Intent());
        // pkgapp2 is needed too, because localAd2 below opens that package.
        waitFor(() -> Details_App.modelAdAppArrayList.size() == 3 && !First_Page_Ads.pkgapp2.isEmpty());
        Select_Gender gender = start(Select_Gender.class, new Intent());
        TextView banner = gender.findViewById(R.id.adtxt1);
        // The banner starts empty and is filled later from the promo list.
        assertEquals("", banner.getText().toString());
        waitFor(() -> banner.getText().length() > 0);
        // Finds which promo app the banner chose by matching its name.
        AdAppModel shown = null;
        for (AdAppModel app : Details_App.modelAdAppArrayList) {
            if (app.getAppName().equals(banner.getText().toString())) {
                shown = app;
            }
        }
        ((android.view.View) banner.getParent()).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + shown.getAppPackageName(),
                shadowOf(gender).getNextStartedActivity().getDataString());
        // Expected to open the settings' banner package, held in pkgapp2.
        gender.localAd2(banner);
        assertEquals("https://play.google.com/store/apps/details?id=example.promo.photoeditor",
                shadowOf(gender).getNextStartedActivity().getDataString());
        gender.onBackPressed();
        assertEquals(First_Page_Ads.class.getName(), shadowOf(gender).getNextStartedActivity().getComponent().getClassName());
    }
}
