// Stand-in for the vendor UserHandle: the platform's user id.
package com.hihonor.android.os;

import android.os.UserHandle;

public final class UserHandleEx {
    public static int myUserId() {
        return UserHandle.myUserId();
    }
}
