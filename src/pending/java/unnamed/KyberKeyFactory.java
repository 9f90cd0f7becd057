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

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.jcajce.provider.kyber.BCKyberPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.kyber.BCKyberPublicKey;

public final class KyberKeyFactory
    extends OidKeyFactorySpi
{
    /**
     * Handed to the base class by every constructor; the static block fills it before any instance
     * exists. It holds three parameter sets, each in a plain and an Aes variant.
     */
    public static final HashSet supportedOids = new HashSet();

    static
    {
        supportedOids.add(Constants.kyber512);
        supportedOids.add(Constants.kyber768);
        supportedOids.add(Constants.kyber1024);
        supportedOids.add(Constants.kyber512Aes);
        supportedOids.add(Constants.kyber768Aes);
        supportedOids.add(Constants.kyber1024Aes);
    }

    public KyberKeyFactory()
    {
        super(supportedOids);
    }

    @Override
    public final KeySpec engineGetKeySpec(
        Key     key,
        Class   keySpec)
        throws InvalidKeySpecException
    {
        // A private key exports only as PKCS8EncodedKeySpec and a public key only as
        // X509EncodedKeySpec, or a subclass of either; any other spec reaches the final throw.
        // Keys of other types fail earlier, with their class in the message.
        if (key instanceof BCKyberPrivateKey)
        {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        }
        else if (key instanceof BCKyberPublicKey)
        {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec))
            {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        }
        else
        {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }

        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override
    public final Key engineTranslateKey(
        Key key)
        throws InvalidKeyException
    {
        // No conversion happens: only keys already of the BC Kyber classes are accepted, and the
        // same object is returned.
        if (key instanceof BCKyberPrivateKey)
        {
            return key;
        }
        else if (key instanceof BCKyberPublicKey)
        {
            return key;
        }

        throw new InvalidKeyException("Unsupported key type");
    }

    /**
     * Generate private key object from PrivateKeyInfo object.
     *
     * @param keyInfo the private key data contained in the PrivateKeyInfo object.
     * @return a private key object.
     * @throws java.io.IOException on an error decoding the private key.
     */
    @Override
    public final PrivateKey generatePrivate(
        PrivateKeyInfo keyInfo)
        throws IOException
    {
        return new BCKyberPrivateKey(keyInfo);
    }

    /**
     * Generate public key object from SubjectPublicKeyInfo object.
     *
     * @param keyInfo the SubjectPublicKeyInfo object containing the public key data.
     * @return a public key object.
     * @throws java.io.IOException on an error decoding the public key.
     */
    @Override
    public final PublicKey generatePublic(
        SubjectPublicKeyInfo keyInfo)
        throws IOException
    {
        return new BCKyberPublicKey(keyInfo);
    }
}
