package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.hihonor.iap.sdk.ipc.HonorApiAvailability;
import com.hihonor.iap.sdk.tasks.Task;
import com.hihonor.iap.sdk.tasks.task.TaskApiCall;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends IAP calls to the IAP core service: one manager (and connection) per core service, all on one
 * handler thread. A call waits in its manager's queue until the connection is up.
 */
public final class HonorApiClient {
    public static final HonorApiClient instance = new HonorApiClient();
    public final Handler handler;
    public final Map<StringKey, HonorApiManager> managers = new ConcurrentHashMap<>();

    private HonorApiClient() {
        HandlerThread thread = new HandlerThread("HonorApiClient");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public Task execute(TaskApiCall call) {
        Context context = CommonUtils4.context;
        handler.post(() -> {
            StringKey key = new StringKey(HonorApiAvailability.findPurchaseService(context).getPackageName());
            HonorApiManager manager = managers.get(key);
            if (manager == null) {
                manager = new HonorApiManager(this, context, key);
                managers.put(key, manager);
            }
            if (manager.connection.isConnected()) {
                manager.sendCall(call);
            } else {
                manager.queuedCalls.add(call);
                manager.connection.connect();
            }
        });
        return call.getTask();
    }
}
