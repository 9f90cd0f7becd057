/*
 * Lets a byte array act as a hash key by content: equals compares the bytes element by element,
 * and hashCode returns a hash computed once in the constructor.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {
    public final int hash;
    public final byte[] bytes;

    public ByteArrayKey(byte[] bytes) {
        this.hash = ArrayHash.hashOf(bytes);
        // The array is stored as given, so its contents must not change afterwards or the cached
        // hash would disagree with equals.
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteArrayKey && Arrays.equals(bytes, ((ByteArrayKey) other).bytes);
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
