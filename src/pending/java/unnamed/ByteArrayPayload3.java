/*
 * Payload that stores the array returned by ByteUtils2.copy, passing false and the name upward.
 */
package unnamed;

public final class ByteArrayPayload3 extends PayloadBase {

    public final byte[] data;

    public ByteArrayPayload3(byte[] bArr, String str) {
        super(false, str);
        this.data = ByteUtils2.copy(bArr);
    }
}
