package com.hihonor.android.support.logservice.utils;

/** Reflection helper of the log service. */
public final class AppLogUtils {
    public static Object invokeStaticFun(String className, String methodName, Class<?>[] types, Object[] args)
            throws ReflectiveOperationException {
        return Class.forName(className).getMethod(methodName, types).invoke(null, args);
    }
}
