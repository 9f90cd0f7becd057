/*
 * Declares one factory method for each JCA engine type: digest, signature, cipher, random,
 * certificate, key, MAC and parameters. Callers obtain crypto objects through one implementation
 * that decides how each is created.
 */
package unnamed;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;

public interface CryptoProviderFactory {
    public MessageDigest getMessageDigest(String algorithm) throws NoSuchAlgorithmException;

    /**
     * Unlike the digest and key methods, this declares no checked exception, so an implementation
     * must handle an unknown algorithm itself.
     */
    public Signature createSignature(String algorithm);

    public Cipher getCipher(String transformation);

    public SecureRandom getSecureRandom() throws NoSuchAlgorithmException;

    public CertificateFactory getCertificateFactory(String type);

    public SecretKeyFactory getSecretKeyFactory(String algorithm) throws NoSuchAlgorithmException;

    public KeyFactory getKeyFactory(String algorithm) throws NoSuchAlgorithmException;

    public Mac getMac(String algorithm) throws NoSuchAlgorithmException;

    public AlgorithmParameters getAlgorithmParameters(String algorithm);
}
