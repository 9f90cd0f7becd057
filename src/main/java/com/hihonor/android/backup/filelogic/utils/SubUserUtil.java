/*
 * Decides whether the device has a privacy user or a sub user set up. isSetupPrivacyOrSubUser
 * walks every user that UserManager reports and tests each one with isPrivacyUser and isSubUser.
 * isPrivacyUser calls isHwHiddenSpace on the UserManagerEx class by reflection, choosing between
 * two signatures depending on whether UserInfoEx can be loaded. isSubUser checks the id against a
 * fixed range. A missing class or method, or a failed reflective call, makes the answer false
 * rather than throwing.
 */
package com.hihonor.android.backup.filelogic.utils;

import android.content.Context;
import android.content.pm.UserInfo;
import android.os.UserManager;

import com.hihonor.android.backup.common.utils.VersionUtils;
import com.hihonor.android.backup.service.utils.BackupUtils;

import java.lang.reflect.InvocationTargetException;

public class SubUserUtil {
    private static final String CLASS_NAME_USER_INFO_EX = "com.hihonor.android.content.pm.UserInfoEx";

    private static final String CLASS_NAME_USER_MANAGER_EX = "com.hihonor.android.os.UserManagerEx";

    private static final String GET_USER_INFO_EX = "getUserInfoEx";

    private static final int ILLEGAL_USER_ID = -1;

    private static final String IS_HW_HIDDEN_SPACE = "isHwHiddenSpace";

    /**
     * isSubUser does not count user ids from MIN_NON_SUB_USER_ID through MAX_NON_SUB_USER_ID,
     * inclusive, as sub users.
     */
    private static final int MAX_NON_SUB_USER_ID = 147;

    private static final int MIN_NON_SUB_USER_ID = 125;

    private static final String TAG = "SubUserUtil";

    private SubUserUtil() {
    }

    /**
     * Probes for UserInfoEx by loading it. When it is absent, an error is logged and isPrivacyUser
     * takes its fallback path.
     */
    private static boolean isHnUserInfoExExist() {
        try {
            Class.forName(CLASS_NAME_USER_INFO_EX);
            return true;
        } catch (ClassNotFoundException userInfoEx) {
            LogUtil.e(TAG, "Class not found，class name: UserInfoEx");
            return false;
        }
    }

    /**
     * Returns true only when the reflected isHwHiddenSpace call yields Boolean true. A null
     * context, failing isHnPhone, the id -1, a null UserManager, a non-Boolean result or any
     * exception all give false.
     */
    public static boolean isPrivacyUser(Context context, int userId) {
        if (context == null || !BackupUtils.isHnPhone(context)) {
            return false;
        }
        if (userId == ILLEGAL_USER_ID) {
            return false;
        }
        try {
            Class<?> cls = Class.forName(CLASS_NAME_USER_MANAGER_EX);
            UserManager userManager = (UserManager) context.getSystemService("user");
            if (userManager == null) {
                return false;
            }
            // When UserInfoEx exists, the user is first wrapped by the static
            // getUserInfoEx(UserManager, int), and that object is passed to the isHwHiddenSpace
            // overload taking UserInfoEx. Both calls are static, so the receiver is null.
            if (isHnUserInfoExExist()) {
                Class<?>[] clsArr = {Class.forName(CLASS_NAME_USER_INFO_EX)};
                Object invoke = cls.getMethod(GET_USER_INFO_EX, UserManager.class, int.class).invoke(null,
                    userManager, userId);
                Object invoke2 = cls.getMethod(IS_HW_HIDDEN_SPACE, clsArr).invoke(null, invoke);
                if (invoke2 instanceof Boolean) {
                    return ((Boolean) invoke2).booleanValue();
                }
                return false;
            }
            // Fallback: the platform UserInfo goes straight to the isHwHiddenSpace overload that
            // takes UserInfo.
            Object[] objArr = {userManager.getUserInfo(userId)};
            Object invoke3 = cls.getMethod(IS_HW_HIDDEN_SPACE, UserInfo.class).invoke(null, objArr);
            if (invoke3 instanceof Boolean) {
                return ((Boolean) invoke3).booleanValue();
            }
            return false;
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | SecurityException
                | NoSuchMethodException noSuchMethodException) {
            LogUtil.e(TAG, "judge privacy user error");
            return false;
        } catch (Exception e) {
            LogUtil.e(TAG, "happen exception when judge privacy user");
            return false;
        }
    }

    /**
     * Stops at the first privacy or sub user. It returns false without querying users when the
     * context is null or VersionUtils.isMagicVersionO is false.
     */
    public static boolean isSetupPrivacyOrSubUser(Context context) {
        if (context == null || !VersionUtils.isMagicVersionO(context)) {
            return false;
        }
        UserManager userManager = (UserManager) context.getSystemService("user");
        if (userManager == null) {
            return false;
        }
        for (UserInfo userInfo : userManager.getUsers()) {
            if (isPrivacyUser(context, userInfo.id) || isSubUser(userInfo.id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSubUser(int userId) {
        if (userId == ILLEGAL_USER_ID) {
            return false;
        }
        // Example: id 10 is a sub user, 130 and 147 are not, and 148 is. Id 0 and negative ids
        // never are.
        return userId > 0 && (userId < MIN_NON_SUB_USER_ID || userId > MAX_NON_SUB_USER_ID);
    }
}
