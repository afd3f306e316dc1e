/*
 * Drives the app's real launch path under Robolectric and reports what the first page ended up
 * showing. The launcher class is looked up rather than named, and the main looper is idled in a
 * polling loop because Retrofit posts its callbacks there; only after the promo list is filled and
 * an install is recorded, or the wait runs out, does it print the view tree and render the
 * screenshot.
 */
package lorlavel.removerimage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adserver.AdSettingsServer;

import lorlavel.removerimage.AdvertiseMent.AdAppModel;
import lorlavel.removerimage.AdvertiseMent.Const_Url;
import lorlavel.removerimage.AdvertiseMent.Details_App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start example: does the host's part, as Android does on a launcher tap. It runs the
 * ad-settings server stand-in, points Const_Url.AdsUrl at it, resolves the launcher activity from
 * the manifest, starts it under Robolectric, prints what the first page shows and the promo apps it
 * loaded, and writes a screenshot to target/first_page.png.
 * Run: mvn -q test -Dtest=Start_App
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start_App {

    @Test
    public void start() throws Exception {
        AdSettingsServer server = new AdSettingsServer(AdSettingsServer.DATA);
        // Set before the activity starts, because onCreate builds the Retrofit client from AdsUrl.
        Const_Url.AdsUrl = server.url();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Asks the package manager for the launcher entry the manifest declares, the same intent a
        // launcher tap sends.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        System.out.println("Launcher activity: " + launch.getComponent().getClassName());
        // asSubclass fails early if the launcher class is not an Activity; setup() brings it to a
        // resumed, visible state.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Polls for up to 500 rounds of 10 ms, about five seconds; a timeout does not fail, so the
        // output then shows whatever had arrived.
        for (int i = 0; i < 500 && (Details_App.modelAdAppArrayList.isEmpty() || server.installs(packageName) == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Runs any callback posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("First page shows:");
        print(root);
        System.out.println("Ad network: " + Const_Url.isadd + ", installs reported: " + server.installs(packageName));
        System.out.println("Promo apps loaded:");
        for (AdAppModel app : Details_App.modelAdAppArrayList) {
            System.out.println("  " + app.getAppName() + " (" + app.getAppPackageName() + ")");
        }
        // Sized to the decor view; the NATIVE graphics mode on the class makes draw produce real
        // pixels.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        // The target directory must already exist, otherwise opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/first_page.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/first_page.png");
        server.stop();
    }

    /**
     * Walks the tree depth first and prints shown TextViews, which include buttons since Button
     * extends TextView.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
