package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** Bytes as hex text: of their SHA-256 digest when digest is set, in upper case when upperCase is set. */
public final class ByteConverter {
    public static String byteToStr(byte[] data, boolean digest, boolean upperCase) {
        byte[] bytes = data;
        if (digest) {
            try {
                bytes = MessageDigest.getInstance("SHA-256").digest(data);
            } catch (NoSuchAlgorithmException e) {
                ShareCloudTools.logError("ByteConverter", "no SHA-256");
                return "";
            }
        }
        String hex = ShareCloudTools.toHexString(bytes);
        return upperCase ? hex.toUpperCase(Locale.ROOT) : hex.toLowerCase(Locale.ROOT);
    }
}
