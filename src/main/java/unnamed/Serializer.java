package unnamed;

import java.security.MessageDigest;

/** Turns an option value into bytes: into a cache key digest, or (kotlinx-style serializers) into a format. */
public interface Serializer {
    /** Like the image library's empty key updater, a value adds nothing to the cache key unless overridden. */
    default void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
