/*
 * Holds a curve point and its encoded octets. It builds either from raw bytes, decoding the point
 * lazily, or from a point, encoding it at once. The octets serve as its ASN.1 form.
 */
package unnamed;

public final class KeyInfoHolder extends Asn1ObjectBase {

    public final DerOctets encoded;

    public Curve converter;

    public CurvePoint cachedKey;

    /**
     * Synchronized so concurrent first calls decode and cache the normalized point only once.
     */
    public final synchronized CurvePoint getCachedKey() {
        if (this.cachedKey == null) {
            this.cachedKey = this.converter.decodePoint(this.encoded.octets).normalize();
        }
        return this.cachedKey;
    }

    public KeyInfoHolder(Curve curve, byte[] array) {
        this.converter = curve;
        this.encoded = new DerOctets(ByteUtils2.copy(array), 0);
    }

    /**
     * No curve is stored here; getCachedKey never decodes because the key is already set.
     */
    public KeyInfoHolder(CurvePoint pointKey, boolean compress) {
        this.cachedKey = pointKey.normalize();
        this.encoded = new DerOctets(pointKey.getEncoded(compress), 0);
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        return this.encoded;
    }
}
