/*
 * Passes message codes, such as the public constants, to a Handler.Callback by building an
 * android.os.Message and calling handleMessage directly on the caller's thread, with no Handler
 * queue involved.
 */
package com.hihonor.android.backup.service.clonehelpers;

import android.os.Handler;
import android.os.Message;

public class SendCallbackMessageUtils {
    public static final int BACKUP_FILE_OPEN_FAIL = 11;

    public static final int BACKUP_FILE_DELETE_FAIL = 17;
    public static final int LOCATION_AVAILABLE_SIZE_SMALL = 15;

    public static final int FILE_SYSTEM_EXCEPTION = 36;

    public static final int BACKUP_FILE_IS_NOT_EXIST = 1067;

    private SendCallbackMessageUtils() {
    }

    public static boolean callbackSendMsg(Handler.Callback mCallback, int msg, int arg1, int arg2,
        Object obj) {
        // A null callback returns false, the same result as a callback that does not handle the
        // message.
        if (mCallback == null) {
            return false;
        }
        // The target handler is null, so the message reaches only this callback.
        return mCallback.handleMessage(Message.obtain(null, msg, arg1, arg2, obj));
    }

    public static boolean callbackSendMsg(Handler.Callback mCallback, int msg) {
        if (mCallback == null) {
            return false;
        }
        return mCallback.handleMessage(Message.obtain(null, msg));
    }
}
