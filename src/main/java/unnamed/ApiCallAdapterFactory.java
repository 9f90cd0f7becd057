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

/** Lets the service interfaces return ApiCall: each one runs a Retrofit call; enqueue answers on the callback executor. */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != ApiCall.class) {
            return null;
        }
        Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
        Executor executor = retrofit.callbackExecutor();
        return new CallAdapter<Object, ApiCall<Object>>() {
            @Override
            public Type responseType() {
                return body;
            }

            @Override
            public ApiCall<Object> adapt(Call<Object> call) {
                return new Wrapped<>(call, executor);
            }
        };
    }

    static final class Wrapped<T> implements ApiCall<T> {
        final Call<T> call;
        final Executor executor;

        Wrapped(Call<T> call, Executor executor) {
            this.call = call;
            this.executor = executor;
        }

        static <T> ApiResponse<T> of(Response<T> r) {
            return new ApiResponse<>(r.raw(), r.body(), r.errorBody());
        }

        @Override
        public ApiResponse<T> execute() throws IOException {
            return of(call.execute());
        }

        @Override
        public void enqueue(ApiResponseCallback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, Response<T> r) {
                    run(() -> callback.onResponse(Wrapped.this, of(r)));
                }

                @Override
                public void onFailure(Call<T> c, Throwable t) {
                    run(() -> callback.onFailure(Wrapped.this, t));
                }
            });
        }

        void run(Runnable r) {
            if (executor == null) {
                r.run();
            } else {
                executor.execute(r);
            }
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
            return new Wrapped<>(call.clone(), executor);
        }

        @Override
        public Request request() {
            return call.request();
        }
    }
}
