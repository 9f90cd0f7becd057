package com.hihonor.android.backup.filelogic.appdata;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.hihonor.android.backup.filelogic.persistence.StoreHandler;

/**
 * appdata backup and restore public class. Callback is used for sending
 * handler messages outside to update ui
 */
public class CloneAppDataBase {

    /**
     * Static, so one abort request stops every instance at once. Volatile, so a set from one
     * thread is seen by worker threads that poll isAbort.
     */
    private static volatile boolean abortDoingFlag = false;

    protected Context mContext;

    protected StoreHandler mStoreHandler;

    protected Handler.Callback mCallback;

    protected String mApkPkgName;

    protected Object mCallbackDataObj;

    /**
     * CloneAppDataBase
     *
     * @param context Context
     * @param storeHandler StoreHandler
     * @param callback Handler.Callback
     * @param apkPkgName String
     * @param callbackDataObj Object
     */
    public CloneAppDataBase(Context context, StoreHandler storeHandler, Handler.Callback callback,
                            String apkPkgName, Object callbackDataObj) {
        this.mContext = context;
        this.mStoreHandler = storeHandler;
        this.mCallback = callback;
        this.mApkPkgName = apkPkgName;
        this.mCallbackDataObj = callbackDataObj;
    }

    /**
     * clearAbort
     */
    public static void clearAbort() {
        // The flag is static, so an abort stays in effect for all later instances until this is
        // called.
        abortDoingFlag = false;
    }

    /**
     * isAbort
     *
     * @return boolean
     */
    public static boolean isAbort() {
        return abortDoingFlag;
    }

    /**
     * setAbort
     */
    public static void setAbort() {
        abortDoingFlag = true;
    }

    /**
     * send message with Object
     *
     * @param appDataMode AppDataMode
     * @param callback Handler.Callback
     * @param obj Object
     * @param dataBundle Bundle
     */
    public void sendMsg(BackupAppDataBase.AppDataMode appDataMode, Handler.Callback callback, Object obj,
                        Bundle dataBundle) {
        // With no callback or mode, the message is silently dropped.
        if (callback == null || appDataMode == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = appDataMode.getMsgType();
        // arg1 and arg2 carry the progress count and total taken from the mode.
        msg.arg1 = appDataMode.getNum();
        msg.arg2 = appDataMode.getTotal();
        msg.obj = obj;
        msg.setData(dataBundle);
        // Runs the callback directly on the calling thread rather than posting it to a Handler
        // queue.
        callback.handleMessage(msg);
    }

    /**
     * send message
     *
     * @param msgType int
     * @param num int
     * @param total int
     * @param callback Handler.Callback
     * @param obj Object
     */
    public void sendMsg(int msgType, int num, int total, Handler.Callback callback, Object obj) {
        if (callback == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = msgType;
        msg.arg1 = num;
        msg.arg2 = total;
        msg.obj = obj;
        callback.handleMessage(msg);
    }
}
