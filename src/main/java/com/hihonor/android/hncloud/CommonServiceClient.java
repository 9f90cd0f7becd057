/*
 * Keeps one process-wide binding to the cloud service's common AIDL interface and offers blocking
 * calls over it. Most request methods follow the same steps. They count themselves in taskCount
 * and cancel the pending idle-unbind message. They bind on demand and wait up to five seconds for
 * onServiceConnected to notify bindLock. Then they run the remote call, lower the counter and
 * re-arm a two-minute idle unbind on the main-looper UnbindHandler. The remote helpers turn the
 * returned Bundle into result beans, with businessCode -1 when no proxy is present and 10045 when
 * the remote call throws. ServiceConnector sets the volatile connected and binding flags and the
 * service field, and unbindService clears them.
 */
package com.hihonor.android.hncloud;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.sync.bean.BaseResult;
import com.hihonor.android.hncloud.sync.bean.CreateHisVerResult;
import com.hihonor.android.hncloud.sync.bean.QueryHisVerResult;
import com.hihonor.android.hncloud.sync.bean.SingleFileLimitResult;
import com.hihonor.android.hncloud.sync.bean.SyncPrompt;
import com.hihonor.android.hncloud.sync.bean.VipInfoResult;
import com.hihonor.android.hncloud.sync.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局代理对外接口类
 */
public final class CommonServiceClient {
    /**
     * 上下文
     */
    public Context appContext;

    /**
     * 是否已经连接
     */
    public volatile boolean connected = false;

    /**
     * 是否已经绑定
     */
    public volatile boolean binding = false;

    /**
     * 请求互斥锁
     */
    public final Object bindLock = new Object();

    /**
     * 定义Service绑定监听器
     */
    public ServiceConnector serviceConnection;

    /**
     * Service代理
     */
    public ICommonService service;

    /**
     * 消息句柄
     */
    public UnbindHandler handler = new UnbindHandler(this, Looper.getMainLooper());

    /**
     * 任务计数器，用于检测服务绑定状态，如果无任务则释放服务
     */
    public AtomicInteger taskCount = new AtomicInteger(0);

    /**
     * 单例变量
     */
    public static volatile CommonServiceClient instance;

    /**
     * Only the application context is kept, so the long-lived singleton does not hold on to the
     * caller's Activity or Service context.
     */
    public CommonServiceClient(Context env) {
        appContext = env.getApplicationContext();
    }

    /**
     * Service绑定监听器，监听服务绑定状态，实现绑定、解绑用户接口的连接器
     */
    public final class ServiceConnector implements ServiceConnection {
        /**
         * 实现服务连接动作
         */
        @Override
        public final void onServiceConnected(ComponentName name, IBinder svc) {
            LogUtil.i("HnCommonService", "onServiceConnected :" + binding);

            // 绑定用户进程接口服务
            ICommonService commonService;
            // A null binder leaves service null but still marks the client connected. Later
            // requests then take the helpers' "mService is null" branch rather than timing out.
            if (svc == null) {
                commonService = null;
            } else {
                // queryLocalInterface returns the object itself when the service runs in this
                // process. Otherwise the binder is wrapped in the generated Proxy, so each call
                // crosses IPC.
                IInterface localInterface = svc.queryLocalInterface("com.hihonor.hncloud.aidl.ICommonService");
                commonService = localInterface instanceof ICommonService
                    ? (ICommonService) localInterface : new ICommonService.ICommonServiceStub.Proxy(svc);
            }
            // service is assigned before the volatile connected flag is set. A thread that sees
            // connected true after waking therefore also sees the proxy.
            service = commonService;
            connected = true;
            binding = false;

            // notifyAll under bindLock wakes every thread parked in waitForConnection. Each one
            // then re-checks connected itself.
            synchronized (bindLock) {
                bindLock.notifyAll();
            }
        }

        /**
         * 实现服务断开连接动作
         */
        @Override
        public final void onServiceDisconnected(ComponentName name) {
            LogUtil.i("HnCommonService", "onServiceDisconnected");
            // The pending idle message is dropped first so it cannot fire against the state being
            // torn down here.
            cancelIdleUnbind();
            // force is true, so the binding is released even while calls are still counted as
            // running.
            unbindService(true);
            taskCount.set(0);
        }

    }

    /**
     * 单实例模式，获取对象
     *
     * @param env Context环境对象
     * @return CommonServiceClient
     */
    public static synchronized CommonServiceClient getInstance(Context env) {
        // The instance is built once from whichever context arrives first; contexts passed on
        // later calls are ignored.
        if (instance == null) {
            synchronized (CommonServiceClient.class) {
                if (instance == null) {
                    instance = new CommonServiceClient(env);
                }
            }
        }
        return instance;
    }

    /**
     * 获取服务器时间
     *
     * @param appName 调用者包名
     * @return 服务器时间戳，超时时为0
     */
    public final long getServerTime(String appName) {
        LogUtil.i("HnCommonService", "getServerTime, mIsConnected: " + connected + ",mIsBinding: " + binding);
        // The call is counted before the idle message is cancelled. An unbind that fires in
        // between therefore sees a running task and keeps the binding.
        taskCount.getAndIncrement();
        cancelIdleUnbind();
        long time;
        // When not connected, this binds if needed and blocks up to five seconds. If the client is
        // still not connected afterwards, 0 is returned as the timeout value.
        if (!connected) {
            waitForConnection();
            if (!connected) {
                LogUtil.e("HnCommonService", "getServiceTime wait timeout");
                time = 0L;
            } else {
                time = fetchServerTime(appName);
            }
        } else {
            time = fetchServerTime(appName);
        }
        // The counter is lowered and the idle timer re-armed on both the success and timeout
        // paths. For example, calls ending at 0 s and 60 s leave a single unbind due at 180 s,
        // because each re-arm removes the earlier message.
        taskCount.getAndDecrement();
        scheduleIdleUnbind();
        return time;
    }

    /**
     * 获取用户空间大小
     *
     * @param appName 调用者包名
     * @return Bundle
     */
    public final Bundle getUserSpace(String appName) {
        LogUtil.i("HnCommonService", "getUserSpace, mIsConnected: " + connected + ",mIsBinding: " + binding);
        taskCount.getAndIncrement();
        cancelIdleUnbind();
        // The caller gets this empty Bundle when the connection wait times out.
        Bundle spaceBundle = new Bundle();
        if (!connected) {
            waitForConnection();
            if (!connected) {
                LogUtil.e("HnCommonService", "getUserSpace wait timeout");
            } else {
                spaceBundle = fetchUserSpace(appName);
            }
        } else {
            spaceBundle = fetchUserSpace(appName);
        }
        taskCount.getAndDecrement();
        scheduleIdleUnbind();
        return spaceBundle;
    }

    /**
     * 获取svip信息
     *
     * @param appName       调用者包名
     * @param requireFields 要获取字段的列表
     * @return VipInfoResult 获取的结果
     */
    public final VipInfoResult getVipInfo(String appName, Bundle requireFields) {
        LogUtil.i("HnCommonService", "getVipInfo appName: " + appName);
        // callService does the counting, binding and idle timer. It returns null if the connection
        // wait timed out; otherwise it returns whatever getVipInfoRemote built.
        return this.callService(() -> getVipInfoRemote(appName, requireFields));
    }

    /**
     * 获取文件上传限制大小
     *
     * @param packageName 应用包名
     * @return SingleFileLimitResult 查询的结果
     */
    public final SingleFileLimitResult getUploadLimitSize(final String packageName) {
        LogUtil.i("HnCommonService", "getUploadLimitSize");
        return this.callService(() -> getSingleFileLimitSize(packageName));
    }

    /**
     * 获取云同步策略状态
     *
     * @return 云同步策略状态
     * @throws RemoteException 服务为空、绑定超时或远程调用失败
     */
    public final int getSyncStrategyState() throws RemoteException {
        // Unlike the other calls, failures here throw instead of returning a default. The idle
        // unbind is rescheduled on the throwing paths as well.
        LogUtil.i("HnCommonService", "getSyncStrategyState, mIsConnected: " + connected + ",mIsBinding: " + binding);
        taskCount.getAndIncrement();
        cancelIdleUnbind();
        int syncSwitchStatus;
        if (connected) {
            syncSwitchStatus = fetchSyncStrategyState();
        } else {
            waitForConnection();
            if (!connected) {
                LogUtil.e("HnCommonService", "getSyncStrategyState wait timeout");
                // On the timeout path the counter is lowered here, just before the throw, because
                // the throw skips the bookkeeping at the end.
                taskCount.getAndDecrement();
                scheduleIdleUnbind();
                throw new RemoteException("getSyncStrategyState bindService timeout: 5000");
            }
            syncSwitchStatus = fetchSyncStrategyState();
        }
        taskCount.getAndDecrement();
        scheduleIdleUnbind();
        return syncSwitchStatus;
    }

    /**
     * 更新当前同步优先级状态
     *
     * @param syncPrompt 同步提示信号模型
     * @return 更新状态
     */
    public final int updateSyncPrompt(SyncPrompt syncPrompt) {
        try {
            // Unlike the other requests, this one neither counts as a task nor waits for a
            // connection; it uses whatever proxy is present at that moment.
            if (service != null) {
                int statusCode = service.updateSyncPrompt(syncPrompt.getState(), syncPrompt.getStoppedState(),
                    syncPrompt.getLatestSyncTime());
                LogUtil.i("HnCommonService", "updateSyncPrompt code: " + statusCode);
                return statusCode;
            } else {
                LogUtil.e("HnCommonService", "doUpdateSyncPrompt mService is null");
            }
        } catch (RemoteException e) {
            LogUtil.e("HnCommonService", "doUpdateSyncPrompt error: " + e.getMessage());
        }
        // -1 covers both a missing proxy and a failed remote call.
        return -1;
    }

    /**
     * 查询历史版本
     *
     * @param appName            调用者包名
     * @param dataCategory       同步的数据类型标识
     * @param queryGuid          指定guid
     * @param queryFromSyncSn    开始SN
     * @param queryEndSyncSn     结束SN
     * @param queryCount         查询总条数
     * @param requireFieldBundle 指定有哪些字段
     * @return QueryHisVerResult QueryHisVerResult
     */
    public final QueryHisVerResult queryHisVer(String appName, String dataCategory, String queryGuid,
                                               int queryFromSyncSn, int queryEndSyncSn, int queryCount, Bundle requireFieldBundle) {
        LogUtil.i("HnCommonService", "queryHisVer appName: " + appName + ", dataCategory: " + dataCategory + ", guid: " +
            queryGuid + ", fromSyncSn: " + queryFromSyncSn + ", endSyncSn: " + queryEndSyncSn + ", limit: "
            + queryCount);
        return this.callService(
            () -> queryHisVerRemote(appName, dataCategory, queryGuid, queryFromSyncSn, queryEndSyncSn, queryCount,
                requireFieldBundle));
    }

    /**
     * 删除历史版本
     *
     * @param appName          调用者包名
     * @param dataCategory     同步的数据类型标识
     * @param deleteGuid       删除的数据guid
     * @param deleteSyncSnList 删除同步sn列表
     * @param deleteBundle     删除数据
     * @return BaseResult BaseResult
     */
    public final BaseResult deleteHisVer(String appName, String dataCategory, String deleteGuid,
                                         int[] deleteSyncSnList, Bundle deleteBundle) {
        LogUtil.i("HnCommonService", "deleteHisVer appName: " + appName + ", dataCategory: " + dataCategory +
            ", guid: " + deleteGuid + ", syncSnList: "
            + (deleteSyncSnList == null ? "" : deleteSyncSnList.toString()));
        return this.callService(
            () -> deleteHisVerRemote(appName, dataCategory, deleteGuid, deleteSyncSnList, deleteBundle));
    }

    /**
     * 创建历史版本
     *
     * @param appName                 调用者包名
     * @param dataCategory            同步的数据类型标识
     * @param dataList                创建历史的数据引用
     * @param requireFieldArrayBundle 指定返回的必需字段
     * @param bundle                  创建历史数据
     * @return CreateHisVerResult CreateHisVerResult
     */
    public final CreateHisVerResult createHisVer(String appName, String dataCategory, List<SyncData> dataList,
                                                 ArrayList<String> requireFieldArrayBundle, Bundle bundle) {
        LogUtil.i("HnCommonService", "createHisVer appName: " + appName + ", dataCategory: " + dataCategory +
            ", requiredFields: " + (requireFieldArrayBundle == null ? "" : requireFieldArrayBundle.toString()) +
            ", syncDataList size: " + (dataList == null ? "null" : dataList.size()));
        return this.callService(
            () -> createHisVerRemote(appName, dataCategory, dataList, requireFieldArrayBundle, bundle));
    }

    /**
     * 绑定服务端Service
     *
     * @return 绑定状态
     */
    public final boolean bindService() {
        // Setting the package makes this an explicit intent, which Android requires for
        // bindService. The action and the default category then select the service within that
        // package.
        Intent intent = new Intent();
        intent.setAction("com.hihonor.hncloud.COMMON");
        intent.setPackage("com.hihonor.hncloud");

        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // The connector is reused across binds and is recreated only after unbindService has
        // cleared it.
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnector();
        }
        // 绑定hncloud服务,当没有绑定时自动创建服务
        binding = appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // binding only records that the bind request was accepted; connected becomes true later,
        // in onServiceConnected. A false return leaves binding false, so the next wait tries
        // again.
        return binding;
    }

    /**
     * Android系统中用于程序间通讯
     */
    public final <T> T callService(ServiceCall<T> serviceCallback) {
        taskCount.getAndIncrement();
        cancelIdleUnbind();
        T result;

        // 未绑定状态，开始绑定服务
        if (!connected) {
            waitForConnection();

            // 仍旧未绑定成功
            if (!connected) {
                LogUtil.e("HnCommonService", "callService wait timeout");
                // null is the timeout result. The helpers passed in by this class's wrappers build
                // their result object before touching the service, so a null from those wrappers
                // means the connection wait timed out.
                result = null;
            } else {
                result = serviceCallback.call();
            }
        } else {
            result = serviceCallback.call();
        }
        taskCount.getAndDecrement();
        scheduleIdleUnbind();
        return result;
    }

    /**
     * 绑定服务并最多等待5秒连接
     */
    public final void waitForConnection() {
        // The check, the bind and the wait all run under bindLock, the monitor onServiceConnected
        // notifies. A connection that completes after the check cannot be missed, because the
        // notify blocks until wait has released the lock.
        synchronized (bindLock) {
            if (connected) {
                return;
            }
            // A bind already in flight is not requested again; the thread just waits for its
            // callback.
            if (!binding) {
                bindService();
            }
            try {
                // This is a single wait of at most 5000 ms. Callers re-check connected afterwards
                // to tell a connection from a timeout. An interrupt ends the wait early and is
                // only logged.
                bindLock.wait(5000L);
            } catch (InterruptedException e) {
                LogUtil.e("HnCommonService", "getServiceTime InterruptedException: " + e.getMessage());
            } finally {
                // binding is cleared after every wait, so after a timeout the next caller issues a
                // fresh bindService instead of only waiting on the earlier request.
                binding = false;
            }
        }
    }

    /**
     * 从服务端获取服务器时间
     *
     * @param appName 调用者包名
     * @return 服务器时间戳
     */
    public final long fetchServerTime(String appName) {
        // 0 stands for both a missing proxy and a failed remote call, the same value getServerTime
        // returns on timeout.
        long time = 0L;
        try {
            if (service != null) {
                LogUtil.i("HnCommonService", "do getServerTime");
                time = service.getServerTime(appName);
            } else {
                LogUtil.e("HnCommonService", "doGetServiceTime mService is null");
            }
        } catch (RemoteException e) {
            LogUtil.e("HnCommonService", "doGetServiceTime error: " + e.getMessage());
        }
        return time;
    }

    /**
     * 从服务端获取用户空间总量和已使用量
     *
     * @param appName 调用者包名
     * @return Bundle
     */
    public final Bundle fetchUserSpace(String appName) {
        // A missing proxy or a RemoteException leaves this empty Bundle as the result.
        Bundle spaceBundle = new Bundle();
        try {
            if (service != null) {
                LogUtil.i("HnCommonService", "do getUserSpace");
                spaceBundle = service.getUserSpace(appName);
            } else {
                LogUtil.e("HnCommonService", "doGetUserSpace mService is null");
            }
        } catch (RemoteException e) {
            LogUtil.e("HnCommonService", "doGetUserSpace error: " + e.getMessage());
        }
        return spaceBundle;
    }

    /**
     * 从服务端获取云同步策略状态，失败时减少任务计数并抛出异常
     */
    private int fetchSyncStrategyState() throws RemoteException {
        // The decrement and idle re-arm happen here because the exception bypasses the bookkeeping
        // at the end of getSyncStrategyState. That keeps the counter lowered exactly once on each
        // throwing path.
        if (service == null) {
            taskCount.getAndDecrement();
            scheduleIdleUnbind();
            LogUtil.e("HnCommonService", "doGetSyncStrategyState mService is null");
            throw new RemoteException("getSyncStrategyState service is null");
        }
        try {
            LogUtil.i("HnCommonService", "do getSyncStrategyState");
            return service.getSyncStrategyState();
        } catch (RemoteException e) {
            taskCount.getAndDecrement();
            scheduleIdleUnbind();
            LogUtil.e("HnCommonService", "doGetSyncStrategyState error: " + e.getMessage());
            throw e;
        }
    }

    /**
     * 解绑服务端Service
     *
     * @param force 是否强制解绑
     */
    public final void unbindService(boolean force) {
        // Example: a timer that fires while two calls are running reads 2. Without force it
        // returns and leaves the binding in place.
        int runningCount = taskCount.get();
        LogUtil.i("HnCommonService", "unbindService, " + "mTaskCount: " + runningCount);
        // A null connector means nothing is bound, so there is nothing to release.
        if (serviceConnection == null || (!force && runningCount > 0)) {
            return;
        }
        try {
            // An exception from unbinding, such as IllegalArgumentException for a connection that
            // is not registered, is logged, and the local state is still reset.
            appContext.unbindService(serviceConnection);
        } catch (Exception e) {
            LogUtil.e("HnCommonService", "unbindService exception: " + e.getMessage());
        } finally {
            // Clearing all four fields makes the next request start a brand-new bind with a new
            // connector.
            serviceConnection = null;
            connected = false;
            binding = false;
            service = null;
        }
    }

    /**
     * Removing any queued message 100 first keeps at most one idle timer pending. The delay is 2 *
     * 60 * 1000 = 120000 ms, and UnbindHandler turns the message into unbindService(false).
     */
    public final synchronized void scheduleIdleUnbind() {
        handler.removeMessages(100);
        Message message = Message.obtain();
        message.what = 100;
        handler.sendMessageDelayed(message, 2 * 60 * 1000L);
    }

    /**
     * This is called at the start of each counted request so the idle unbind cannot fire during
     * it; the task counter checked in unbindService is the second guard.
     */
    public final void cancelIdleUnbind() {
        handler.removeMessages(100);
    }

    /**
     * 遍历bundle生成字符串
     *
     * @param bundle bundle
     * @return 对应的字符串
     */
    public static String bundleToString(Bundle bundle) {
        // Example: a Bundle holding httpStatus 200 and message "ok" yields
        // "httpStatus=200;\nmessage=ok;\n", with keys in the Bundle's own iteration order. A null
        // Bundle yields "".
        StringBuilder sb = new StringBuilder(128);
        if (bundle == null) {
            LogUtil.e("HnCommonService", "bundle is null");
            return "";
        }
        for (String key : bundle.keySet()) {
            sb.append(key).append("=").append(bundle.get(key)).append(";\n");
        }
        return sb.toString();
    }

    /**
     * 拷贝bundle的响应码和消息
     *
     * @param sourceBundle Bundle
     * @param destClass    BaseResult
     */
    public static void copyBundleStatus(BaseResult destClass, Bundle sourceBundle) {
        // Keys that are absent read as the Bundle defaults, 0 and null.
        destClass.setHttpStatus(sourceBundle.getInt("httpStatus"));
        destClass.setMessage(sourceBundle.getString("message"));
    }

    /**
     * 删除历史版本 远程实现类
     *
     * @param appName          调用者包名
     * @param dataCategory     同步的数据类型标识
     * @param deleteGuid       删除的数据guid
     * @param deleteSyncSnList 删除同步sn列表
     * @param deleteBundle     删除数据
     * @return BaseResult BaseResult
     */
    public BaseResult deleteHisVerRemote(String appName, String dataCategory, String deleteGuid, int[] deleteSyncSnList,
                                          Bundle deleteBundle) {
        // The result bean is built up front so every path returns a non-null object, including a
        // missing proxy and a remote failure.
        BaseResult result = new BaseResult();
        try {
            if (service != null) {
                Bundle bundle = service.deleteHisVer(appName, dataCategory, deleteGuid, deleteSyncSnList, deleteBundle);
                // The library's class loader is set before reading so parcelable values in the
                // Bundle can be unmarshalled with classes from this package.
                bundle.setClassLoader(CommonServiceClient.class.getClassLoader());
                LogUtil.d("HnCommonService", "deleteHisVer bundle: " + bundleToString(bundle));
                result.setHttpStatus(bundle.getInt("httpStatus"));
                result.setMessage(bundle.getString("message"));
                result.setBusinessCode(bundle.getInt("businessCode"));
            } else {
                LogUtil.e("HnCommonService", "deleteHisVer mService is null");
                // -1 marks a missing proxy and 10045 below marks a RemoteException. In both cases
                // the message carries the text and httpStatus is not set.
                result.setBusinessCode(-1);
                result.setMessage("deleteHisVer mService is null");
            }
        } catch (RemoteException e) {
            final String str = "deleteHisVer error: " + e.getMessage();
            LogUtil.e("HnCommonService", str, e);
            result.setBusinessCode(10045);
            result.setMessage(str);
        }
        return result;
    }

    /**
     * 创建历史版本 远程实现
     *
     * @param appName                 调用者包名
     * @param dataCategory            同步的数据类型标识
     * @param dataList                创建历史的数据引用
     * @param requireFieldArrayBundle 指定返回的必需字段
     * @param bundle                  创建历史数据
     * @return CreateHisVerResult CreateHisVerResult
     */
    @SuppressWarnings("unchecked")
    public CreateHisVerResult createHisVerRemote(String appName, String dataCategory, List dataList,
                                                  ArrayList requireFieldArrayBundle, Bundle bundle) {
        CreateHisVerResult result = new CreateHisVerResult();
        try {
            if (service != null) {
                Bundle resultBundle = service.createHisVer(appName, dataCategory, dataList, requireFieldArrayBundle,
                    bundle);
                resultBundle.setClassLoader(CommonServiceClient.class.getClassLoader());
                LogUtil.d("HnCommonService", "createHisVer bundle: " + bundleToString(resultBundle));
                result.setHttpStatus(resultBundle.getInt("httpStatus"));
                result.setMessage(resultBundle.getString("message"));
                // Both lists are taken as sent, so either may be null when the service leaves out
                // that key.
                result.setSuccessList(
                    resultBundle.getParcelableArrayList("hisVerList"));
                result.setFailDataList(
                    resultBundle.getParcelableArrayList("failDataList"));
            } else {
                LogUtil.e("HnCommonService", "createHisVer mService is null");
                result.setBusinessCode(-1);
                result.setMessage("createHisVer mService is null");
            }
        } catch (RemoteException e) {
            final String str = "createHisVer error: " + e.getMessage();
            LogUtil.e("HnCommonService", str, e);
            result.setBusinessCode(10045);
            result.setMessage(str);
        }
        return result;
    }

    /**
     * 查询历史版本 远程实现 query history version
     *
     * @param appName          调用者包名
     * @param dataCategory     同步的数据类型标识
     * @param queryGuid        指定guid
     * @param queryFromSyncSn  开始SN
     * @param queryEndSyncSn   结束SN
     * @param queryCount       查询总条数
     * @param requireFieldList 指定有哪些字段
     * @return QueryHisVerResult
     */
    public QueryHisVerResult queryHisVerRemote(String appName, String dataCategory, String queryGuid,
                                                int queryFromSyncSn, int queryEndSyncSn, int queryCount, Bundle requireFieldList) {
        QueryHisVerResult result = new QueryHisVerResult();
        try {
            if (service != null) {
                Bundle bundle = service.queryHisVer(appName, dataCategory, queryGuid, queryFromSyncSn, queryEndSyncSn,
                    queryCount, requireFieldList);
                bundle.setClassLoader(CommonServiceClient.class.getClassLoader());
                LogUtil.d("HnCommonService", "queryHisVer bundle: " + bundleToString(bundle));
                result.setHttpStatus(bundle.getInt("httpStatus"));
                result.setMessage(bundle.getString("message"));
                result.setTotal(bundle.getInt("total"));
                // A missing total or isFinished key reads as 0 and false.
                result.setFinished(bundle.getBoolean("isFinished"));
                result.setHisVerList(bundle.getParcelableArrayList("hisVerList"));
            } else {
                LogUtil.e("HnCommonService", "queryHisVer mService is null");
                result.setBusinessCode(-1);
                result.setMessage("queryHisVer mService is null");
            }
        } catch (RemoteException e) {
            final String str = "queryHisVer error: " + e.getMessage();
            LogUtil.e("HnCommonService", str, e);
            result.setBusinessCode(10045);
            result.setMessage(str);
        }
        return result;
    }

    /**
     * 获取svip信息 远程运行
     *
     * @param appName       调用者包名
     * @param requireFields 要获取字段的列表
     * @return VipInfoResult 获取的结果
     */
    public VipInfoResult getVipInfoRemote(String appName, Bundle requireFields) {
        VipInfoResult result = new VipInfoResult();
        try {
            if (service != null) {
                Bundle bundle = service.getVipInfo(appName, requireFields);
                LogUtil.d("HnCommonService", "getVipInfo bundle: " + bundleToString(bundle));
                // httpStatus and message come through copyBundleStatus; the remaining fields are
                // copied one by one.
                copyBundleStatus(result, bundle);
                result.setBusinessCode(bundle.getInt("businessCode"));
                result.setPrivilegeLevel(bundle.getInt("level"));
                result.setShareSpaceStatus(
                    bundle.getInt("status"));
                result.setLevelName(bundle.getString("levelName"));
            } else {
                LogUtil.e("HnCommonService", "getVipInfo mService is null");
                result.setBusinessCode(-1);
                result.setMessage("getVipInfo mService is null");
            }
        } catch (RemoteException e) {
            final String str = "getVipInfo error: " + e.getMessage();
            LogUtil.e("HnCommonService", str, e);
            result.setBusinessCode(10045);
            result.setMessage(str);
        }
        return result;
    }

    /**
     * 获取文件上传限制大小
     *
     * @param packageName 应用包名
     * @return SingleFileLimitResult 查询的结果
     */
    public SingleFileLimitResult getSingleFileLimitSize(String packageName) {
        SingleFileLimitResult limitResult = new SingleFileLimitResult();
        try {
            if (service != null) {
                // An empty Bundle is sent as the second argument.
                Bundle bundle = service.getSingleFileLimitSize(packageName, new Bundle());
                bundle.setClassLoader(CommonServiceClient.class.getClassLoader());
                LogUtil.d("HnCommonService", "getSingleFileLimitSize bundle: " + bundleToString(bundle));
                limitResult.setHttpStatus(bundle.getInt("httpStatus"));
                limitResult.setMessage(bundle.getString("message"));
                limitResult.setSingleFileLimitSize(
                    bundle.getInt("singleFileLimitSize"));
                limitResult.setPrivilegeLevel(
                    bundle.getInt("level"));
            } else {
                LogUtil.e("HnCommonService", "getUploadLimitSize mService is null");
                limitResult.setBusinessCode(-1);
                limitResult.setMessage("getUploadLimitSize mService is null");
            }
        } catch (RemoteException e) {
            final String str = "getUploadLimitSize error: " + e.getMessage();
            LogUtil.e("HnCommonService", str, e);
            limitResult.setBusinessCode(10045);
            limitResult.setMessage(str);
        }
        return limitResult;
    }
}
