// Stand-in for the vendor UserManager: a plain device has no hidden (privacy) space.
package com.hihonor.android.os;

import android.content.pm.UserInfo;
import android.os.UserManager;

public final class UserManagerEx {
    public static UserInfo getUserInfoEx(UserManager um, int userId) {
        return um == null ? null : um.getUserInfo(userId);
    }

    public static boolean isHwHiddenSpace(UserInfo userInfo) {
        return false;
    }
}
