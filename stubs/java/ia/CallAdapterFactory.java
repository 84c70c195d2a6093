// Stand-in for Retrofit's call adapter of the app's build: backs a method returning b_2<X> with a
// retrofit2.Call<X>.
package ia;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class CallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != b_2.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("b_2 return type must be parameterized as b_2<Foo>");
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // Retrofit's own executor when the build sets one, else the main looper.
        Executor configured = retrofit.callbackExecutor();
        Executor executor = configured != null ? configured
                : command -> new Handler(Looper.getMainLooper()).post(command);
        return new CallAdapter<Object, b_2<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public b_2<Object> adapt(Call<Object> call) {
                return new b_2<>(call, executor);
            }
        };
    }
}
