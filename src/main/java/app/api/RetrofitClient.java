package app.api;

import android.os.Handler;
import android.os.Looper;

import com.prisanex.christianwallpaper.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the whole app, on the base URL that Constant.baseAppUrl() gives.
 */
public final class RetrofitClient {
    /** Created on first use; a test may clear it to pick up a new base URL. */
    public static RetrofitClient instance;
    public final ImageApi api;

    private RetrofitClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.baseAppUrl())
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as on Android.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        api = retrofit.create(ImageApi.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public ImageApi getApi() {
        return api;
    }
}
