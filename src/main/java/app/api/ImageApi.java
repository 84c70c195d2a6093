package app.api;

import com.prisanex.christianwallpaper.models.AdsModel;
import com.prisanex.christianwallpaper.models.ImageMainModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The wallpaper API: app and ad settings, pages of images and images by tag.
 */
public interface ImageApi {

    /** App info and ad settings of the given package. */
    @GET("app_info")
    Call<AdsModel> getAppInfo(@Query("package_name") String packageName);

    /** One page of images, newest first. */
    @GET("images")
    Call<ImageMainModel> getImages(@Query("page") String page, @Query("limit") String limit,
            @Query("orientation") String orientation, @Query("filter") String filter);

    /** The images that carry the given tag. */
    @GET("search_tag")
    Call<ImageMainModel> getSearchTagImages(@Query("tag") String tag,
            @Query("orientation") String orientation, @Query("filter") String filter);
}
