/*
 * Receives push data messages and push-token updates, adding the PUSH_MODULE marker to
 * KillAppManager and removing it in a finally block around the handling. A message payload is a
 * JSON string that parseDataToMap turns into a string map for a PushTask on TaskManager. A new
 * token is prefixed, compared with the copy in shared preferences, then saved and uploaded by a
 * PushTokenUploadTask when it differs.
 */
package com.hihonor.hncloud.push;

import android.os.Binder;
import android.text.TextUtils;

import com.hihonor.android.hncloud.manager.KillAppManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountUtil;
import unnamed.AuditLog;
import unnamed.LogUtil2;
import unnamed.PushTask;
import unnamed.PushTokenUploadTask;
import unnamed.ShareCloudTools;
import unnamed.SpUtils;

public class HonorPushMessageReceiverService extends HonorMessageService {
    /**
     * Set to this service in onCreate; onMessageReceived and onNewToken read the package manager
     * and login state through it, so they rely on onCreate having run first.
     */
    public HonorPushMessageReceiverService instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public final void onMessageReceived(HonorPushDataMsg msg) {
        super.onMessageReceived(msg);
        ShareCloudTools.logInfo("HonorMessageReceiverService", "HonorPush onMessageReceived");
        // Messages are dropped before any caller lookup or task work when the user agreement has
        // not been accepted.
        if (!AccountSpUtil.isAgreed()) {
            ShareCloudTools.logError("HonorMessageReceiverService", "onMessageReceived, but check agreement false");
            return;
        }
        int uid = Binder.getCallingUid();
        String callingApp = instance.getPackageManager().getNameForUid(uid);
        LogUtil2.concatAndLog(" HonorMessageReceiverService hiCallAnalyticsDot callingApp = ",
                callingApp, "HonorMessageReceiverService");
        AuditLog.INSTANCE.reportCaller(callingApp, getClass().getCanonicalName(), true);
        try {
            // The HanderKillApp handler is stopped and restarted after the marker is added; the
            // remove in finally still runs if task creation or submission throws.
            KillAppManager.getInstance().add("PUSH_MODULE");
            KillAppManager.getInstance().stop("HanderKillApp");
            KillAppManager.getInstance().start("HanderKillApp");
            // A null message still adds and removes the marker but submits no task.
            if (msg != null) {
                PushTask pushTask = new PushTask(getApplicationContext(), parseDataToMap(msg.getData()));
                TaskManager.INSTANCE.submitTask(pushTask, true);
            }
        } finally {
            ShareCloudTools.logInfo("HonorMessageReceiverService", "HonorPush onMessageReceived finally");
            KillAppManager.getInstance().remove("PUSH_MODULE");
        }
    }

    /**
     * Flattens a JSON object into key to string-value pairs, e.g. {"a":1,"b":"x"} gives a="1",
     * b="x", and a nested object becomes its JSON text. Empty or null input, or text that is not a
     * JSON object, yields an empty map.
     */
    public static HashMap parseDataToMap(String param) {
        ShareCloudTools.logInfo("HonorMessageReceiverService", "getDataOfMap-->" + param);
        HashMap<String, String> dataMap = new HashMap<>();
        if (TextUtils.isEmpty(param)) {
            return dataMap;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(param);
        } catch (JSONException e) {
            ShareCloudTools.logErrorWithThrowable("HonorMessageReceiverService", "getDataOfMap error", e);
        }
        if (json == null) {
            return dataMap;
        }
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            try {
                String key = String.valueOf(iterator.next());
                dataMap.put(key, String.valueOf(json.get(key)));
            } catch (JSONException e) {
                // 解析出错时返回已解析的部分
                return dataMap;
            }
        }
        return dataMap;
    }

    @Override
    public final void onNewToken(String pushToken) {
        super.onNewToken(pushToken);
        ShareCloudTools.logInfo("HonorMessageReceiverService", "HonorPush onNewToken");
        try {
            KillAppManager.getInstance().add("PUSH_MODULE");
            // Without a logged-in account, or with an empty token, nothing is stored or uploaded;
            // the finally block still removes the marker.
            if (!AccountUtil.hasLoginAccount(instance)
                    || TextUtils.isEmpty(pushToken)) {
                return;
            }
            // The stored form is "00_" followed by the token, e.g. token abc becomes "00_abc".
            StringBuilder encodeToken = new StringBuilder();
            encodeToken.append("00")
                    .append("_").append(pushToken);
            String temp = encodeToken.toString();
            // An unchanged token returns early, so repeated callbacks with the same token trigger
            // no second upload.
            if (temp.equals(SpUtils.getString(
                    HonorPushMessageReceiverService.this,
                    "application_info", "pushToken"))) {
                return;
            }
            SpUtils.putString(
                    HonorPushMessageReceiverService.this,
                    "application_info", "pushToken", temp);
            PushTokenUploadTask pushTokenUploadTask = new PushTokenUploadTask(HonorPushMessageReceiverService.this);
            TaskManager.INSTANCE.submitTask(pushTokenUploadTask, true);
        } finally {
            ShareCloudTools.logInfo("HonorMessageReceiverService", "HonorPush onNewToken finally");
            KillAppManager.getInstance().remove("PUSH_MODULE");
        }
    }

}
