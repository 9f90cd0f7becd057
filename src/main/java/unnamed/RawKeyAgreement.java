package unnamed;

/** A raw key agreement: init with the private key, getLength bytes of secret written for a public key. */
public interface RawKeyAgreement {
    void init(Asn1Object parameters);

    int getLength();

    void writeBytes(Asn1Object publicKey, byte[] output, int outputOffset);
}
