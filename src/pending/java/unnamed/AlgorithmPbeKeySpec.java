package unnamed;

import javax.crypto.spec.PBEKeySpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class AlgorithmPbeKeySpec extends PBEKeySpec {
    // Reads the identifier once when the class is loaded; the value is not kept.
    static {
        ASN1ObjectIdentifier pbeOid = OidConstants.pbeOid;
    }

    /**
     * The constructor never sets this field, so it stays null until assigned.
     */
    public AlgorithmIdentifier algorithm;

    public AlgorithmPbeKeySpec(char[] password, byte[] salt, int iterationCount, int keyLength) {
        super(password, salt, iterationCount, keyLength);
    }
}
