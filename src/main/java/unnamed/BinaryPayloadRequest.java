/*
 * Request holding a raw byte payload for a bike type, passing false to CryptoBase.
 */
package unnamed;

public final class BinaryPayloadRequest extends CryptoBase {
    public final byte[] payload;

    public BinaryPayloadRequest(BikeType bikeType, byte[] bArr) {
        super(bikeType, false);
        this.payload = ByteUtils2.copy(bArr);
    }
}
