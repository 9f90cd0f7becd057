package unnamed;

import android.os.Build;

/** The Android SDK level, read when first used. */
public final class SdkVersionHolder {
    public static final Integer sdkVersion = Build.VERSION.SDK_INT;

    private SdkVersionHolder() {
    }
}
