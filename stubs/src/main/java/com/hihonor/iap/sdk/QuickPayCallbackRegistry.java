// Stand-in for the IAP SDK: quick-pay callbacks kept by request key while PayActivity runs.
package com.hihonor.iap.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class QuickPayCallbackRegistry {
    private static final QuickPayCallbackRegistry INSTANCE = new QuickPayCallbackRegistry();
    public final Map<Object, Object> callbacks = new ConcurrentHashMap<>();

    public static QuickPayCallbackRegistry getInstance() {
        return INSTANCE;
    }
}
