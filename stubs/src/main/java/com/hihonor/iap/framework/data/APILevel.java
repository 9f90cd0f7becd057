// Stand-in for the IAP SDK: the core API level a message needs. Every message works at level 1.
package com.hihonor.iap.framework.data;

public final class APILevel {
    public static int getRequireApiLevel(String eventType) {
        return 1;
    }
}
