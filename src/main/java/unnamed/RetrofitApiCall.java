package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** A service method's ApiCall, run by Retrofit's call; callbacks go to Retrofit's callback executor. */
public final class RetrofitApiCall<T> implements ApiCall<T> {
    private final Call<T> call;
    private final Executor executor;

    RetrofitApiCall(Call<T> call, Executor executor) {
        this.call = call;
        this.executor = executor;
    }

    private static <T> ApiResponse<T> wrap(Response<T> r) {
        return new ApiResponse<>(r.raw(), r.body(), r.errorBody());
    }

    @Override
    public ApiResponse<T> execute() throws IOException {
        return wrap(call.execute());
    }

    @Override
    public void enqueue(Callback2<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> r) {
                executor.execute(() -> callback.onResponse(RetrofitApiCall.this, wrap(r)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                executor.execute(() -> callback.onFailure(RetrofitApiCall.this, t));
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public ApiCall<T> clone() {
        return new RetrofitApiCall<>(call.clone(), executor);
    }

    @Override
    public Request request() {
        return call.request();
    }

    /** Lets service methods return ApiCall. */
    public static final class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(type) != ApiCall.class) {
                return null;
            }
            Type body = getParameterUpperBound(0, (ParameterizedType) type);
            Executor executor = retrofit.callbackExecutor() != null ? retrofit.callbackExecutor() : Runnable::run;
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> c) {
                    return new RetrofitApiCall<>(c, executor);
                }
            };
        }
    }
}
