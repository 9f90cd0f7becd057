package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * One class, several roles picked by the constructor: a call's callback that hands results to
 * the call's executor (call, callback), a category click opening the browse screen (5, holder,
 * list view), a Gson body converter (8, gson, adapter), a key pair (10, first, second), the
 * shared GRS settings (getInstance) and a plain holder of what it wraps.
 */
public final class CallbackWrapper implements ApiResponseCallback, OnCategoryClickListener, BodyConverter, LoginCallback {
    public static CallbackWrapper instance;
    public Context context;
    public ItemList grsConfig;
    public int role;
    public ExecutorCallWrapper call;
    public Object keyFirst;
    public Object keySecond;

    public CallbackWrapper(int role, Object first, Object second) {
        this.role = role;
        this.keyFirst = first;
        this.keySecond = second;
    }

    public CallbackWrapper(ExecutorCallWrapper call, ApiResponseCallback callback) {
        this(0, call, callback);
        this.call = call;
    }

    public CallbackWrapper(Object source, int role) {
        this(role, source, null);
    }

    public CallbackWrapper(Object source) {
        this(-1, source, null);
    }

    public static synchronized CallbackWrapper getInstance() {
        if (instance == null) {
            instance = new CallbackWrapper(null);
        }
        return instance;
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        this.call.callbackExecutor.execute(new DispatchRunnable(this, keySecond, 3, response));
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        this.call.callbackExecutor.execute(new DispatchRunnable(this, keySecond, 4, t));
    }

    @Override
    public void onItemClick(DriveCategoryItem item) {
        DriveBrowseLauncher.start(((View) keySecond).getContext(), item.getCategoryId());
    }

    @Override
    public Object convert(Object value) {
        ResponseBody body = (ResponseBody) value;
        try {
            return ((TypeAdapter) keySecond).read(((Gson) keyFirst).newJsonReader(body.charStream()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            body.close();
        }
    }

    /** Role 7 (action callback, session): the user info completes the sign-in result. */
    @Override
    public void onSuccess(Bundle bundle) {
        new DispatchRunnable(keyFirst, keySecond, 11, bundle.getParcelable("userInfo")).run();
    }

    @Override
    public void onFailure(ErrorStatus errorStatus) {
        ((CloudAccountSession) keySecond).logOut((ActionCallback) keyFirst);
    }
}
