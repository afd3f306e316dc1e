/*
 * Holds app-wide ad settings in static fields that other screens read directly, such as the promo
 * app list Exit_Page hands to its adapter and the full-banner icon and package its promo dialog
 * uses. It also offers a connectivity check.
 */
package lorlavel.removerimage.AdvertiseMent;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class Details_App {

    public static ArrayList<AdAppModel> modelAdAppArrayList = new ArrayList<>();

    public static String startappid = "";
    public static String fb_inter1 = "";
    public static String fb_native1 = "";
    public static String fb_banner1 = "";

    public static String banner_icon = "";
    public static String Appbannerpackage = "";

    public static String bannerfull_icon = "";
    public static String Appbannerfullpackage = "";

    public static String ismoread = "";

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED; a missing
     * ConnectivityManager or a null array gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo[] netInf = cm.getAllNetworkInfo();
        if (netInf != null)
            for (int i = 0; i < netInf.length; i++)
                if (netInf[i].getState() == NetworkInfo.State.CONNECTED)
                    return true;
        return false;
    }
}
