/*
 * Routes incoming AidlMsg messages to task classes. At class load, a static table maps each listed
 * class's @CBServiceTask aidlMsgId to that class. getTask creates a fresh instance by reflection
 * and hands it the context and message. sendMsg records the task under appName + typeName in a
 * per-instance HashMap, then submits it to the shared CBTaskManager pool.
 */
package com.hihonor.android.hncloud.dispatch;

import android.content.Context;
import android.util.Log;

import com.hihonor.android.hncloud.tasks.HasPermissionTask;
import com.hihonor.android.hncloud.tasks.IndependentDownUnstructTask;
import com.hihonor.android.hncloud.tasks.StartDownloadEndTask;
import com.hihonor.android.hncloud.tasks.StartSyncDownloadTask;
import com.hihonor.android.hncloud.tasks.StartSyncTask;
import com.hihonor.android.hncloud.tasks.StartSyncUploadTask;
import com.hihonor.android.hncloud.tasks.SummaryBatchTask;
import com.hihonor.android.hncloud.tasks.SyncDownUnstructTask;
import com.hihonor.android.hncloud.tasks.SyncEndTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 将消息分发到具体的任务中
 *
 */
public class Dispathcer {
    private static final String TAG = "Dispathcer";

    /**
     * The map is unmodifiable once built. If two listed classes declared the same id, the later
     * one in the array would overwrite the earlier one.
     */
    static Map<Integer, Class<? extends ICBTask>> maps;

    static Class<?>[] tasks = new Class[] {
        StartSyncTask.class, StartSyncDownloadTask.class, StartSyncUploadTask.class,
        StartDownloadEndTask.class, HasPermissionTask.class, SyncEndTask.class,
        SyncDownUnstructTask.class, IndependentDownUnstructTask.class, SummaryBatchTask.class
    };

    static {
        initMap();
    }


    private Map<String, ICBTask> mCurrentICBTaskMap = new HashMap<>();

    private Context mContext;

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public Dispathcer(Context context) {
        mContext = context;
    }

    private static void initMap() {
        HashMap<Integer, Class<? extends ICBTask>> map = new HashMap<>();
        for (Class<?> obj : tasks) {
            // Classes that do not implement ICBTask or lack the annotation are skipped without any
            // error.
            if (ICBTask.class.isAssignableFrom(obj)) {
                CBServiceTask annotation = obj.getAnnotation(CBServiceTask.class);
                if (annotation != null) {
                    map.put(annotation.aidlMsgId(), (Class<? extends ICBTask>) obj);
                }
            }
        }
        maps = Collections.unmodifiableMap(map);
        Log.d(TAG, "sTasks = " + maps);
    }

    /**
     * 获取任务
     *
     * @param appName 应用名称
     * @param typeName 任务类型名称
     * @return ICBTask
     */
    public ICBTask getCurrentTask(String appName, String typeName) {
        // Keys are plain concatenation, so ("ab","c") and ("a","bc") map to the same entry, and a
        // null name becomes "null".
        return mCurrentICBTaskMap.get(appName + typeName);
    }

    /**
     * 根据消息体，获取匹配的任务
     *
     * @param aidlMsg 消息体
     * @return 任务
     */
    public ICBTask getTask(AidlMsg aidlMsg) {
        // An id with no mapped class yields null, and sendMsg then drops the message.
        Class<? extends ICBTask> taskClazz = maps.get(aidlMsg.getMsgId());
        if (taskClazz == null) {
            return null;
        }
        try {
            ICBTask task = null;
            try {
                // newInstance needs an accessible no-argument constructor; if it fails, the
                // exception is logged and task stays null.
                task = taskClazz.newInstance();
                task.setContext(mContext);
                task.getParam(aidlMsg);
                CBServiceTask annotation = taskClazz.getAnnotation(CBServiceTask.class);
                // maps holds only annotated classes, so this branch returns the prepared task.
                if (annotation != null) {
                    return task;
                } else {
                    throw new AssertionError();
                }
            } catch (Exception e) {
                Log.e(TAG, "getServiceTask error: " + e.toString());
            }
            // This line is reached only after the inner block threw. It returns null if
            // construction failed, or the partly prepared instance if a later setter threw.
            return task;
        } catch (Exception e) {
            Log.e(TAG, "getServiceTask error: " + e.toString());
            return null;
        }
    }

    /**
     * The live map is returned, so callers' changes affect later lookups and removals.
     */
    public Map<String, ICBTask> getmCurrentICBTaskMap() {
        return mCurrentICBTaskMap;
    }

    /**
     * 移除任务
     *
     * @param appName 应用名称
     * @param typeName 任务类型名称
     */
    public void removeCurrentTask(String appName, String typeName) {
        mCurrentICBTaskMap.remove(appName + typeName);
    }

    /**
     * 具体分发逻辑
     *
     * @param aidlMsg 消息体
     */
    public void sendMsg(AidlMsg aidlMsg) {
        ICBTask task = getTask(aidlMsg);
        if (task == null) {
            return;
        }
        IPCParams params = aidlMsg.getParams();
        // params must be non-null, and a missing key appears as "null" in the map key.
        String appName = (String) params.getParam("appName");
        String typeName = (String) params.getParam("typeName");
        // A new task replaces any earlier entry under the same key without stopping the earlier
        // task.
        mCurrentICBTaskMap.put(appName + typeName, task);
        task.ready();
        // The pool's return code is ignored, so a rejected task stays in the current-task map.
        CBTaskManager.getInstance().execute(task);
    }
}
