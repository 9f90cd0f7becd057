package com.hihonor.cloudservice.usm.skit.skitappcrypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * HASH algorithm tool, supporting SHA1, SHA256, SHA384 and SHA512.
 */
public class HashUtil {
    /**
     * SHA256
     *
     * @param rawBuffer Entry needed for Hash Counting
     * @return byte[].Hash values calculated
     * @throws CryptoException CryptoException
     */
    public static byte[] sha256(byte[] rawBuffer) throws CryptoException {
        return digest(rawBuffer, HashAlg.SHA256);
    }

    /**
     * SHA1
     *
     * @param rawBuffer Entry needed for Hash Counting
     * @return byte[].Hash values calculated
     * @throws CryptoException CryptoException
     */
    public static byte[] sha1(byte[] rawBuffer) throws CryptoException {
        return digest(rawBuffer, HashAlg.SHA1);
    }

    /**
     * SHA384
     *
     * @param rawBuffer Entry needed for Hash Counting
     * @return byte[].Hash values calculated
     * @throws CryptoException CryptoException
     */
    public static byte[] sha384(byte[] rawBuffer) throws CryptoException {
        return digest(rawBuffer, HashAlg.SHA384);
    }

    /**
     * SHA512
     *
     * @param rawBuffer Entry needed for Hash Counting
     * @return byte[].Hash values calculated
     * @throws CryptoException CryptoException
     */
    public static byte[] sha512(byte[] rawBuffer) throws CryptoException {
        return digest(rawBuffer, HashAlg.SHA512);
    }

    /**
     * Output length depends on the algorithm: 20 bytes for SHA1, 32 for SHA256, 48 for SHA384 and
     * 64 for SHA512. An empty buffer still yields a full-length digest.
     */
    public static byte[] digest(byte[] rawBuffer, HashAlg hashAlg)
        throws CryptoException {
        if (rawBuffer == null) {
            throw new CryptoException("content is null.");
        }
        try {
            // A new MessageDigest is created per call, so concurrent callers share no state.
            MessageDigest digest = MessageDigest.getInstance(hashAlg.algName);
            digest.update(rawBuffer);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("engine init error", e);
        }
    }
}
