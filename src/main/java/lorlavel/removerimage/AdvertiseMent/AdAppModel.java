/*
 * Holds one promoted app's name, icon and package name, set only in the constructor;
 * First_Page_Ads builds one per entry of the server's app list.
 */
package lorlavel.removerimage.AdvertiseMent;

/**
 * One promoted app from the ad-settings server's list.
 */
public class AdAppModel {
    private String appName;
    private String appIcon;
    private String appPackageName;

    public AdAppModel(String appName, String appIcon, String appPackageName) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appPackageName = appPackageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppPackageName() {
        return appPackageName;
    }
}
