// Stand-in for Retrofit's Call under the name the app uses: wraps a real retrofit2.Call.
package ia;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class b_2<T> {
    public final Call<T> call;
    /** Runs the callbacks (the main looper in the app). */
    public final Executor callbackExecutor;

    public b_2(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    /** Enqueues the request; the result goes to callback on callbackExecutor. */
    public void t(d_2<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                T body = response.body();
                callbackExecutor.execute(() -> callback.b(b_2.this, new c0_2<>(body)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                callbackExecutor.execute(() -> callback.a(b_2.this, t));
            }
        });
    }
}
