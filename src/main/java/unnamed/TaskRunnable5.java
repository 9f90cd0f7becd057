/*
 * Single Runnable that performs one of many unrelated deferred calls, chosen by action. The target
 * and argument are cast to the types that action needs, so a caller pairing an action with the
 * wrong objects gets a ClassCastException only when run executes. Actions 0 to 2 call a
 * RecoverCallback, the rest reach HTTP, font, lock, UI and toast code, and actions 6 and 8 call
 * private library methods by reflection.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.core.content.res.ResourcesCompat;
import androidx.room.TransactionExecutor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;

import com.hihonor.android.hncloud.lock.LockRecord;
import com.hihonor.android.hncloud.lock.SyncLockManager;
import com.hihonor.android.hncloud.wlan.WlanSyncController;
import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.dorbebex.updater.upsdk.api.InteractionCallback;
import com.dorbebex.updater.upsdk.UpdateSdkImpl;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class TaskRunnable5 implements Runnable {
    public final int action;
    /**
     * Untyped; what target and argument must be depends entirely on action.
     */
    public final Object target;
    public final Object argument;

    public TaskRunnable5(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((RecoverCallback) this.target).onRecordUpdated((RecoverRecordInfo) this.argument);
                return;
            case 1:
                ((RecoverCallback) this.target).onResults((List) this.argument);
                return;
            case 2:
                ((RecoverCallback) this.target).onAppInfo((BaseAppInfo) this.argument);
                return;
            case 3: {
                OkHttpClient client = (OkHttpClient) this.target;
                Request request = (Request) this.argument;
                try {
                    // Runs the request on the current thread and closes the response so its
                    // connection is released; the body is never read and an IOException ends the
                    // run without rethrowing.
                    client.newCall(request).execute().close();
                } catch (IOException e) {
                    e.getMessage();
                }
                return;
            }
            case 4:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 5:
                ((SyncLockManager) this.target).runRenewLock((LockRecord) this.argument);
                return;
            case 6:
                // Static method, so the receiver is null; target and argument fill its TimeLimiter
                // and StartStopToken parameters in that order.
                invokeHidden(TimeLimiter.class, "track$lambda$0", null, new Class<?>[]{TimeLimiter.class, StartStopToken.class}, this.target, this.argument);
                return;
            case 7:
                // The finally lets the executor start its next queued task even when this one
                // throws.
                try {
                    ((Runnable) this.target).run();
                } finally {
                    ((TransactionExecutor) this.argument).scheduleNext();
                }
                return;
            case 8:
                // Instance method called on target, with argument as its single Uri parameter.
                invokeHidden(TrustedWebActivityServiceConnectionPool.class, "lambda$connect$0", this.target, new Class<?>[]{Uri.class}, this.argument);
                return;
            case 9:
                ((WlanSyncController) this.target).realDeleteAll((Context) this.argument);
                return;
            case 10:
                GetIntentTask.deliverError((GetIntentTask) this.target, (ErrorStatus) this.argument);
                return;
            case 11:
                ((ImageView) this.target).setImageBitmap((Bitmap) this.argument);
                return;
            case 12:
                GetIntentTask.deliverIntent((GetIntentTask) this.target, (Intent) this.argument);
                return;
            case 13:
                BaseTask.deliverError((BaseTask) this.target, (ErrorStatus) this.argument);
                return;
            case 14:
                UpdateSdkImpl.notifyToast((InteractionCallback) this.target, (String) this.argument);
                return;
            case 15:
                com.dorbebex.updater.upsdk.j.e.f((WeakReference) this.target, (Drawable) this.argument);
                return;
            default:
                // Every action outside 0 to 15 lands here and shows a toast from a Context and a
                // String.
                com.dorbebex.updater.upsdk.utils.ToastUtils2.showToast((Context) this.target, (String) this.argument);
                return;
        }
    }

    /** Runs a served library's private lambda body, which this class stood for. */
    private static void invokeHidden(Class<?> cls, String name, Object receiver, Class<?>[] types, Object... args) {
        try {
            // getDeclaredMethod looks only in the given class, private members included; lookup
            // and access failures, and exceptions thrown by the method itself, which arrive as
            // InvocationTargetException, all end up wrapped in IllegalStateException.
            Method method = cls.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(receiver, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
