/*
 * Interface for getting JCA digest, random, key factory and MAC engines; every lookup that takes
 * an algorithm name throws NoSuchAlgorithmException when no engine exists.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;

/** Builds JCA engines from one security provider. */
public interface SignatureFactory {
    MessageDigest getMessageDigest(String algorithm) throws NoSuchAlgorithmException;

    /**
     * Takes no algorithm name, so the implementation chooses the SecureRandom algorithm.
     */
    SecureRandom getSecureRandom() throws NoSuchAlgorithmException;

    SecretKeyFactory getSecretKeyFactory(String algorithm) throws NoSuchAlgorithmException;

    KeyFactory getKeyFactory(String algorithm) throws NoSuchAlgorithmException;

    Mac getMac(String algorithm) throws NoSuchAlgorithmException;
}
