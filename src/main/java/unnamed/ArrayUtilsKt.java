/*
 * Holds two separate groups of static helpers. The string helpers encrypt with AES-GCM under a key
 * derived from the app's package name, and pack a fresh IV with the ciphertext into Base64;
 * decryptString reverses that layout. The long-array helpers forward to BouncyCastle's
 * SecT571Field, and zero the output buffer first wherever the library adds into it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.bouncycastle.math.ec.custom.sec.SecT571Field;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Account file field crypto (AES-GCM, key from the package name) and GF(2^571) word arithmetic (BouncyCastle's SecT571Field). */
public final class ArrayUtilsKt {
    /**
     * Square root of the element whose lowest word is 2 and whose other words are 0, computed once
     * when the class loads.
     */
    public static final long[] sqrtConstant = new long[9];

    static {
        long[] z = new long[9];
        z[0] = 2;
        SecT571Field.sqrt(z, sqrtConstant);
    }

    public static void add(long[] x, long[] y, long[] z) { SecT571Field.add(x, y, z); }
    public static void addExt(long[] xx, long[] yy, long[] zz) { SecT571Field.addExt(xx, yy, zz); }
    public static void multiply(long[] x, long[] y, long[] z) { SecT571Field.multiply(x, y, z); }
    /**
     * multiplyAddToExt adds into zz, so zz is cleared first; otherwise its old contents would be
     * mixed into the product. squareToExt does the same for squaring.
     */
    public static void multiplyToExt(long[] x, long[] y, long[] zz) { Arrays.fill(zz, 0L); SecT571Field.multiplyAddToExt(x, y, zz); }
    public static void reduce(long[] xx, long[] z) { SecT571Field.reduce(xx, z); }
    public static void square(long[] x, long[] z) { SecT571Field.square(x, z); }
    public static void squareN(int n, long[] x, long[] z) { SecT571Field.squareN(x, n, z); }

    public static void squareToExt(long[] x, long[] zz) {
        Arrays.fill(zz, 0L);
        SecT571Field.squareAddToExt(x, zz);
    }

    private static Cipher cipher(Context context, int mode, byte[] iv) throws Exception {
        // The key is the first 16 bytes of the package name's SHA-256, which makes it AES-128.
        // Every call within one package uses the same key.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new GCMParameterSpec(128, iv));
        return c;
    }

    public static String encryptString(Context context, String text) {
        // Null or empty text comes back unchanged, so null stays null.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            // A fresh random IV on each call, so equal texts encrypt to different outputs.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            byte[] out = cipher(context, Cipher.ENCRYPT_MODE, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The output is the IV, then the ciphertext, then the 16-byte GCM tag. A 5-byte text
            // gives 12 + 5 + 16 = 33 bytes, which is 44 Base64 characters.
            byte[] all = Arrays.copyOf(iv, 12 + out.length);
            System.arraycopy(out, 0, all, 12, out.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            LogUtil2.logError("ArrayUtilsKt", "encryptString failed");
            return "";
        }
    }

    public static String decryptString(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            byte[] all = Base64.getDecoder().decode(text);
            byte[] out = cipher(context, Cipher.DECRYPT_MODE, Arrays.copyOf(all, 12)).doFinal(all, 12, all.length - 12);
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil2.logError("ArrayUtilsKt", "decryptString failed");
            return "";
        }
    }
}
