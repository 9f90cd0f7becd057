/*
 * Holds five byte arrays of key material for a Kyber parameter set. Each array passes through
 * ByteUtils2.copyOf when the constructor stores it and again when its getter returns it.
 */
package unnamed;

public final class KeyBundle extends CryptoBase {
    /**
     * The fields are public, so reading them directly skips the copyOf step that the getters
     * apply.
     */
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;
    public final byte[] fourth;
    public final byte[] fifth;

    public KeyBundle(KyberParameterSet cryptoParams, byte[] first, byte[] second, byte[] third, byte[] fourth, byte[] fifth) {
        super(cryptoParams, true);
        this.first = ByteUtils2.copyOf(first);
        this.second = ByteUtils2.copyOf(second);
        this.third = ByteUtils2.copyOf(third);
        this.fourth = ByteUtils2.copyOf(fourth);
        this.fifth = ByteUtils2.copyOf(fifth);
    }

    public final byte[] getSecond() {
        return ByteUtils2.copyOf(this.second);
    }

    public final byte[] getThird() {
        return ByteUtils2.copyOf(this.third);
    }

    public final byte[] getFifth() {
        return ByteUtils2.copyOf(this.fifth);
    }

    public final byte[] getFirst() {
        return ByteUtils2.copyOf(this.first);
    }

    public final byte[] getFourth() {
        return ByteUtils2.copyOf(this.fourth);
    }
}
