/*
 * Each method casts primary or secondary to its own role's type, and kind is never checked. An
 * instance must therefore be used only for the role it was made for: getHandlerInstance for the
 * listener and notify methods, getPrefsInstance for the secure strings, and the constructor with a
 * StateListener as primary for the API answers.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.base.bean.BaseResult;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Three helpers under one name: the restore progress hub (primary: the main thread handler,
 * secondary: the registered RecoverCallbacks, told on the main thread), the encrypted device id
 * preferences, and the agreement signing answer (onStart signed, onStop failed).
 */
public final class MultiUseHelper<T> implements ApiResponseCallback<T> {
    private static final String SECURE_PREFS = "secure_prefs";
    private static final String KEY_ALIAS = "hnCloud_secure";
    /**
     * The shared hub is created lazily under the class lock and is never reset.
     */
    private static MultiUseHelper handlerInstance;

    public final int kind;
    public Object primary;
    public Object secondary;
    private final Context context;

    public MultiUseHelper(int kind, Object primary, Context context) {
        this.kind = kind;
        this.primary = primary;
        this.context = context;
    }

    /**
     * Synchronized so that two threads asking first get the same instance; the Handler is tied to
     * the main looper whichever thread calls.
     */
    public static synchronized MultiUseHelper getHandlerInstance() {
        if (handlerInstance == null) {
            handlerInstance = new MultiUseHelper(0, new Handler(Looper.getMainLooper()), null);
            handlerInstance.secondary = new ArrayList<RecoverCallback>();
        }
        return handlerInstance;
    }

    public static MultiUseHelper getPrefsInstance(Context context) {
        // Not cached: each call makes a new instance for the given context.
        return new MultiUseHelper(2, null, context);
    }

    public synchronized void addListener(RecoverCallback callback) {
        ((List<RecoverCallback>) secondary).add(callback);
    }

    public synchronized void removeListener(RecoverCallback callback) {
        ((List<RecoverCallback>) secondary).remove(callback);
    }

    /**
     * Holds the instance lock while posting, so listeners added or removed at the same moment
     * cannot disturb the loop. The callbacks themselves run later on the main thread, outside the
     * lock, and null entries are skipped.
     */
    private synchronized void post(Consumer<RecoverCallback> call) {
        for (RecoverCallback callback : (List<RecoverCallback>) secondary) {
            if (callback != null) {
                ((Handler) primary).post(() -> call.accept(callback));
            }
        }
    }

    public void notifyAppInfo(BaseAppInfo info) {
        post(callback -> callback.onAppInfo(info));
    }

    public void notifyListResult(List results) {
        post(callback -> callback.onResults(results));
    }

    public void notifyRecoverRecord(RecoverRecordInfo record) {
        post(callback -> callback.onRecordUpdated(record));
    }

    public String getSecureString(String key) {
        String stored = SpUtils.getString(context, SECURE_PREFS, key);
        // An absent or empty stored value returns an empty string without any decryption.
        return TextUtils.isEmpty(stored) ? "" : CryptoUtils2.INSTANCE.decryptString(KEY_ALIAS, stored);
    }

    public void putSecureString(String key, String value) {
        // Only the encrypted form is stored under SECURE_PREFS; getSecureString decrypts it with
        // the same alias.
        SpUtils.putString(context, SECURE_PREFS, key, CryptoUtils2.INSTANCE.encryptString(KEY_ALIAS, value));
    }

    public void removeString(String key) {
        SpUtils.remove(context, SECURE_PREFS, key);
    }

    @Override
    public void onResponse(ApiCall<T> call, ApiResponse<T> response) {
        // A body that is not a BaseResult counts as failure, the same as an unsuccessful result.
        BaseResult result = response.body instanceof BaseResult ? (BaseResult) response.body : null;
        if (result != null && result.isSuccessful()) {
            ((StateListener) primary).onStart();
        } else {
            ((StateListener) primary).onStop();
        }
    }

    @Override
    public void onFailure(ApiCall<T> call, Throwable t) {
        // A call that fails outright ends the same way as a refused answer: onStop.
        ShareCloudTools.logError("AmsUtil", "signProtocol failed: " + t);
        ((StateListener) primary).onStop();
    }
}
