package unnamed;

import java.io.Closeable;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class CloseUtils {
    /** Closes closeable; a failure while closing is added to cause, or rethrown when there is none. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            if (cause == null) {
                CloseUtils.<RuntimeException>rethrow(t);
            }
            cause.addSuppressed(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /** HMAC-SHA256 of the UTF-8 content keyed with key, as lower-case hex. */
    public static String hmacSha256Hex(String content, byte[] key) throws java.io.UnsupportedEncodingException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return ShareCloudTools.toHexString(mac.doFinal(content.getBytes("UTF-8")));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
