/*
 * Wraps several cloud requests and a persisted record map behind one lazily created, process-wide
 * instance. The static record map is shared by all callers and guarded by RECORD_UUD_LOCK.
 * getRecordUudMap refills an empty in-memory map from shared preferences, and putRecordUudMap
 * writes into it. Only saveRecordUudMap writes the map back, so entries put without a later save
 * are lost on restart. The request methods run synchronously on the calling thread, log the
 * failures they catch, and return a default value (0, null or an error Bundle). getAppName checks
 * an app name and package against the sync config list, loading that config first when the list is
 * empty; reportDeviceSwitch uploads local switch states asynchronously.
 */
package com.hihonor.android.hncloud.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.hihonor.android.hncloud.bean.ServerSysTime;
import com.hihonor.android.hncloud.bean.SwitchStateBean;
import com.hihonor.android.hncloud.net.CommonService;
import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.config.db.DbManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.ApiResponseCallback;
import unnamed.CollectionUtils;
import unnamed.CommonUtils4;
import unnamed.ExceptionLogger;
import unnamed.HiAnalyticsUtil;
import unnamed.ListUtils2;
import unnamed.ApiHolder;
import unnamed.Pack;
import unnamed.SecretKeyManager;
import unnamed.ServiceProvider;
import unnamed.ShareCloudTools;
import unnamed.SpUtils;
import unnamed.SyncConfigHelper;
import unnamed.SyncConfigRepoDelegate;
import unnamed.UserApi;

/**
 * 云服务管理：服务器时间、升级信息、用户空间、会员信息及开关上报
 * businessCode: 10010-客户端异常
 */
public class CloudServiceManager {
    /**
     * Used both as the preference file name and as the key under which the whole record map is
     * stored.
     */
    public static final String SP_RECORD_UUD = "record_uud";
    private static final String TAG = "CloudServiceManager";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile CloudServiceManager sCloudServiceManager;
    /**
     * Starts as a ConcurrentHashMap but is replaced by whatever map SpUtils.getMap returns. Reads,
     * puts and the replacement all happen under RECORD_UUD_LOCK.
     */
    private static Map<String, Object> mRecordUudMap = new ConcurrentHashMap<>();
    private static final Object RECORD_UUD_LOCK = new Object();
    private final Context mContext;
    private final List<AppBean> mExitAppBeans = new ArrayList<>();

    private CloudServiceManager(Context context) {
        // Keeps only the application context, so the singleton does not hold on to the caller's
        // shorter-lived context.
        this.mContext = context.getApplicationContext();
        // Called only for its side effect; the returned instance is discarded.
        DbManager.getInstance(context);
    }

    /**
     * 清除key中包含指定uuid的记录
     *
     * @param uuid uuid
     */
    public static void clearRecordUudMap(String uuid) {
        ShareCloudTools.i(TAG, "clearRecordUudMap start");
        synchronized (RECORD_UUD_LOCK) {
            try {
                // Iterates the field directly rather than calling getRecordUudMap, so persisted
                // entries that are not yet loaded are not removed. The removal reaches storage
                // only after saveRecordUudMap.
                Iterator<String> iterator = mRecordUudMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Substring match: uuid "123" removes key "x_123_y". An empty uuid removes
                    // every key, and a null uuid throws inside the try and is only logged.
                    if (key.contains(uuid)) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                ShareCloudTools.e(TAG, "clearRecordUudMap error", e);
            }
        }
        ShareCloudTools.i(TAG, "clearRecordUudMap end");
    }

    /**
     * 获取同步服务接口单实例对象
     *
     * @param context 上下文
     * @return CloudServiceManager 对象
     */
    public static CloudServiceManager getInstance(Context context) {
        // Only the context passed on the first call is used; later context arguments are ignored.
        if (sCloudServiceManager == null) {
            synchronized (CloudServiceManager.class) {
                if (sCloudServiceManager == null) {
                    sCloudServiceManager = new CloudServiceManager(context);
                }
            }
        }
        return sCloudServiceManager;
    }

    public static Map<String, Object> getRecordUudMap() {
        synchronized (RECORD_UUD_LOCK) {
            // The map is reloaded only while empty. If every entry has been removed, the next call
            // reads the persisted map again.
            if (CollectionUtils.isEmpty(mRecordUudMap)) {
                Map<String, Object> recordUdd =
                        SpUtils.getMap(
                                CommonUtils4.context, SP_RECORD_UUD, SP_RECORD_UUD);
                if (CollectionUtils.isNotEmpty(recordUdd)) {
                    mRecordUudMap = recordUdd;
                }
            }
        }
        // Returns the shared map itself, so callers see and change live state.
        return mRecordUudMap;
    }

    public static void putRecordUudMap(String key, String value) {
        ShareCloudTools.i(TAG, "putRecordUudMap key: " + key + ", value: " + value);
        synchronized (RECORD_UUD_LOCK) {
            // Goes through getRecordUudMap so persisted entries are loaded before the first put;
            // otherwise a later save would overwrite them with this single entry. The lock is
            // reentrant, so the nested acquire is allowed.
            getRecordUudMap().put(key, value);
        }
    }

    public static void saveRecordUudMap() {
        synchronized (RECORD_UUD_LOCK) {
            // Stores the whole map under one key, replacing the previously saved map.
            SpUtils.putMap(
                    CommonUtils4.context, SP_RECORD_UUD, SP_RECORD_UUD, mRecordUudMap);
        }
    }

    /**
     * 通过应用名返回云空间AppBean
     *
     * @param appName 应用名
     * @return appBean
     */
    public AppBean getAppConfigByAppName(String appName) {
        // Called only for its side effect before the lookup.
        ConfigManager.getInstance();
        return SyncConfigHelper.getAppByName(appName);
    }

    /**
     * 根据应用名和包名返回appName，同步配置为空时先加载配置
     *
     * @param appName 应用名
     * @param pageName 包名
     * @return appName，未匹配时返回空串
     */
    @WorkerThread
    public String getAppName(String appName, String pageName) {
        ConfigManager.getInstance();
        SyncConfigRepoDelegate syncConfigRepo = SyncConfigRepoDelegate.getInstance();
        boolean isEmpty;
        // Reads whether the sync config app list is empty, holding that list's own monitor.
        synchronized ((ArrayList) syncConfigRepo.listener) {
            isEmpty = ListUtils2.isEmpty((ArrayList) syncConfigRepo.listener);
        }
        if (!isEmpty) {
            ShareCloudTools.d(TAG, "getAppName appList size >0");
        } else {
            ShareCloudTools.d(TAG, "getAppName appList = 0");
            ConfigManager.getInstance();
            SyncConfigRepoDelegate loadRepo = SyncConfigRepoDelegate.getInstance();
            try {
                // A load failure is only logged; the match loop below then runs on whatever list
                // the repository holds.
                loadRepo.loadSyncConfig();
            } catch (Exception e) {
                ShareCloudTools.e("SyncConfigRepoDelegate", "loadSyncConfig error", e);
            }
            // The config-changed flag is cleared after the load attempt, even when that attempt
            // failed.
            SecretKeyManager.INSTANCE.setConfigChanged(false);
        }
        ConfigManager.getInstance();
        syncConfigRepo = SyncConfigRepoDelegate.getInstance();
        // Argument checks come after the load, so an empty-list load can still happen for empty
        // arguments.
        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(pageName)) {
            ShareCloudTools.i("SyncConfigRepoDelegate", "appName or pageName is empty");
            return "";
        }
        synchronized (syncConfigRepo) {
            ArrayList appList = (ArrayList) syncConfigRepo.listener;
            int size = appList.size();
            for (int i = 0; i < size; i++) {
                AppBean appBean = (AppBean) appList.get(i);
                if (appBean != null) {
                    String appPkgs = appBean.getAppPkgs();
                    String beanAppName = appBean.getAppName();
                    // The app name must match exactly, while the package only needs to appear
                    // inside appPkgs. For example, "com.a.x" matches appPkgs "com.a.x,com.a.y",
                    // and so does the prefix "com.a". The first match in list order wins.
                    if (!TextUtils.isEmpty(appPkgs) && appName.equals(beanAppName) && appPkgs.contains(pageName)) {
                        return beanAppName;
                    }
                }
            }
            return "";
        }
    }

    /**
     * 获取同步服务器时间
     *
     * @return 同步服务器对应的时间
     */
    public long getServerTime() {
        // Stays 0 on every failure path, so 0 is the "unknown time" result for callers.
        long serverTime = 0;
        ShareCloudTools.i(TAG, "getServerTime start");
        try {
            BaseResp<ServerSysTime> baseResp =
                    CommonService.getCommonService().sysTime().execute().body;
            if (baseResp != null) {
                // Code 0 means success. A null data object would throw here, and the catch turns
                // that into a return of 0.
                if (baseResp.getCode() == 0) {
                    serverTime = baseResp.getData().getSysTime();
                    ShareCloudTools.i(TAG, "getServerTime result: " + serverTime);
                    return serverTime;
                } else {
                    ShareCloudTools.e(
                            TAG,
                            "getServerTime exception, errorCode : "
                                    + baseResp.getCode()
                                    + " ; des :"
                                    + baseResp.getDesc());
                }
            } else {
                ShareCloudTools.e(TAG, "getServerTime exception: baseResp is null");
            }
        } catch (final Exception e) {
            ShareCloudTools.e(TAG, "getServerTime exception: " + e, e);
        }
        ShareCloudTools.i(TAG, "getServerTime end");
        return serverTime;
    }

    /**
     * getUpgradeInfo
     *
     * @param scopes scopes
     * @return 升级信息
     */
    public UpgradeBean getUpgradeInfo(String scopes) {
        ShareCloudTools.i(TAG, "getUpgradeInfo scopes: " + scopes);
        // The scope string selects the request; getUserSpace and getVipInfo build theirs with
        // "usage" and "level".
        ApiCall<BaseResp<UpgradeBean>> baseRespApiCall = Pack.createRequest(scopes);
        try {
            final ApiResponse<BaseResp<UpgradeBean>> baseRespApiResponse =
                    baseRespApiCall.execute();
            final BaseResp<UpgradeBean> baseResp = baseRespApiResponse.body;
            if (baseResp != null) {
                // Unlike getUserSpace, this returns the data without checking the business code.
                return baseResp.getData();
            } else {
                ShareCloudTools.e(TAG, "getUpgradeInfo exception: body is null");
            }
        } catch (IOException e) {
            ExceptionLogger.logException(e, new StringBuilder("getUpgradeInfo error: "), TAG);
        }
        return null;
    }

    public UpgradeBean getUserSpace() {
        ShareCloudTools.i(TAG, "getUserSpace start");
        // Never reassigned, so every path except the success return ends with null.
        UpgradeBean result = null;
        try {
            ApiCall<BaseResp<UpgradeBean>> baseRespApiCall = Pack.createRequest("usage");
            final BaseResp<UpgradeBean> baseResp = baseRespApiCall.execute().body;
            if (baseResp != null) {
                if (baseResp.getCode() == 0) {
                    UpgradeBean upgradeBean = baseResp.getData();
                    // Data is returned only when the business code is 0 and the data is non-null.
                    if (upgradeBean != null) {
                        return upgradeBean;
                    }
                } else {
                    ShareCloudTools.e(
                            TAG,
                            "getUserSpace exception, errorCode : "
                                    + baseResp.getCode()
                                    + " ; des :"
                                    + baseResp.getDesc());
                }
            } else {
                ShareCloudTools.e(TAG, "getUserSpace exception: baseResp is null");
            }
        } catch (final Exception e) {
            ShareCloudTools.e(TAG, "getUserSpace exception: " + e, e);
        }

        ShareCloudTools.i(TAG, "getUserSpace end");
        return result;
    }

    /**
     * 查询会员等级信息
     *
     * @param appName 应用名
     * @param bundle 入参
     * @return 包含httpStatus、businessCode、message及等级信息的结果
     */
    public Bundle getVipInfo(String appName, Bundle bundle) {
        ShareCloudTools.i(TAG, "getVipInfo appName: " + appName);
        Bundle bundleResult = new Bundle();
        try {
            ApiCall<BaseResp<UpgradeBean>> baseRespApiCall = Pack.createRequest("level");
            final ApiResponse<BaseResp<UpgradeBean>> response = baseRespApiCall.execute();
            // httpStatus is set as soon as the call returns. When the body is null, businessCode
            // and message stay absent.
            bundleResult.putInt("httpStatus", response.rawResponse.code());
            final BaseResp<UpgradeBean> baseResp = response.body;
            if (baseResp != null) {
                int code = baseResp.getCode();
                String desc = baseResp.getDesc();
                ShareCloudTools.i(TAG, "getVipInfo code: " + code + ", desc: " + desc);
                bundleResult.putInt("businessCode", code);
                bundleResult.putString("message", desc);
                UpgradeBean upgradeBean = baseResp.getData();
                // The level fields are added only when data is present, so callers must check for
                // each key.
                if (upgradeBean != null) {
                    bundleResult.putInt("level", upgradeBean.getLevel());
                    bundleResult.putString("levelName", upgradeBean.getLevelName());
                    bundleResult.putInt("status", upgradeBean.getStatus());
                }
            }
        } catch (Exception e) {
            String errorStr = "getVipInfo error: " + e.getMessage();
            ShareCloudTools.e(TAG, errorStr, e);
            // 10010 marks a client-side exception. httpStatus is absent if execute itself threw.
            bundleResult.putInt("businessCode", 10010);
            bundleResult.putString("message", errorStr);
        }
        return bundleResult;
    }

    /**
     * 是否需要升级
     *
     * @return 是否升级
     */
    public boolean needUpdate() {
        return AccountSpUtil.isUpgrade(mContext);
    }

    public void reportDeviceSwitch() {
        List<SwitchStateBean> list = SwitchOperator.querySwitchState(null, null, mContext);
        // No upload happens when there are no switch rows.
        if (list.size() == 0) {
            return;
        }

        ShareCloudTools.i(TAG, "reportDeviceSwitch   size=" + list.size());
        Map<String, Object> map = new HashMap<>(10);
        for (SwitchStateBean stateBean : list) {
            // Key is appName + "_syncSwitch" and the value is true only for status "1". For
            // example, app "notes" with status "0" gives "notes_syncSwitch"=false. Rows with the
            // same app name keep the last value.
            map.put(stateBean.getAppName() + "_syncSwitch", stateBean.getSyncStatus().equals("1"));
        }
        UserApi userApi = ApiHolder.userApi;
        // Creates the UserApi lazily and caches it in ApiHolder for later calls.
        if (userApi == null) {
            userApi = ServiceProvider.get(UserApi.class);
            ApiHolder.userApi = userApi;
        }
        // Runs asynchronously, so this method returns before the upload finishes.
        userApi
                .uploadDeviceConfig(map)
                .enqueue(
                        new ApiResponseCallback<BaseResp<Integer>>() {
                            @Override
                            public void onFailure(
                                    ApiCall<BaseResp<Integer>> call, Throwable throwable) {}

                            @Override
                            public void onResponse(
                                    ApiCall<BaseResp<Integer>> call,
                                    ApiResponse<BaseResp<Integer>> response) {
                                final Response rawResponse = response.rawResponse;
                                final BaseResp<Integer> body = response.body;
                                // A null body or a non-zero business code is reported to analytics
                                // with the HTTP status code and message.
                                if (body == null || body.getCode() != 0) {
                                    HiAnalyticsUtil.reportResult(
                                            "",
                                            "ServerException",
                                            String.valueOf(rawResponse.code()),
                                            rawResponse.message());
                                }
                            }
                        });
    }
}
