/*
 * Key factory for the Falcon-512 and Falcon-1024 post-quantum signature keys in Bouncy Castle. It
 * turns encoded key structures into key objects, exports keys back to standard encoded specs, and
 * accepts only the Falcon private and public key classes. The base class receives the set of
 * accepted algorithm identifiers, or a single identifier through the second constructor.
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
import org.bouncycastle.pqc.jcajce.provider.falcon.BCFalconPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.falcon.BCFalconPublicKey;

public class FalconKeyFactory extends BaseKeyFactorySpi
{

    public static final HashSet SUPPORTED_OIDS = new HashSet();

    static
    {
        SUPPORTED_OIDS.add(PqcObjectIdentifiers.falcon512);
        SUPPORTED_OIDS.add(PqcObjectIdentifiers.falcon1024);
    }

    public FalconKeyFactory()
    {
        super(SUPPORTED_OIDS);
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpecClass) throws InvalidKeySpecException
    {
        // A private key exports only as PKCS#8 and a public key only as X.509. Asking for a
        // broader class such as KeySpec fails, because isAssignableFrom is tested from the
        // concrete spec's side.
        if (key instanceof BCFalconPrivateKey)
        {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpecClass))
            {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else
        if (key instanceof BCFalconPublicKey)
        {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpecClass))
            {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else
        {
            throw new InvalidKeySpecException((new StringBuilder()).append("Unsupported key type: ").append(key.getClass()).append(".").toString());
        }
        // Reached when the key type is known but the requested spec class is not.
        throw new InvalidKeySpecException((new StringBuilder()).append("Unknown key specification: ").append(keySpecClass).append(".").toString());
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException
    {
        // A Falcon key is returned as the same instance; any other key is rejected.
        if (!(key instanceof BCFalconPrivateKey))
        {
            if (!(key instanceof BCFalconPublicKey))
            {
                throw new InvalidKeyException("Unsupported key type");
            }
            return key;
        }
        return key;
    }

    @Override
    public final PrivateKey generatePrivate(PrivateKeyInfo privatekeyinfo)
        throws IOException
    {
        // Builds the key from its PKCS#8 structure.
        return new BCFalconPrivateKey(privatekeyinfo);
    }

    @Override
    public final PublicKey generatePublic(SubjectPublicKeyInfo subjectpublickeyinfo)
        throws IOException
    {
        // Builds the key from its X.509 SubjectPublicKeyInfo structure.
        return new BCFalconPublicKey(subjectpublickeyinfo);
    }

    public FalconKeyFactory(ASN1ObjectIdentifier identifier)
    {
        super(identifier);
    }
}
