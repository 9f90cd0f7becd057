package unnamed;

/** Classic McEliece private key sequence: version, five octet strings and the optional public key. */
public class SixPartKeyStructure {
    public int version;
    public byte[] seedPart;
    public byte[] controlPart;
    public byte[] polyPart;
    public byte[] supportPart;
    public byte[] hashPart;
    public org.bouncycastle.pqc.asn1.CMCEPublicKey publicKey;
}
