/*
 * Reports whether the device's MAGIC_SDK_INT is at least 33. It first uses reflection to confirm
 * that Build has a static nested VERSION class declaring that field, and returns false when either
 * is absent.
 */
package com.hihonor.cloudservice.usm.skit.skitappcrypto.proguard;

import com.hihonor.android.os.Build;

import java.lang.reflect.Modifier;

public final class SdkVersionChecker {
    public static boolean isMagicSdkAtLeast33() {
        for (Class<?> clazz : Build.class.getDeclaredClasses()) {
            if (clazz.getSimpleName().equals("VERSION") && Modifier.isStatic(clazz.getModifiers())) {
                try {
                    clazz.getDeclaredField("MAGIC_SDK_INT");
                } catch (NoSuchFieldException ex) {
                    return false;
                }
                return Build.VERSION.MAGIC_SDK_INT >= 33;
            }
        }
        return false;
    }
}
