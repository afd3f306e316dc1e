/*
 * Declares Retrofit calls that each POST the given package name as a form field to a path relative
 * to the base URL, returning the body as a String.
 */
package lorlavel.removerimage.AdvertiseMent.AppModelFiles;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds this interface by reflection, so shrinking must not strip or rename it.
 */
@Keep
public interface AppAdsService {
    @FormUrlEncoded
    @POST("sampledev/GetAppGrid.php")
    Call<String> getdata(@Field("packageName") String str);

    @FormUrlEncoded
    @POST("Adresponse/samplestudio/girlclothremover.json")
    Call<String> getad(@Field("packageName") String str);

    @FormUrlEncoded
    @POST("sampledev/SaveAppCount.php")
    Call<String> postdwn(@Field("packageName") String str);
}
