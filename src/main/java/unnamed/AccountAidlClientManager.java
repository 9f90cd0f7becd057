package unnamed;

import android.content.Context;
import android.os.IBinder;

/**
 * Client of the account app's service; keeps the binder it was given until a timeout clears it.
 */
public class AccountAidlClientManager extends AidlClientManager {
    public IBinder remoteService;
    public AccountAidlServiceProxy accountAidlService;

    public AccountAidlClientManager(Context context) {
        super(context);
    }

    @Override
    public void onBinderConnected(IBinder iBinder) {
        synchronized (taskQueue) {
            remoteService = iBinder;
            accountAidlService = new AccountAidlServiceProxy(iBinder);
        }
    }

    private static AccountAidlClientManager instance;

    /** One client per process; the first caller's context (its application context) is kept. */
    public static synchronized AccountAidlClientManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountAidlClientManager(context);
        }
        return instance;
    }
}
