/*
 * Key factory for Dilithium keys: it rebuilds private keys from PKCS#8 info and public keys from
 * subject public key info, and exports them as PKCS#8 or X.509 encoded specs. Only keys that are
 * already Dilithium key objects pass through translation. The no-argument constructor registers
 * the six Dilithium OIDs held in a shared static set, while the other constructor binds a single
 * OID.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.jcajce.provider.dilithium.BCDilithiumPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.dilithium.BCDilithiumPublicKey;

public class BaseConfig extends BaseKeyFactorySpi {
    /**
     * Filled by the static block during class initialization, before any constructor can pass it
     * to the superclass.
     */
    public static final HashSet supportedOids = new HashSet();

    public BaseConfig() {
        super(supportedOids);
    }

    @Override
    public final PrivateKey generatePrivate(PrivateKeyInfo keyInfo) throws IOException {
        return new BCDilithiumPrivateKey(keyInfo);
    }

    @Override
    public final PublicKey generatePublic(SubjectPublicKeyInfo keyInfo) throws IOException {
        return new BCDilithiumPublicKey(keyInfo);
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class k) throws InvalidKeySpecException {
        if (key instanceof BCDilithiumPrivateKey) {
            // Accepts only the PKCS#8 spec class or a subclass of it, so requesting the broader
            // KeySpec type is rejected.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(k)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (!(key instanceof BCDilithiumPublicKey)) {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        } else if (X509EncodedKeySpec.class.isAssignableFrom(k)) {
            return new X509EncodedKeySpec(key.getEncoded());
        }
        throw new InvalidKeySpecException(StringBuilderHelper.concat("Unknown key specification: ", k, "."));
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Keys are returned as they are, not converted; any other key class is rejected.
        if (key instanceof BCDilithiumPrivateKey) {
            return key;
        }
        if (key instanceof BCDilithiumPublicKey) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }

    static {
        supportedOids.add(Constants.firstDilithiumOid);
        supportedOids.add(Constants.secondDilithiumOid);
        supportedOids.add(Constants.thirdDilithiumOid);
        supportedOids.add(Constants.fourthDilithiumOid);
        supportedOids.add(Constants.fifthDilithiumOid);
        supportedOids.add(Constants.sixthDilithiumOid);
    }

    public BaseConfig(ASN1ObjectIdentifier objectIdentifier) {
        super(objectIdentifier);
    }
}
