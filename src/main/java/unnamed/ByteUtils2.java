package unnamed;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.text.TextUtils;

import java.util.Base64;
import java.util.Collection;

/**
 * Caller checks of the providers and services other apps call (the caller must be this app or
 * signed with this app's certificate: 0 allowed, -1 no caller, 1 other signer), and byte text helpers.
 */
public final class ByteUtils2 {
    public static int checkPermission(Context context, String appName, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        String self = context.getPackageName();
        return self.equals(packageName)
                || context.getPackageManager().checkSignatures(self, packageName) == PackageManager.SIGNATURE_MATCH ? 0 : 1;
    }

    public static int checkCallerPermission(Context context, String appName, String packageName) {
        return checkPermission(context, appName, packageName);
    }

    public static int getProviderRetCode(Context context, String appName, String packageName) {
        return checkPermission(context, appName, packageName);
    }

    public static boolean checkProviderPermission(ContentProvider provider) {
        return checkPermission(provider.getContext(), null, provider.getCallingPackage()) == 0;
    }

    public static boolean checkCaller(ContentProvider provider) {
        return checkProviderPermission(provider);
    }

    /** The binder caller (any package of its uid) passes the check. */
    public static boolean isAccessAllowed(Context context) {
        String[] packages = context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
        if (packages != null) {
            for (String p : packages) {
                if (checkPermission(context, null, p) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean checkServicePermission(Context context) {
        return isAccessAllowed(context);
    }

    public static String getAppSignature(Context context, String packageName) {
        return AppCacheUtil.getAppSignature(context, packageName, true, false);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static byte[] toBytes(String base64) {
        return decodeToBytes(base64);
    }

    public static String encodeToString(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decodeToBytes(String text) {
        return Base64.getDecoder().decode(text);
    }

    /** Bytes from (inclusive) to to (exclusive) of the array, copied. */
    public static byte[] copyRange(int from, int to, byte[] bytes) {
        return java.util.Arrays.copyOfRange(bytes, from, to);
    }

    /** A copy of the array; null stays null. */
    public static byte[] cloneBytes(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    /** Order-sensitive hash of the bytes; 0 for null. */
    public static int hashBytes(byte[] data) {
        if (data == null) {
            return 0;
        }
        int i = data.length;
        int hc = i + 1;
        while (--i >= 0) {
            hc = hc * 257 ^ data[i];
        }
        return hc;
    }

    /** A copy of the array; null stays null. */
    public static byte[] copyOf(byte[] bytes) {
        return cloneBytes(bytes);
    }

    public static short[] copyOf(short[] values) {
        return values == null ? null : values.clone();
    }

    public static byte[] copy(byte[] bytes) {
        return cloneBytes(bytes);
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        return java.util.Arrays.equals(a, b);
    }
}
