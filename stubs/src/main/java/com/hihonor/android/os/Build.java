// Stand-in for the vendor Build: a plain device has no vendor OS (MAGIC_SDK_INT 0) and no UDID.
package com.hihonor.android.os;

public final class Build {
    public static final class VERSION {
        public static int MAGIC_SDK_INT = 0;
    }

    public static String getUDID() {
        throw new SecurityException("UDID is not available on this device");
    }
}
