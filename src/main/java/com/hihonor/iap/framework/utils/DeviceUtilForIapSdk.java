/*
 * Reads system properties through reflection to describe the device: brand, an integer API-level
 * property and the Android SDK level, which combine into brand and version checks. The class to
 * call is chosen once, at class load, preferring a vendor SystemPropertiesEx class over
 * android.os.SystemProperties. invokeStaticFun performs every reflective call and returns null on
 * failure, and the getters turn null results or errors into the caller's default.
 */
package com.hihonor.iap.framework.utils;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.Normalizer;


public final class DeviceUtilForIapSdk {
    @NonNull
    public static final String HONOR = "HONOR";
    @NonNull
    public static final String METHOD_NAME_GET = "get";
    @NonNull
    public static final String METHOD_NAME_GETINT = "getInt";
    @NonNull
    public static final String RO_BUILD_MAGIC_API_LEVEL = "ro.build.magic_api_level";
    @NonNull
    public static final String RO_PRODUCT_BRAND = "ro.product.brand";
    /**
     * Evaluated once at class initialization, so a later change in class availability is not seen.
     */
    public static final String systemPropertiesClass = (isSystemPropertiesExAvailable() ? "com.hihonor.android.os.SystemPropertiesEx" : "android.os.SystemProperties");

    public static boolean isSystemPropertiesExAvailable() {
        try {
            Class.forName("com.hihonor.android.os.SystemPropertiesEx");
            return true;
        } catch (ClassNotFoundException unused) {
            return false;
        }
    }

    public static int getAndroidSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getMagicApiLevel() {
        // Defaults to 0 when the property is missing or the call fails, which makes
        // isMagicUI6AndAbove return false.
        return getSystemPropertyInt(RO_BUILD_MAGIC_API_LEVEL, 0);
    }

    @NonNull
    public static String getPhoneBrand() {
        return getSystemProperty(RO_PRODUCT_BRAND, "");
    }

    @NonNull
    public static String getSystemProperty(@NonNull String str, @NonNull String str2) {
        StringBuilder sb;
        String result;
        try {
            // A null return from invokeStaticFun lands in result unchanged and is handled by the
            // empty check below.
            result = (String) invokeStaticFun(systemPropertiesClass, METHOD_NAME_GET, new Class[]{String.class, String.class}, new Object[]{str, str2});
        } catch (Throwable th) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("getSystemProperty error: ");
            sb2.append(th.getMessage());
            IapLogUtils.printlnError("DeviceUtilForIapSdk", sb2.toString());
            result = str2;
        }
        // An empty or null result triggers a second read straight from
        // android.os.SystemProperties. That result replaces the default only when it is non-null,
        // so a failed retry returns the default; for example, a brand lookup then yields empty
        // text.
        if (TextUtils.isEmpty(result)) {
            IapLogUtils.printlnInfo("DeviceUtilForIapSdk", "filesTmp isEmpty, getMarketingName!");
            try {
                Object invokeStaticFun = invokeStaticFun("android.os.SystemProperties", METHOD_NAME_GET, new Class[]{String.class, String.class}, new Object[]{str, str2});
                if (invokeStaticFun != null) {
                    str2 = (String) invokeStaticFun;
                }
            } catch (Exception e) {
                sb = new StringBuilder("getMarketingName error: ");
                sb.append(e.getMessage());
                IapLogUtils.printlnError("DeviceUtilForIapSdk", sb.toString());
            }
            sb = new StringBuilder("4.x Brand is：");
            sb.append(str2);
            IapLogUtils.printlnError("DeviceUtilForIapSdk", sb.toString());
            result = str2;
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append("getSystemProperty filesTmp is：");
        sb3.append(result);
        IapLogUtils.printlnInfo("DeviceUtilForIapSdk", sb3.toString());
        return result;
    }

    public static int getSystemPropertyInt(@NonNull String str, int i) {
        try {
            // If invokeStaticFun returns null, unboxing throws a NullPointerException, and the
            // catch turns it into the default.
            return ((Integer) invokeStaticFun(systemPropertiesClass, METHOD_NAME_GETINT, new Class[]{String.class, Integer.TYPE}, new Object[]{str, Integer.valueOf(i)})).intValue();
        } catch (Throwable th) {
            StringBuilder sb = new StringBuilder();
            sb.append("getSystemPropertyInt error: ");
            sb.append(th.getMessage());
            IapLogUtils.printlnError("DeviceUtilForIapSdk", sb.toString());
            return i;
        }
    }

    public static Object invokeStaticFun(String str, String str2, Class<?>[] clsArr, Object[] objArr) {
        Object obj = null;
        // A null array or a length mismatch skips all reflection and returns null.
        if (!(clsArr == null || objArr == null || clsArr.length != objArr.length)) {
            // The class name is NFC-normalized before Class.forName.
            String normalize = normalize(str);
            Class cls = null;
            try {
                cls = Class.forName(normalize);
            } catch (ClassNotFoundException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("invokeStaticFun error: ");
                sb.append(e.getMessage());
                IapLogUtils.printlnError("DeviceUtilForIapSdk", sb.toString());
            }
            if (cls == null) {
                return obj;
            }
            Method method = null;
            try {
                // getDeclaredMethod finds only methods declared on this exact class, not inherited
                // ones.
                method = cls.getDeclaredMethod(str2, clsArr);
            } catch (NoSuchMethodException e2) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("invokeStaticFun error: ");
                sb2.append(e2.getMessage());
                IapLogUtils.printlnError("DeviceUtilForIapSdk", sb2.toString());
            }
            if (method != null) {
                try {
                    // For a static method the receiver argument is ignored, so passing the Class
                    // object does not affect the call.
                    obj = method.invoke(cls, objArr);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e3) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("invokeStaticFun error: ");
                    sb3.append(e3.getMessage());
                    IapLogUtils.printlnError("DeviceUtilForIapSdk", sb3.toString());
                }
            }
        }
        return obj;
    }

    public static boolean isHonorNewMachine() {
        try {
            // Compares the manufacturer exactly, case included, unlike isHonorPhone, which
            // compares the brand property ignoring case.
            return TextUtils.equals(Build.MANUFACTURER, HONOR);
        } catch (Exception unused) {
            return false;
        }
    }

    public static boolean isHonorNewPhone() {
        StringBuilder sb = new StringBuilder();
        sb.append("isHonorPhone = ");
        sb.append(isHonorPhone());
        IapLogUtils.printlnInfo("DeviceUtilForIapSdk", sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("isHonorNewMachine = ");
        sb2.append(isHonorNewMachine());
        IapLogUtils.printlnInfo("DeviceUtilForIapSdk", sb2.toString());
        // Each check runs twice, once for the log and once for the result, so the brand property
        // is read twice.
        return isHonorPhone() && isHonorNewMachine();
    }

    public static boolean isHonorPhone() {
        return HONOR.equalsIgnoreCase(getPhoneBrand());
    }

    public static boolean isMagicUI6AndAbove() {
        // All three conditions must hold: a matching brand, an SDK level of at least 31, and
        // ro.build.magic_api_level of at least 33. A missing property reads as 0 and fails the
        // last check.
        return isHonorPhone() && getAndroidSdkInt() >= 31 && getMagicApiLevel() >= 33;
    }

    public static String normalize(String str) {
        return str == null ? null : Normalizer.normalize(str, Normalizer.Form.NFC);
    }
}
