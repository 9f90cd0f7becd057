package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.core.entity.FeatureType;
import com.hihonor.cloudservice.core.entity.SupportFeatureState;
import com.hihonor.honorid.core.data.HonorAccount;

import java.util.ArrayList;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Account app checks: SDK set-up, feature support, login query, login broadcast and the signed-in accounts. */
public final class HonorAccountHelper {
    public static final Object lock = new Object();
    // The login result receiver a sign-in page registered, if any.
    public static BroadcastReceiver receiver;

    public static void init(Context context) {
        synchronized (lock) {
            ContextHolder.init(context);
        }
    }

    /** Not installed, or supported once the account app reaches the feature's first version. */
    public static SupportFeatureState getSupportState(Context context, FeatureType type) {
        if (!BackupUtils2.isHonorIdInstalled(context)) {
            return SupportFeatureState.HNID_NOT_INSTALLED;
        }
        long min = type == FeatureType.REAL_NAME_VERIFY ? 60100311L : 60300360L;
        return AppUtils.getAppVersionCode(context, "com.hihonor.id") >= min ? SupportFeatureState.HNID_IS_SUPPORT : SupportFeatureState.HNID_NOT_SUPPORT;
    }

    /** Asks the account app's provider for the login state; a 3 s wait answers timeout() instead. */
    public static void queryLoginStatus(Context context, TimeoutCallback callback) {
        SDKAccountManager manager = SDKAccountManager.getInstance(context);
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean timedOut = new AtomicBoolean(false);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) ThreadPoolProvider.getExecutor();
        executor.execute(new LoginTimeoutTask(manager, latch, 3, timedOut, callback, context));
        executor.execute(new AccountLoginChecker(manager, context, latch, timedOut, callback));
    }

    /** Tells this app's receivers that a login broadcast arrived. */
    public static void sendLoginBroadcast(Context context, Bundle bundle) {
        context.sendBroadcast(new Intent("LoginBroadcastReceiver").setPackage(context.getPackageName()).putExtras(bundle));
    }

    public static void unregisterReceiver(Activity activity) {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /** The cached account, else those in the accounts file. */
    public static CloudAccount[] getCloudAccounts(Context context) {
        HonorAccount cached = RemoteConfigFetcher.getInstance(context).getAccountFromCache();
        ArrayList accounts = cached != null ? new ArrayList() : CommonUtils2.readAccountsFromXml(context);
        if (cached != null) {
            accounts.add(cached);
        }
        CloudAccount[] result = new CloudAccount[accounts.size()];
        for (int i = 0; i < result.length; i++) {
            HonorAccount a = (HonorAccount) accounts.get(i);
            CloudAccount c = result[i] = new CloudAccount();
            c.accountName = a.c();
            c.userId = a.x();
            c.serviceToken = a.u();
            c.deviceId = a.f();
            c.deviceType = a.g();
            c.siteId = a.s();
            c.countryCode = a.q();
        }
        return result;
    }

    /** Index of the account with that name, or -1. */
    public static int getAccountIndex(CloudAccount[] accounts, String accountName) {
        for (int i = 0; i < accounts.length; i++) {
            if (accountName.equals(accounts[i].accountName)) {
                return i;
            }
        }
        return -1;
    }
}
