package com.hihonor.android.backup.filelogic.utils;

import android.content.Context;
import android.os.UserHandle;

/**
 * The user this process runs as: the privacy space, or any user other than the owner.
 */
public final class ContextUtil {
    private ContextUtil() {
    }

    public static boolean isPrivacyUser(Context context) {
        return SubUserUtil.isPrivacyUser(context, UserHandle.myUserId());
    }

    public static boolean isChildUser() {
        return UserHandle.myUserId() != 0;
    }
}
