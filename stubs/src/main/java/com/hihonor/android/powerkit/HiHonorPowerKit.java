// Stand-in for the vendor power kit. A plain device has no power kit service: getInstance answers
// null and nothing is granted.
package com.hihonor.android.powerkit;

import android.content.Context;

public final class HiHonorPowerKit {
    private HiHonorPowerKit() {
    }

    public static HiHonorPowerKit getInstance(Context context, PowerKitConnection connection) {
        return null;
    }

    public boolean applyForResourceUse(String module, int resourceType, long timeoutMs, String reason) {
        return false;
    }

    public boolean unapplyForResourceUse(String module, int resourceType) {
        return false;
    }
}
