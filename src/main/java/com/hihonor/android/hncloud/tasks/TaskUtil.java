/*
 * Logs a network failure and throws it as a CException with code 10010.
 */
package com.hihonor.android.hncloud.tasks;

import android.text.TextUtils;

import com.hihonor.hncloud.base.exception.CException;

import unnamed.ShareCloudTools;
import unnamed.CodeUtils;

public class TaskUtil {

    private static final String NETWORK_ERROR = "network error";

    public static void throwSyncDataNetworkException(String tag, String msg) throws CException {
        // A new Throwable has no message, so the shown text is msg alone, with that Throwable as
        // the cause.
        throwSyncDataNetworkException(tag, msg, new Throwable());
    }

    public static void throwSyncDataNetworkException(String tag, String propKey, Throwable throwable)
        throws CException {
        ShareCloudTools.logError(tag, "network error: " + propKey);
        String displayMsg = propKey;
        // The throwable's message is appended after propKey with a ", " separator only when it is
        // non-empty.
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            displayMsg = CodeUtils.newBuilderPair(propKey, ", ").append(throwable.getMessage()).toString();
        }
        // Always code 10010, with the throwable kept as the cause.
        throw new CException(10010, displayMsg, throwable);
    }
}
