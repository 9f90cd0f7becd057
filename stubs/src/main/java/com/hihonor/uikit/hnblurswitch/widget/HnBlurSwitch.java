// Stand-in for Honor UI kit HnBlurSwitch: asks the system whether windows may blur (UI kit served by no registry).
package com.hihonor.uikit.hnblurswitch.widget;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

public final class HnBlurSwitch {
    private HnBlurSwitch() {
    }

    public static boolean isDeviceBlurAbilityOn(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        WindowManager wm = context.getSystemService(WindowManager.class);
        return wm != null && wm.isCrossWindowBlurEnabled();
    }
}
