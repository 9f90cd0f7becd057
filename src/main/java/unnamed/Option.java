/*
 * A named option holding a key, an optional default value and a serializer. Two options are equal
 * when their keys match, whatever their values. create builds one with the shared default
 * serializer.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Option {

    public static final LruCache2 DEFAULT_SERIALIZER = new LruCache2(15);

    @NonNull
    public final String key;

    @Nullable
    public final Object value;

    @NonNull
    public final Serializer serializer;

    /**
     * Declared volatile so a byte cache written by one thread is visible to other threads.
     */
    public volatile byte[] cachedBytes;

    public Option(@NonNull String key,
                  @Nullable Object value,
                  @NonNull  Serializer serializer) {
        // Rejects null as well as "", so every instance has a usable key for equals and hashCode.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.serializer = serializer;
    }

    @NonNull
    public static Option create(@Nullable Object defaultValue, @NonNull String key) {
        // The default value comes first and the key second, which is the reverse of the
        // constructor's order.
        return new Option(key, defaultValue, DEFAULT_SERIALIZER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option option = (Option) o;
            return key.equals(option.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString(){
        return CodeUtils.appendTwo(new StringBuilder().append("Option{key='"), key, "'}");
    }
}
