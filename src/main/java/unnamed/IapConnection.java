/*
 * Binds to a payment core service over AIDL and tracks the binding in the atomic connectionState.
 * connect runs only when no connection exists or is under way. It checks that the target package
 * is installed, enabled and versioned, marks the state as connecting, and binds through
 * AidlServiceConnection, whose result goes to an IapConnectionHolder built on this object.
 * Failures found before binding go to the HonorApiManager callback on its handler's thread.
 * disconnect either unbinds or defers, depending on the state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.iap.framework.aidl.IapInvoke;
import com.hihonor.iap.framework.utils.DeviceUtilForIapSdk;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.ipc.AIDLConnectionClient;
import com.hihonor.iap.sdk.ipc.HonorApiAvailability;
import com.hihonor.iap.sdk.ipc.bean.RemoteServiceBean;
import com.hihonor.iap.sdk.utils.ConfigUtil;
import com.hihonor.iap.sdk.utils.IapUtil;

import java.util.concurrent.atomic.AtomicInteger;

public final class IapConnection implements AIDLConnectionClient {
    private static final String TAG = "AIDLConnection";
    /**
     * Static cache shared by every instance and read without locking; only the inside-core and
     * outside-core branches of resolvePackageName fill it.
     */
    public static String corePackageName;
    // 1 未连接, 3 已连接, 4 待断开, 5 正在连接
    public final AtomicInteger connectionState = new AtomicInteger(1);
    public final Context context;
    public final HonorApiManager callback;
    /**
     * Not assigned in this class; it is volatile so that a value stored into this public field on
     * one thread is seen by getInvoke on another.
     */
    public volatile IapInvoke invoke;
    public AidlServiceConnection serviceConnection;

    public IapConnection(Context context, HonorApiManager callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Example: on a device that is not a new Honor phone but has the outside core, the first call
     * caches the caller's own package name, and later calls return it without checking again.
     */
    public static String resolvePackageName(Context context) {
        if (corePackageName != null) {
            return corePackageName;
        } else {
            boolean isHonorPhone = DeviceUtilForIapSdk.isHonorNewPhone();
            IapLogUtils.printlnInfo(TAG, "isHonorPhone = " + isHonorPhone);

            if (isHonorPhone && ConfigUtil.isInsideCoreExist(context)) {
                IapLogUtils.printlnInfo(TAG, "inside core pay");
                corePackageName = "com.hihonor.id";
            } else if (!isHonorPhone && ConfigUtil.isOutsideCoreExist(context)) {
                IapLogUtils.printlnInfo(TAG, "outside core pay");
                // 使用调用方包名唤起支付
                corePackageName = context.getPackageName();
            } else {
                IapLogUtils.printlnInfo(TAG, "other pay");
                // 其他情况，不缓存结果
                return "com.hihonor.id";
            }
            return corePackageName;
        }
    }


    @Override
    public final void connect() {
        // 判断当前状态是否允许建立连接
        if (canConnect()) {
            int result = iapSdkAvailability();
            if (result == 0) {
                // The state moves to 5 before binding, so a second connect returns early and a
                // disconnect during the bind only marks 4.
                connecting();
                // 获取AIDL服务信息
                RemoteServiceBean remoteServiceBean = CommonUtils2.buildPurchaseServiceBean(context);
                serviceConnection = new AidlServiceConnection(context, remoteServiceBean);
                // 设置服务连接回调
                serviceConnection.connectCallback = new IapConnectionHolder(this);
                try {
                    serviceConnection.bindRemoteService();
                } catch (Exception e) {
                    String errorData = "bind core service Exception: " + e.getMessage();
                    IapLogUtils.printlnError("AIDLServiceConnection", errorData);
                    // Bind exceptions are reported with code 80101 through the connection's own
                    // notifyFailure, not through notifyFailed.
                    serviceConnection.notifyFailure(80101, errorData);
                }
            } else if (result == 80101) {
                // Failures found before connecting() leave connectionState unchanged, so connect
                // can be called again.
                notifyFailed(result, "context is null, bind core service fail.");
            } else {
                notifyFailed(result, "");
            }
        }
    }

    /**
     * Calls failAll directly when already on the callback handler's looper; otherwise it posts the
     * call. Looper.myLooper() is null on a thread without a looper, which never equals the
     * handler's looper, so such callers always post. Does nothing when callback is null.
     */
    public final void notifyFailed(int result, String errorInfo) {
        IapLogUtils.printlnInfo(TAG, "notifyFailed result: " + result);
        HonorApiManager callback = this.callback;
        if (callback != null) {
            Looper looper = Looper.myLooper();
            Handler handler = callback.owner.handler;
            // 已在回调线程则直接通知，否则切换到回调线程
            if (looper == handler.getLooper()) {
                callback.failAll(errorInfo, result);
                return;
            }
            handler.post(() -> callback.failAll(errorInfo, result));
        }
    }

    @Override
    public final void disconnect() {
        // State 3 unbinds and returns to 1; state 5 becomes 4 because the bind is still in flight;
        // states 1 and 4 are left alone.
        int state = connectionState.get();
        switch (state) {
            case 3:
                if (serviceConnection != null) {
                    serviceConnection.unbindRemoteService();
                }
                connectionState.set(1);
                break;
            case 5:
                connectionState.set(4);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean isConnected() {
        // Also true in state 4, where a disconnect was requested while connecting.
        return connectionState.get() == 3
                || connectionState.get() == 4;
    }

    @Override
    public final boolean isConnecting() {
        return connectionState.get() == 5;
    }

    private boolean canConnect() {
        int state = connectionState.get();
        // True in state 1 or in any other value outside 3, 4 and 5.
        return (state != 3)
                && (state != 5)
                && (state != 4);
    }

    /**
     * Returns 0 when the service can be bound and 80101 for a null context. It returns 80003 when
     * the package name is empty, unknown to the package manager or disabled, and 80004 when the
     * package is enabled but its version code is below 1. Example: an enabled package with
     * versionCode 0, or one whose PackageInfo is null (treated as -1), gives 80004.
     */
    private int iapSdkAvailability() {
        int result;
        if (context == null) {
            result = 80101;
        } else {
            String packageName = CommonUtils2.buildPurchaseServiceBean(context).getPackageName();
            IapLogUtils.printlnInfo("HonorApiAvailability", "service package name is " + packageName);
            result = 0;
            HonorApiAvailability.PackageStates states;
            if (TextUtils.isEmpty(packageName)) {
                states = HonorApiAvailability.PackageStates.NOT_INSTALLED;
            } else {
                try {
                    if (context.getPackageManager().getApplicationInfo(packageName, 0).enabled) {
                        states = HonorApiAvailability.PackageStates.ENABLED;
                    } else {
                        states = HonorApiAvailability.PackageStates.DISABLED;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    states = HonorApiAvailability.PackageStates.NOT_INSTALLED;
                }
            }
            if (HonorApiAvailability.PackageStates.NOT_INSTALLED.equals(states)) {
                IapLogUtils.printlnInfo("HonorApiAvailability", "iap service is not installed");
                result = 80003;
            } else if (!HonorApiAvailability.PackageStates.DISABLED.equals(states)) {
                PackageInfo packageInfo = IapUtil.getPackageInfo(context, packageName);
                if ((packageInfo != null ? packageInfo.versionCode : -1) < 1) {
                    result = 80004;
                }
            } else {
                IapLogUtils.printlnInfo("HonorApiAvailability", "iap service is disabled");
                result = 80003;
            }
        }
        return result;
    }

    // 标记为正在连接
    private void connecting() {
        connectionState.set(5);
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final IapInvoke getInvoke() {
        return invoke;
    }
}
