package lorlavel.removerimage.AdvertiseMent;

public class Const_Url {
    public static String MoreApp = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
    /**
     * Base address of the ad-settings server behind AppAdsService; runs and tests point it at the
     * stand-in server on this machine.
     */
    public static String AdsUrl = "http://ad-settings.example/";

    /**
     * Picks the ad network: "facebook" in any case selects Facebook, and anything else selects
     * StartApp.
     */
    public static String isadd = "";
    public static Boolean isshow = true;

}
