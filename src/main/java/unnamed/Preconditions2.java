/*
 * Gathers stateless static helpers. Most public names are aliases that forward to one of a few
 * core methods, so the behaviour lives in checkNotNull, checkNotNullExpressionValue,
 * checkNotNullParameter, throwUninitializedPropertyAccessException and logChoice. The remaining
 * methods log, swap array slots, or sign and verify with Ed25519.
 */
package unnamed;

import android.util.Log;

import kotlin.UninitializedPropertyAccessException;

import org.bouncycastle.math.ec.rfc8032.Ed25519;

/**
 * The null and equality checks that Kotlin code compiles to, under the names its callers use, plus
 * a few small shared helpers. Null checks throw NullPointerException with Kotlin's messages.
 */
public abstract class Preconditions2 {
    /**
     * Null-safe equality: two nulls are equal, and a non-null first value decides through its own
     * equals.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean arrayEquals(Object first, Object second) { return areEqual(first, second); }
    public static boolean isEqual(Object first, Object second) { return areEqual(first, second); }

    public static int compare(int first, int second) { return Integer.compare(first, second); }
    public static int compareUnsigned(int first, int second) { return Integer.compare(first, second); }

    /** Kotlin's {@code !!}. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Same as the one-argument checkNotNull: a null value throws NullPointerException with no
     * message.
     */
    public static void securityStrength(Object value) { checkNotNull(value); }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** For a platform call result; expression is the call, e.g. "getString(...)". */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Every alias here throws exactly as checkNotNullExpressionValue. For example, a null value
     * with "getString(...)" gives the message "getString(...) must not be null".
     */
    public static void checkExpression(Object v, String e) { checkNotNullExpressionValue(v, e); }
    public static void checkExpressionNotNull(Object v, String e) { checkNotNullExpressionValue(v, e); }
    public static void checkNotNullExpression(Object v, String e) { checkNotNullExpressionValue(v, e); }
    public static void checkNotNullValue(Object v, String e) { checkNotNullExpressionValue(v, e); }
    public static void checkParallelism(Object v, String e) { checkNotNullExpressionValue(v, e); }
    public static void requireNonNullValue(Object v, String e) { checkNotNullExpressionValue(v, e); }
    public static void requireNotNullValue(Object v, String e) { checkNotNullExpressionValue(v, e); }

    /** For a non-null parameter; name is the parameter name. */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /**
     * Every alias here ends in checkNotNullParameter. A null value with name "id" gives "Parameter
     * specified as non-null is null: parameter id".
     */
    public static void checkNotNullParam(Object v, String n) { checkNotNullParameter(v, n); }
    public static void checkParameter(Object v, String n) { checkNotNullParameter(v, n); }
    public static void checkParameterIsNotNull(Object v, String n) { checkNotNullParameter(v, n); }
    public static void checkParameterNotNull(Object v, String n) { checkNotNullParameter(v, n); }
    public static void clearTempCache(Object v, String n) { checkNotNullParameter(v, n); }
    public static void requireNonNullParam(Object v, String n) { checkNotNullParameter(v, n); }
    public static void requireNotNullParam(Object v, String n) { checkNotNullParameter(v, n); }
    public static void requireParameterNotNull(Object v, String n) { checkNotNullParameter(v, n); }

    /** A lateinit property read before it was set. */
    public static void throwUninitializedPropertyAccessException(String name) {
        // Always throws, and with Kotlin's UninitializedPropertyAccessException rather than
        // NullPointerException, so callers never get control back.
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static void throwUninitialized(String name) { throwUninitializedPropertyAccessException(name); }
    public static void throwUninitializedProperty(String name) { throwUninitializedPropertyAccessException(name); }

    public static void logError(String msg) { Log.e("RemoteConfig", msg); }

    // choices in the space-lack and cancel dialogs of the backup progress screen, by backup id
    private static void logChoice(String backupId, Object choice) {
        Log.i("BackupProgressActivity", "dialog choice: " + choice + " backupId: " + backupId);
    }

    /**
     * All four only log the choice and return nothing. For example, setValue("b1", true) logs
     * "dialog choice: true backupId: b1".
     */
    public static void requireEquals(String backupId, String choice) { logChoice(backupId, choice); }
    public static void updateValue(String backupId, String choice) { logChoice(backupId, choice); }
    public static void setValue(String backupId, boolean confirmed) { logChoice(backupId, confirmed); }
    public static void setLiveValue(String backupId, boolean confirmed) { logChoice(backupId, confirmed); }

    /**
     * Equal i and j leave the array unchanged. An index out of range throws before anything is
     * written.
     */
    public static void swapElements(Object[] array, int i, int j) {
        Object tmp = array[i];
        array[i] = array[j];
        array[j] = tmp;
    }

    // Ed25519 over a whole message buffer
    public static void copyInto(byte[] src, byte[] dst, int offset) { System.arraycopy(src, 0, dst, offset, src.length); }

    /**
     * ctxFlag is not passed on, so this is plain Ed25519 over the first len bytes of msg. All
     * arrays are read from offset 0, and the 64-byte signature goes into sig at offset 0.
     */
    public static void sign(byte[] secretKey, byte[] publicKey, byte ctxFlag, byte[] msg, int len, byte[] sig) {
        Ed25519.sign(secretKey, 0, publicKey, 0, msg, 0, len, sig, 0);
    }

    /**
     * Returns false for a signature that does not match; the same offsets and len rule as sign
     * apply.
     */
    public static boolean verify(byte[] sig, byte[] publicKey, byte ctxFlag, byte[] msg, int len) {
        return Ed25519.verify(sig, 0, publicKey, 0, msg, 0, len);
    }
}
