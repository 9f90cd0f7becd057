package unnamed;

import com.bumptech.glide.load.Key;
import java.security.MessageDigest;

/** Cache key wrapping one object (a uri, a file, a timestamp); equal when the objects are equal. */
public final class UriKey implements Key {
    private final Object object;

    public UriKey(Object object) {
        java.util.Objects.requireNonNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UriKey && object.equals(((UriKey) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(CHARSET));
    }
}
