package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Identifies a cached image or resource; the bytes it feeds into the digest name it on disk. */
public interface Key2 {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);
}
