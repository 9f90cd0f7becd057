/*
 * Connects to a cloud service's open-ability endpoint and forwards requests to it. bindAndOpen
 * drops any earlier binding, then binds by action, package and category. It turns the binder into
 * an IOpenAbility and hands it to a listener, which sends either a one-way open or an open
 * carrying a response wrapper. Only one binding is held at a time, in connection. When the timeout
 * flag is set, timeoutTask is posted 15 seconds after a connect or disconnect to unbind.
 * startHnCloudActivity builds a deep link from a Bundle and starts a matching activity; when none
 * resolves, it calls open with a small JSON payload.
 */
package com.hihonor.android.hncloud.ability;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.android.hncloud.IOpenAbility;
import com.hihonor.android.hncloud.IOpenAbilityResponse;
import com.hihonor.android.hncloud.StringBuilderUtil;
import com.hihonor.android.hncloud.sync.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

public class OpenAbility {
    private static final String TAG = "OpenAbility";

    /**
     * Base URI for startHnCloudActivity; each non-null Bundle entry is appended to it as a query
     * parameter.
     */
    public static final String deeplink = "hihonor://com.hihonor.hncloud/route";

    public static final String SERVICE_CATEGORY = "android.intent.category.DEFAULT";

    public final Context context;

    /**
     * The binding owned by this instance; each bindAndOpen replaces it and close sets it back to
     * null, so close can run repeatedly.
     */
    public ServiceConnection connection;

    public final Handler handler;

    /**
     * One shared instance, so removeCallbacks can cancel it; when it fires, it unbinds through
     * close.
     */
    public final Runnable timeoutTask = () -> close();

    public interface OpenCallback {
        void onCallback(String answer);
    }

    public interface ServiceReadyListener {
        void onServiceReady(IOpenAbility service);
    }

    /**
     * Response stub passed to the service by sendOpenRequest; it holds the caller's callback, and
     * owner points back at the enclosing OpenAbility.
     */
    public final class OpenCallbackWrapper extends IOpenAbilityResponse.OpenAbilityResponseStub {
        public OpenCallback callback;

        public final OpenAbility owner = OpenAbility.this;

        public OpenCallbackWrapper(OpenCallback callback) {
            this.callback = callback;
        }
    }

    public OpenAbility(Context context) {
        this.context = context;
        // A Handler made without a Looper argument uses the constructing thread's Looper, so this
        // object must be created on a thread that has one; the timeout posts run on that thread.
        this.handler = new Handler();
    }

    /**
     * 开放能力拉起
     *
     * @param params 参数
     */
    public void open(String params) {
        LogUtil.i(TAG, "open");
        // Binds with the timeout flag set, so the connection is dropped 15 seconds after
        // connecting; with no callback, a missing service is only logged.
        bindAndOpen(null, service -> {
            sendOpen(params, service);
        }, true);
    }

    /**
     * 功能描述: 开放能力拉起
     *
     * @param params 参数
     * @param callback 回调
     */
    public void openWithResponse(String params, OpenCallback callback) {
        LogUtil.i(TAG, "openWithResponse");
        // Binds without the timeout, so the connection stays until close is called; if no service
        // resolves, the callback receives the text "service is not find" instead.
        bindAndOpen(callback, service -> {
            sendOpenRequest(callback, params,service);
        }, false);
    }

    public static void sendOpen(String params, IOpenAbility service) {
        // A null service, from a missing context, a null binder, an exception while connecting or
        // a disconnect, makes the send a no-op.
        if (service == null) {
            return;
        }
        try {
            service.open(params);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "open error", e);
        }
    }

    public void sendOpenRequest(OpenCallback callback, String params,
        IOpenAbility service) {
        if (service == null) {
            return;
        }
        try {
            // A fresh wrapper per request ties each response to its own callback.
            final OpenCallbackWrapper wrapper = new OpenCallbackWrapper(callback);
            service.openWithResponse(params, wrapper);
            LogUtil.d(TAG, "openWithResponse " + wrapper);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "openWithResponse error", e);
        }
    }

    public final void bindAndOpen(OpenCallback callback,
        OpenAbility.ServiceReadyListener listener, boolean timeout) {
        if (listener == null) {
            return;
        }
        // Without a context nothing is bound, but the listener still runs once with null, so its
        // send step returns early.
        if (context == null) {
            listener.onServiceReady(null);
            return;
        }
        if (timeout) {
            handler.removeCallbacks(timeoutTask);
        }
        // close also cancels any pending timeout and unbinds the previous connection before the
        // new one replaces it, so at most one binding is live.
        close();
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                LogUtil.i(TAG, "onServiceConnected");
                try {
                    IOpenAbility service;
                    if (iBinder == null) {
                        service = null;
                    } else {
                        // queryLocalInterface yields the implementation itself when the service
                        // runs in this process; otherwise calls go through a Proxy wrapped around
                        // the binder.
                        IInterface localInterface =
                            iBinder.queryLocalInterface("com.hihonor.hncloud.aidl.IOpenAbility");
                        service = localInterface instanceof IOpenAbility
                            ? (IOpenAbility) localInterface
                            : new IOpenAbility.Stub.Proxy(iBinder);
                    }
                    listener.onServiceReady(service);
                } catch (Exception e) {
                    LogUtil.e(TAG, "onServiceConnected error", e);
                    // Any exception while wrapping the binder or inside the listener is reported
                    // to the listener as a null service.
                    listener.onServiceReady(null);
                }
                // The countdown starts only after the listener has run, so the request has already
                // been sent when the 15000 ms timer begins.
                if (timeout) { // 成功后，关闭连接
                    handler.postDelayed(timeoutTask, 15000);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                LogUtil.i(TAG, "onServiceDisconnected");
                // The listener can run a second time here, with null; the send methods ignore a
                // null service.
                listener.onServiceReady(null);
                // close comes first because it removes timeoutTask; posting before it would cancel
                // the new timer at once.
                close();
                if (timeout) {
                    handler.postDelayed(timeoutTask, 15000);
                }
            }
        };
        tryBindService(callback);
    }

    private void tryBindService(OpenCallback callback) {
        LogUtil.d(TAG, "tryBindService");
        // OPEN_ABILITY
        Intent intent = new Intent();
        intent.setAction("com.hihonor.hncloud.OPEN");
        intent.setPackage("com.hihonor.hncloud");
        intent.addCategory(SERVICE_CATEGORY);
        // BIND_AUTO_CREATE starts the service if needed; on SDK level 34 and above one more flag
        // bit is OR'ed in.
        int flag = Context.BIND_AUTO_CREATE;
        if (Build.VERSION.SDK_INT >= 34) {
            flag = flag | 0x200;
        }

        // Binding is tried only when the package manager resolves a service for the intent;
        // otherwise the listener is never called and only a non-null callback learns of it.
        if (hasService(context, intent)) {
            context.bindService(intent, connection, flag);
        } else {
            LogUtil.w(TAG, "tryBindService, service is not find");
            if (callback != null) {
                callback.onCallback("service is not find");
            }
        }
    }

    /**
     * 关闭连接
     */
    public void close() {
        // The timeout is cancelled even when nothing is bound; an unbind error is logged and
        // connection is cleared anyway.
        handler.removeCallbacks(timeoutTask);
        if (connection != null && context != null) {
            try {
                context.unbindService(connection);
            } catch (Exception e) {
                LogUtil.e(TAG, "close error", e);
            }
            connection = null;
            LogUtil.i(TAG, "close successfully");
        }
    }

    /**
     * True when at least one service matches with MATCH_DEFAULT_ONLY; a null context or intent
     * gives false.
     */
    public boolean hasService(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> services =
            pm.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !services.isEmpty();
    }

    /**
     * Same check as hasService but over activities; startHnCloudActivity uses it to decide whether
     * the deep link can be opened directly.
     */
    public boolean hasActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolve =
            pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolve.size() > 0;
    }

    /**
     * Start HnCloudActivity
     *
     * @param paramsDate 启动Activity所需的参数
     */
    public void startHnCloudActivity(Bundle paramsDate) {
        if (paramsDate == null) {
            LogUtil.e(TAG, "params is null");
            return;
        }
        String routePath = paramsDate.getString("routerPath");
        // routerPath must be present and non-empty; it is also copied into the URI like every
        // other key.
        if (TextUtils.isEmpty(routePath)) {
            LogUtil.e(TAG, "routePath is null");
            return;
        }
        Uri uri = Uri.parse(deeplink);
        Uri.Builder builder = uri.buildUpon();
        // Each non-null value is added through toString in keySet order; for example, routerPath
        // "a" and x 1 give the base URI followed by ?routerPath=a&x=1, with the two parameters
        // possibly in the other order.
        Iterator keyIterator = paramsDate.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            Object value = paramsDate.get(key);
            if (value != null) {
                String str = value.toString();
                builder.appendQueryParameter(key, str).build();
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        LogUtil.i(TAG, StringBuilderUtil.createStringBuilder("deeplink:").append(builder.build()).toString());
        intent.setData(builder.build());
        // When an activity resolves the link, it is started directly; a null context skips the
        // start without logging an error.
        boolean isLegalPackageName = hasActivity(context, intent);
        LogUtil.i(TAG, "hasActivity:" + isLegalPackageName);
        if (isLegalPackageName) {
            if (context != null) {
                LogUtil.i(TAG, "startHnCloud");
                context.startActivity(intent);
            }
        } else {
            String appName = paramsDate.getString("app_name");
            String appDesc = paramsDate.getString("app_desc");
            // The scene id defaults to 2 when the key is absent, and an empty name or description
            // falls back to the fixed values below.
            int sceneId = paramsDate.getInt("trust_circle_scene_id", 2);
            if (TextUtils.isEmpty(appName)) {
                appName = "hncloud";
            }
            if (TextUtils.isEmpty(appDesc)) {
                appDesc = "荣耀云";
            }
            JSONObject object = new JSONObject();
            try {
                object.put("app_name", appName);
                object.put("app_desc", appDesc);
                object.put("trust_circle_scene_id", sceneId);
                String json = object.toString();
                LogUtil.i(TAG, "open json：" + json);
                // The fallback goes through open, so it binds with the 15-second timeout and
                // reports no result back.
                open(json);
            } catch (JSONException e) {
                LogUtil.e(TAG, StringBuilderUtil.createStringBuilder("启动异常:").append(e.getMessage()).toString());
            }
        }

    }
}
