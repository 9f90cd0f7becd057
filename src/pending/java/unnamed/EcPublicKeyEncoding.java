/*
 * Public key built from a raw encoding made of two halves of equal length. The half length comes
 * from colorCount on the parameters' items. The constructor rejects an encoding that is not
 * exactly twice that length and splits it into the point. getEncoded writes the parameters' type
 * code into four bytes ahead of the two halves.
 */
package unnamed;

public final class EcPublicKeyEncoding extends CryptoBase {
    public final CallbackRouter point;

    public EcPublicKeyEncoding(DbOperationSupplier params, byte[] encoding) {
        super(params, false);
        int rs;
        GradientColorParser curve = params.items;
        switch (curve.mode) {
            case 1:
                rs = curve.colorCount;
                break;
            case 2:
                rs = curve.colorCount;
                break;
            default:
                rs = curve.colorCount;
                break;
        }
        // With colorCount 32, the encoding must be 64 bytes: bytes 0–31 become the first half and
        // bytes 32–63 the second.
        if (encoding.length != rs * 2) {
            throw new IllegalArgumentException("public key encoding does not match parameters");
        }
        this.point = new CallbackRouter(
            ByteUtils2.copyRange(0, rs, encoding),
            ByteUtils2.copyRange(rs, rs * 2, encoding)
        );
    }

    public final byte[] getEncoded() {
        DbOperationSupplier ctx = (DbOperationSupplier) this.parameters;
        byte[] sizeBytes = new byte[4];
        Pack.writeInt(ctx.typeCode, 0, sizeBytes);
        CallbackRouter p = this.point;
        // The result is 4 + 2 × half-length bytes long.
        return org.bouncycastle.util.Arrays.concatenate(sizeBytes, (byte[]) p.target, (byte[]) p.secondary);
    }
}
