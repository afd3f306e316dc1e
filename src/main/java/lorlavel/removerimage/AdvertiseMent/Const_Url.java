package lorlavel.removerimage.AdvertiseMent;

public class Const_Url {
    public static String MoreApp = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

    /**
     * Picks the ad network: "facebook" in any case selects Facebook, and anything else selects
     * StartApp.
     */
    public static String isadd = "";
    public static Boolean isshow = true;

}
