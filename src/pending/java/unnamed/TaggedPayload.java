/*
 * Holds a payload and its tag as separate byte arrays, either split from one combined array or
 * taken from two given arrays.
 */
package unnamed;

public final class TaggedPayload extends CryptoBase {
    public final byte[] data;
    public final byte[] tag;

    public TaggedPayload(KeyParameterSet bc, byte[] data) {
        super(bc, false);
        // the last 32 bytes hold the tag
        this.data = ByteUtils2.copyRange(0, data.length - 32, data);
        // Example: a 100-byte input gives 68 bytes of data (indices 0 to 68) and a 32-byte tag
        // (indices 68 to 100).
        this.tag = ByteUtils2.copyRange(data.length - 32, data.length, data);
    }

    public TaggedPayload(KeyParameterSet bc, byte[] data, byte[] tag) {
        super(bc, false);
        this.data = ByteUtils2.cloneBytes(data);
        this.tag = ByteUtils2.cloneBytes(tag);
    }
}
