// Stand-in for the vendor trust-circle service. A plain device has none: getInstance answers null.
package com.hihonor.android.trustcircle;

import android.content.Context;
import android.os.Bundle;

public final class EnhancedCircleManager {
    private EnhancedCircleManager() {
    }

    public static EnhancedCircleManager getInstance(Context context) {
        return null;
    }

    public boolean isFeatureSupported() {
        return false;
    }

    public void requestEnhancedRegStatus(IResultListener listener) {
    }

    public void createOrJoinCircle(Bundle bundle, IResultListener listener) {
    }

    public void disconnect() {
    }

    public abstract static class IResultListener {
        public abstract void onResult(Bundle bundle);
    }
}
