package com.hihonor.cloudservice.usm.skit.skitappcrypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Symmetric algorithm tools, supporting AES-GCM algorithm, AES-CBC algorithm, and
 * RSA -OAEP algorithm.
 */
public class CipherUtil {
    /**
     * Tag length in bits. 128 bits means doFinal appends a 16-byte tag to every GCM ciphertext.
     */
    public static final int DEFAULT_GCM_TAG_BIT_LEN = 128;
    /**
     * 96-bit IV. It is the only GCM IV length this class accepts, on both encrypt and decrypt.
     */
    public static final int DEFAULT_GCM_IV_BYTE_LEN = 12;
    /**
     * Equals the 16-byte AES block size. encryptWithIv and decryptWithIv require exactly this
     * length.
     */
    public static final int DEFAULT_CBC_IV_BYTE_LEN = 16;

    /**
     * Decrypt the data encrypted by the AES-GCM-No Padding algorithm,
     * using the default 12-byte initialization vector ( IV ) length
     * and 16-byte authentication tag length.
     * What is returned is the decrypted plaintext.
     *
     * @param key                    key
     * @param iv                     initialization vector (96 bits)
     * @param data                   cipher text (binary)
     * @param additionalAuthenticationData additionalAuthenticationData
     * @return byte[] plaintext
     * @throws CryptoException key error
     */
    public static byte[] decAesGcmNoPadding(SecretKey key, byte[] iv, byte[] data,
        byte[] additionalAuthenticationData) throws CryptoException {
        // Uses the 128-bit tag, so data must end with the 16-byte tag from encAesGcmNoPadding
        // called with the same tag length.
        return decAesGcmNoPadding(key, iv, data, additionalAuthenticationData, DEFAULT_GCM_TAG_BIT_LEN);
    }

    /**
     * Use AES-GCM No Padding algorithm to decrypt the data.
     * What is returned is the decrypted plaintext.
     *
     * @param key                    key
     * @param iv                     initialization vector (96 bits)
     * @param data                   cipher text (binary)
     * @param additionalAuthenticationData additionalAuthenticationData
     * @param tagBitLength           authentication tag length (bits)
     * @return byte[] are the decrypted data.
     * @throws CryptoException AEAD error
     */
    public static byte[] decAesGcmNoPadding(SecretKey key, byte[] iv,
        byte[] data, byte[] additionalAuthenticationData,
        int tagBitLength) throws CryptoException {
        // These checks run before the IV length check, so a null iv raises NullPointerException
        // rather than CryptoException.
        Objects.requireNonNull(key, "key must not be null");
        Objects.requireNonNull(iv, "iv must not be null");
        Objects.requireNonNull(data, "crypto must not be null");

        // iv length must be 12 bytes
        if (iv.length != DEFAULT_GCM_IV_BYTE_LEN) {
            throw new CryptoException("iv length must be " + DEFAULT_GCM_IV_BYTE_LEN);
        }

        // Only negative values are rejected here. Other lengths the provider does not accept fail
        // in the constructor or init below and are reported as "param invalid".
        if (tagBitLength < 0) {
            throw new CryptoException("tagBitLength argument is negative");
        }
        try {
            Cipher cipher = Cipher.getInstance(CipherTransformation.AesGcmNoPadding.transformation);
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(tagBitLength, iv);
            // Key, IV, tag length and AAD must all equal the values used at encryption, or doFinal
            // fails authentication.
            cipher.init(Cipher.DECRYPT_MODE, key, gcmParameterSpec);

            // supply additional authentication data if exist
            if (additionalAuthenticationData != null) {
                cipher.updateAAD(additionalAuthenticationData);
            }

            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new CryptoException("err 102: cipher init error", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException("err 102: param invalid", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("err 102: key invalid", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("err 102: illegal block size", e);
        } catch (BadPaddingException e) {
            // AEADBadTagException is a BadPaddingException, so a GCM authentication failure ends
            // up here as "bad padding".
            throw new CryptoException("err 102: bad padding", e);
        }
    }

    /**
     * Encrypt data using AES-GCM No Padding algorithm.
     * What is returned is the original data encryption data.
     *
     * @param key                    key
     * @param iv                     initialization vector (96 bits) Can be null
     * @param data                   raw data (binary)
     * @param additionalAuthenticationData additionalAuthenticationData
     * @param tagBitLength           authentication tag length (bits)
     *                               Returns the encrypted data.
     * @return byte[] returns the encrypted data, iv.
     * @throws CryptoException AEAD error
     */
    public static IVCrypto encAesGcmNoPadding(SecretKey key,
        byte[] iv,
        byte[] data,
        byte[] additionalAuthenticationData,
        int tagBitLength) throws CryptoException {
        // If iv is null, set and use random iv
        if (iv == null) {
            // A caller-supplied iv must never repeat under the same key, because GCM requires a
            // unique IV per encryption. The generated one is returned in the result and must be
            // stored with the ciphertext.
            iv = SecRandom.randomBytes(DEFAULT_GCM_IV_BYTE_LEN);
        }

        // iv length must be 12 bytes
        if (iv.length != DEFAULT_GCM_IV_BYTE_LEN) {
            throw new CryptoException("iv length must be " + DEFAULT_GCM_IV_BYTE_LEN);
        }
        Objects.requireNonNull(key, "key must not be null");
        Objects.requireNonNull(data, "data must not be null");

        if (tagBitLength < 0) {
            throw new CryptoException("tagBitLength argument is negative");
        }
        try {
            Cipher cipher = Cipher.getInstance(CipherTransformation.AesGcmNoPadding.transformation);
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(tagBitLength, iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, gcmParameterSpec);

            // supply additional authentication data if exist
            if (additionalAuthenticationData != null) {
                cipher.updateAAD(additionalAuthenticationData);
            }

            // encrypt plaintext, result will be an array of the following structure:
            // ciphertext(varlen) + tag
            byte[] encrypted = cipher.doFinal(data);

            // Returns the IV actually used for init, whether supplied or generated. Decryption
            // needs both fields.
            return new IVCrypto(encrypted, iv);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new CryptoException("err 101: cipher init error", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException("err 101: param invalid", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("err 101:  key invalid", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("err 101:  illegal block size", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("err 101:  bad padding", e);
        }
    }

    /**
     * Use AES-CBC No Padding algorithm to encrypt the data.
     * What is returned is the original data encryption data.
     *
     * @param key  key
     * @param iv   initialization vector (128 bits)
     * @param data raw data (binary)
     *             Returns the encrypted data.
     * @return byte[] returns the encrypted data, iv.
     * @throws CryptoException NoPadding Error
     */
    public static IVCrypto encAesCbcNoPadding(SecretKey key,
        byte[] iv,
        byte[] data) throws CryptoException {
        // No padding is added, so data length must be a multiple of 16 bytes or doFinal reports
        // "illegal block size". For example, 32 bytes works and 30 does not.
        return encryptWithIv(key, iv, data, CipherTransformation.AesCbcNoPadding.transformation);
    }

    /**
     * Decrypt the data encrypted by the AES-CBC No Padding algorithm.
     * It returns the decrypted plaintext.
     *
     * @param key  key
     * @param iv   initialization vector (128 bits)
     * @param data cipher text (binary)
     * @return byte[] are the decrypted data.
     * @throws CryptoException NoPadding Error
     */
    public static byte[] decAesCbcNoPadding(SecretKey key, byte[] iv,
        byte[] data) throws CryptoException {
        // Ciphertext length must be a multiple of 16. The output has the same length as the input,
        // since no padding is removed.
        return decryptWithIv(key, iv, data, CipherTransformation.AesCbcNoPadding.transformation);
    }

    /**
     * Encrypt data using AES-CBC PKCS7 Padding algorithm.
     * What is returned is the original data encryption data.
     *
     * @param key  key
     * @param iv   initialization vector (128 bits)
     * @param data raw data (binary)
     * @return byte[] returns the encrypted data, iv.
     * @throws CryptoException PKCS7 Error
     */
    public static IVCrypto encAesCbcPKCS7Padding(SecretKey key,
        byte[] iv,
        byte[] data) throws CryptoException {
        // Output is padded up to the next 16-byte boundary, always adding at least one byte. For
        // example, 10 bytes become 16 and 16 bytes become 32.
        return encryptWithIv(key, iv, data, CipherTransformation.AesCbcPkcs7Padding.transformation);
    }

    /**
     * Use AES-CBC PKCS7 Padding algorithm to decrypt the data.
     * What is returned is the decrypted plaintext.
     *
     * @param key  key
     * @param iv   initialization vector (128 bits)
     * @param data cipher text (binary)
     * @return byte[] are the decrypted data.
     * @throws CryptoException PKCS7 Error
     */
    public static byte[] decAesCbcPKCS7Padding(SecretKey key, byte[] iv,
        byte[] data) throws CryptoException {
        // Padding is checked and stripped on decrypt. A wrong key or IV typically surfaces as "bad
        // padding".
        return decryptWithIv(key, iv, data, CipherTransformation.AesCbcPkcs7Padding.transformation);
    }

    /**
     * Shared by the CBC encrypt methods, where the transformation decides the padding. A null iv
     * is replaced by a random 16-byte IV, which is returned in the result.
     */
    public static IVCrypto encryptWithIv(SecretKey key, byte[] iv,
        byte[] data, String transformation) throws CryptoException {
        Objects.requireNonNull(key, "key must not be null");
        Objects.requireNonNull(data, "data must not be null");

        // If iv is null, set and use random iv
        if (iv == null) {
            iv = SecRandom.randomBytes(DEFAULT_CBC_IV_BYTE_LEN);
        }

        // iv length must be 16 bytes
        if (iv.length != DEFAULT_CBC_IV_BYTE_LEN) {
            throw new CryptoException("iv length must be " + DEFAULT_CBC_IV_BYTE_LEN);
        }

        try {
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);

            // encrypt plaintext
            byte[] encrypted = cipher.doFinal(data);

            return new IVCrypto(encrypted, iv);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new CryptoException("err 103: " + " init error", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("err 103: key invalid", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException("err 103: iv invalid", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("err 103: illegal block size", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("err 103: bad padding", e);
        }
    }

    /**
     * Unlike encryptWithIv, a null iv is an error here, because decryption needs the IV used at
     * encryption.
     */
    public static byte[] decryptWithIv(SecretKey key, byte[] iv,
        byte[] data, String transformation) throws CryptoException {
        Objects.requireNonNull(key, "key must not be null");
        Objects.requireNonNull(data, "data must not be null");

        if (iv == null) {
            throw new CryptoException("iv must not be null");
        }

        // iv length must be 16 bytes
        if (iv.length != DEFAULT_CBC_IV_BYTE_LEN) {
            throw new CryptoException("iv length must be " + DEFAULT_CBC_IV_BYTE_LEN);
        }

        try {
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);

            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new CryptoException("err 104: cipher init error", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("err 104: key invalid", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException("err 104: iv invalid", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("err 104: illegal block size", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("err 104: bad padding", e);
        }
    }

    /**
     * public key encrypts plaintext.
     *
     * @param key  public key
     * @param data plain text
     * @return byte[] cipher text
     */
    public static byte[] encRsaEcbOaepWithSHA256AndMGF1Padding(PublicKey key,
        byte[] data) throws CryptoException {
        // OAEP with SHA-256 limits plaintext to the key size in bytes minus 66. For example, a
        // 2048-bit key (256 bytes) takes at most 190 bytes.
        String transformation = CipherTransformation.RsaEcbOaepWithSHA256AndMGF1Padding.transformation;
        if (key == null || data == null) {
            throw new CryptoException("key or data is null.");
        }

        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // No parameter spec is passed, so the OAEP settings are the provider defaults for this
            // transformation. The decrypting side must resolve to the same settings.
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // encrypt plaintext
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new CryptoException("err 105: cipher init error", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("err 105: key invalid", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("err 105: illegal block size", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("err 105: bad padding", e);
        }
    }

    /**
     * Private key decrypts cipher text.
     *
     * @param key  private key
     * @param data cipher text
     * @return byte[] plain text
     */
    public static byte[] decRsaEcbOaepWithSHA256AndMGF1Padding(PrivateKey key,
        byte[] data) throws CryptoException {
        // Only ciphertext made with the matching public key and the same transformation decrypts
        // here. Anything else fails as "bad padding".
        String transformation = CipherTransformation.RsaEcbOaepWithSHA256AndMGF1Padding.transformation;
        if (key == null || data == null) {
            throw new CryptoException("key or crypto is null.");
        }

        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // init cipher for decrypting
            cipher.init(Cipher.DECRYPT_MODE, key);

            // decrypt cipher text
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new CryptoException("err 106: cipher init error", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("err 106: key invalid", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("err 106: illegal block size", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("err 106: bad padding", e);
        }
    }
}
