package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;

import java.util.ArrayList;
import java.util.List;

/** Hands a running restore's record, app and list updates to the registered RecoverCallbacks on the main thread. */
public final class MultiUseHelper {
    private static final MultiUseHelper HANDLER = new MultiUseHelper();
    public final Object primary = new Handler(Looper.getMainLooper());
    public final Object secondary = new ArrayList<RecoverCallback>();

    public static MultiUseHelper getHandlerInstance() {
        return HANDLER;
    }

    public synchronized void addListener(RecoverCallback callback) {
        if (!((ArrayList) secondary).contains(callback)) {
            ((ArrayList) secondary).add(callback);
        }
    }

    public synchronized void removeListener(RecoverCallback callback) {
        ((ArrayList) secondary).remove(callback);
    }

    private synchronized void post(java.util.function.Consumer<RecoverCallback> call) {
        for (Object callback : (ArrayList) secondary) {
            if (callback != null) {
                ((Handler) primary).post(() -> call.accept((RecoverCallback) callback));
            }
        }
    }

    public void notifyAppInfo(BaseAppInfo info) {
        post(c -> c.onAppInfo(info));
    }

    public void notifyListResult(List list) {
        post(c -> c.onResults(list));
    }

    public void notifyRecoverRecord(RecoverRecordInfo record) {
        post(c -> c.onRecordUpdated(record));
    }
}
