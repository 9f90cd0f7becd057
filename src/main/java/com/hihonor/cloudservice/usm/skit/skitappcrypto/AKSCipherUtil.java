/*
 * Wraps AndroidKeyStore to encrypt and decrypt byte arrays under a named alias with AES-CBC,
 * AES-GCM or RSA-OAEP, creating keys on first encryption. The AES paths get their key through
 * getOrCreateCbcKey or getOrCreateGcmKey, which generate a key only in encrypt mode, so decrypting
 * under an unknown alias fails instead of creating a key that could not match. AES output is the
 * cipher's IV followed by the ciphertext, and decryption splits the input back the same way. The
 * RSA paths create a 3072-bit pair on first encryption, encrypt with the certificate's public key
 * and decrypt with the stored private key. Key creation is serialized on the AKSCipherUtil class
 * monitor, and failures are rethrown as CryptoException with an 'err NNN' prefix that names the
 * failing step.
 */
package com.hihonor.cloudservice.usm.skit.skitappcrypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.MGF1ParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * AKSCipherUtil
 * Used for cryptographic operation encapsulations
 *
 */
public class AKSCipherUtil {
    /**
     * getOrCreateCbcKey is used to get the AES CBC key from AndroidKeyStore, or to generate it if it does
     * not exist and the mode is not decryption.
     *
     * @param alias alias of secret key
     * @param mode cryptographic mode
     * @return existing or generated secret key, or null if it does not exist in decrypt mode
     * @throws CryptoException custom crypto exception
     */
    public static synchronized SecretKey getOrCreateCbcKey(String alias, int mode)
            throws CryptoException {
        // Each failure below becomes a CryptoException prefixed 'err 001', the code for fetching
        // or creating the CBC key; the final generic catch takes whatever the earlier ones do not.
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded, here with a null parameter, before getKey may be
            // called; an unloaded KeyStore throws KeyStoreException.
            keyStore.load(null);
            Key key = keyStore.getKey(alias, null);
            // Only a SecretKey counts as found; an entry of another kind under the same alias
            // falls through to the steps below.
            if (key instanceof SecretKey) {
                return (SecretKey) key;
            }
            // In decrypt mode a missing key is reported as null rather than created, because a
            // freshly generated key could never decrypt data made earlier; decAesCbcPKCS7Padding
            // turns that null into an exception.
            if (mode == Cipher.DECRYPT_MODE) {
                return null;
            }
            // Splitting 'AES/CBC/PKCS7Padding' on '/' gives 'AES' at index 0, 'CBC' at 1 and
            // 'PKCS7Padding' at 2, which keeps the key's settings tied to the transformation the
            // cipher methods use.
            String[] algoAndModeArray = CipherTransformation.AesCbcPkcs7Padding.transformation.split("/");
            KeyGenerator keyGenerator = KeyGenerator.getInstance(algoAndModeArray[0], "AndroidKeyStore");
            // The key is bound to CBC, PKCS7 padding and both purposes, so one alias serves both
            // encAesCbcPKCS7Padding and decAesCbcPKCS7Padding; the 256-bit size applies only to
            // new keys, since an existing key is returned before this point.
            KeyGenParameterSpec parameterSpec = new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(algoAndModeArray[1])
                    .setEncryptionPaddings(algoAndModeArray[2])
                    .setKeySize(256)
                    .build();
            keyGenerator.init(parameterSpec);
            // AndroidKeyStore stores the generated key under the alias, so the next call finds it
            // at the getKey step.
            return keyGenerator.generateKey();
        } catch (KeyStoreException e) {
            throw new CryptoException("err 001: KeyStore error: ", e);
        } catch (IOException e) {
            throw new CryptoException("err 001: IO error: ", e);
        } catch (CertificateException e) {
            throw new CryptoException("err 001: Certificate error: ", e);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("err 001: No Such Algorithm: ", e);
        } catch (UnrecoverableKeyException e) {
            throw new CryptoException("err 001: Unrecoverable Key: ", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException("err 001: Invalid Algorithm Parameter: ", e);
        } catch (NoSuchProviderException e) {
            throw new CryptoException("err 001: No Such Provider: ", e);
        } catch (Exception e) {
            throw new CryptoException("err 001: Exception: ", e);
        }
    }

    /**
     * getOrCreateGcmKey is used to get the AES GCM key from AndroidKeyStore, or to generate it if it does
     * not exist and the mode is not decryption.
     *
     * @param alias alias of secret key
     * @param mode cryptographic mode
     * @return existing or generated secret key, or null if it does not exist in decrypt mode
     * @throws CryptoException custom crypto exception
     */
    public static synchronized SecretKey getOrCreateGcmKey(String alias, int mode)
            throws CryptoException {
        // Follows getOrCreateCbcKey step for step, but for GCM and with the prefix 'err 004'; both
        // methods are static synchronized, so they hold the same class monitor as the RSA
        // key-generation block.
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key key = keyStore.getKey(alias, null);
            if (key instanceof SecretKey) {
                return (SecretKey) key;
            }
            if (mode == Cipher.DECRYPT_MODE) {
                return null;
            }
            // 'AES/GCM/NoPadding' splits into 'AES', 'GCM' and 'NoPadding': the generator's
            // algorithm, block mode and padding.
            String[] algoAndModeArray = CipherTransformation.AesGcmNoPadding.transformation.split("/");
            KeyGenerator keyGenerator = KeyGenerator.getInstance(algoAndModeArray[0], "AndroidKeyStore");
            KeyGenParameterSpec parameterSpec = new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(algoAndModeArray[1])
                    .setEncryptionPaddings(algoAndModeArray[2])
                    .setKeySize(256)
                    .build();
            keyGenerator.init(parameterSpec);
            return keyGenerator.generateKey();
        } catch (KeyStoreException e) {
            throw new CryptoException("err 004: KeyStore error: ", e);
        } catch (IOException e) {
            throw new CryptoException("err 004: IO error: ", e);
        } catch (CertificateException e) {
            throw new CryptoException("err 004: Certificate error: ", e);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("err 004: No Such Algorithm: ", e);
        } catch (UnrecoverableKeyException e) {
            throw new CryptoException("err 004: Unrecoverable Key: ", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException("err 004: Invalid Algorithm Parameter: ", e);
        } catch (NoSuchProviderException e) {
            throw new CryptoException("err 004: No Such Provider: ", e);
        } catch (Exception e) {
            throw new CryptoException("err 004: Exception: ", e);
        }
    }

    /**
     * decAesCbcPKCS7Padding is used to decrypt content with AES CBC PKCS7Padding transformation.
     *
     * @param alias alias for initialization
     * @param encipher data constructed with IV and crypto content
     * @return plaintext
     * @throws CryptoException custom crypto exception
     */
    public static byte[] decAesCbcPKCS7Padding(String alias, byte[] encipher)
            throws CryptoException {
        // Argument check
        if ((TextUtils.isEmpty(alias)) || (encipher == null)) {
            throw new CryptoException("alias or crypto content is null");
        }
        // The first 16 bytes are the IV written by encAesCbcPKCS7Padding, so 16 bytes or fewer
        // hold no ciphertext; a 17-byte input passes here but fails in doFinal, because CBC
        // ciphertext must be whole 16-byte blocks.
        if (encipher.length <= 16) {
            throw new CryptoException("crypto is invalid.");
        }

        // DECRYPT_MODE makes the lookup return null instead of generating a key when the alias is
        // unknown.
        SecretKey secretKey = getOrCreateCbcKey(alias, Cipher.DECRYPT_MODE);
        if (secretKey == null) {
            throw new CryptoException("decrypt secret key is null");
        }

        // Arrays.copyOf takes the leading 16 bytes as the IV; for a 48-byte input the cipher then
        // works on the remaining 32 bytes, which unpad to between 16 and 31 bytes of plaintext.
        byte[] iv = Arrays.copyOf(encipher, 16);
        try {
            // The transformation comes from CipherTransformation, the same value getOrCreateCbcKey
            // split to configure the key.
            Cipher cipher = Cipher.getInstance(CipherTransformation.AesCbcPkcs7Padding.transformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            // The offset and length skip the IV in place, so no separate ciphertext array is made;
            // a wrong key or damaged data typically surfaces as BadPaddingException, reported as
            // 'err 003: Bad Padding'.
            return cipher.doFinal(encipher, iv.length, encipher.length - iv.length);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("err 003: No Such Algorithm: ", e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("err 003: No Such Padding: ", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("err 003: Invalid Key: ", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException("err 003: Invalid Algorithm Parameter: ", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("err 003: Illegal BlockSize: ", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("err 003: Bad Padding: ", e);
        } catch (Exception e) {
            throw new CryptoException("err 003: Exception: ", e);
        }
    }

    /**
     * decAesGcmNoPadding is used to decrypt content with AES GCM NoPadding transformation.
     *
     * @param alias alias for initialization
     * @param encipher data constructed with IV and crypto content
     * @return plaintext
     * @throws CryptoException custom crypto exception
     */
    public static byte[] decAesGcmNoPadding(String alias, byte[] encipher)
            throws CryptoException {
        // Argument check
        if ((TextUtils.isEmpty(alias)) || (encipher == null)) {
            throw new CryptoException("alias or crypto content is null");
        }
        // The 12-byte IV comes first and the 16-byte tag last, so the smallest valid input is 28
        // bytes (empty plaintext); inputs of 13 to 27 bytes pass this check but fail in doFinal.
        if (encipher.length <= 12) {
            throw new CryptoException("crypto is invalid.");
        }
        // As in the CBC method, decrypt mode never creates a key, so an unknown alias ends at the
        // null check.
        SecretKey secretKey = getOrCreateGcmKey(alias, Cipher.DECRYPT_MODE);
        if (secretKey == null) {
            throw new CryptoException("Decrypt secret key is null");
        }
        // The leading 12 bytes are the IV that encAesGcmNoPadding put in front of its output.
        byte[] iv = Arrays.copyOf(encipher, 12);
        try {
            Cipher cipher = Cipher.getInstance(CipherTransformation.AesGcmNoPadding.transformation);
            // A 128-bit tag length means the last 16 bytes of the input are read as the
            // authentication tag, not as ciphertext.
            cipher.init(Cipher.DECRYPT_MODE, secretKey,
                    new GCMParameterSpec(128, iv));
            // doFinal verifies the tag before returning plaintext; a mismatch raises
            // AEADBadTagException, a subclass of BadPaddingException, so it is reported as 'err
            // 006: Bad Padding'. Example: 48 bytes in are a 12-byte IV, 20 bytes of ciphertext and
            // a 16-byte tag.
            return cipher.doFinal(encipher, iv.length, encipher.length - iv.length);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("err 006: No Such Algorithm: ", e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("err 006: No Such Padding: ", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("err 006: Invalid Key: ", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException("err 006: Invalid Algorithm Parameter: ", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("err 006: Illegal BlockSize: ", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("err 006: Bad Padding: ", e);
        } catch (Exception e) {
            throw new CryptoException("err 006: Exception: ", e);
        }
    }

    /**
     * decRsaEcbOaepWithSHA256AndMGF1Padding is used to decrypt content with RSA ECB OAEPWithSHA-256AndMGF1Padding
     * transformation.
     *
     * @param alias alias for initialization
     * @param encipher crypto content
     * @return plaintext
     * @throws CryptoException custom crypto exception
     */
    public static byte[] decRsaEcbOaepWithSHA256AndMGF1Padding(String alias, byte[] encipher)
            throws CryptoException {
        // Argument check
        if (TextUtils.isEmpty(alias)) {
            throw new CryptoException("alias is empty.");
        }
        if (encipher == null || encipher.length == 0) {
            throw new CryptoException("crypto is empty.");
        }

        if ((TextUtils.isEmpty(alias))) {
            throw new CryptoException("alias or encrypted content is null");
        }

        PrivateKey key = null;
        // The lookup runs only when some entry exists under the alias, so decryption never creates
        // a key pair.
        if (isKeyExists(alias)) {
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // The cast expects the pair made by encRsaEcbOaepWithSHA256AndMGF1Padding; a
                // secret key under the same alias raises ClassCastException, which the last catch
                // reports as 'err 011'.
                key = (PrivateKey) keyStore.getKey(alias, null);
            } catch (KeyStoreException e) {
                throw new CryptoException("err 011: KeyStore: ", e);
            } catch (CertificateException e) {
                throw new CryptoException("err 011: Certificate: ", e);
            } catch (UnrecoverableKeyException e) {
                throw new CryptoException("err 011: Unrecoverable Key: ", e);
            } catch (NoSuchAlgorithmException e) {
                throw new CryptoException("err 011: NoSuch Algorithm: ", e);
            } catch (IOException e) {
                throw new CryptoException("err 011: IO error: ", e);
            } catch (Exception e) {
                throw new CryptoException("err 011: Exception: ", e);
            }
        }

        // Reached with a null key when the alias is unknown, because the lookup above was skipped.
        if (key == null) {
            throw new CryptoException("Private key is null");
        }

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            // These OAEP parameters (SHA-256 digest, MGF1 over SHA-1, default empty label) must
            // match those in encRsaEcbOaepWithSHA256AndMGF1Padding exactly; changing one side
            // alone makes decryption of the other's output fail.
            cipher.init(Cipher.DECRYPT_MODE, key,
                    new OAEPParameterSpec("SHA-256",
                            "MGF1",
                            new MGF1ParameterSpec("SHA-1"),
                            PSource.PSpecified.DEFAULT));
            // A 3072-bit key produces 384-byte ciphertext, so that is the input length expected
            // here; other input fails inside doFinal and surfaces as 'err 008'.
            return cipher.doFinal(encipher);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("err 008: NoSuch Algorithm: ", e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("err 008: NoSuch Padding: ", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("err 008: Invalid Key: ", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException("err 008: Invalid Algorithm Parameter: ", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("err 008: Illegal BlockSize: ", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("err 008: Bad Padding: ", e);
        } catch (Exception e) {
            throw new CryptoException("err 008: Exception: ", e);
        }
    }

    /**
     * encAesCbcPKCS7Padding is used to encrypt content with AES CBC PKCS7Padding transformation.
     *
     * @param alias alias for initialization
     * @param content data to encrypt
     * @return crypto content
     * @throws CryptoException custom crypto exception
     */
    public static byte[] encAesCbcPKCS7Padding(String alias, byte[] content)
            throws CryptoException {
        // Argument check
        if ((TextUtils.isEmpty(alias)) || (content == null)) {
            throw new CryptoException("alias or data content is null");
        }
        try {
            Cipher cipher = Cipher.getInstance(CipherTransformation.AesCbcPkcs7Padding.transformation);
            // ENCRYPT_MODE lets the lookup create the AES key on first use of the alias, so
            // encryption is what brings a CBC key into existence.
            SecretKey secretKey = getOrCreateCbcKey(alias, Cipher.ENCRYPT_MODE);
            if (secretKey == null) {
                throw new CryptoException("encrypt secret key is null");
            }
            // No IV is passed, so the cipher picks its own; it is read back with getIV and stored
            // with the ciphertext, since decryption cannot work without it.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] p = cipher.doFinal(content);
            byte[] iv = cipher.getIV();
            // Exactly 16 bytes matches the fixed split in decAesCbcPKCS7Padding; output with
            // another IV length could not be read there.
            if (iv == null || iv.length != 16) {
                throw new CryptoException("IV is invalid.");
            }
            // copyOf puts the IV at the front and reserves room that arraycopy fills with the
            // ciphertext. Example: 20 bytes of content pad to 32 bytes of ciphertext, giving 16 +
            // 32 = 48 bytes out.
            byte[] encipher = Arrays.copyOf(iv, iv.length + p.length);
            System.arraycopy(p, 0, encipher, iv.length, p.length);
            return encipher;
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("err 002: No Such Algorithm: ", e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("err 002: No Such Padding: ", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("err 002: Bad Padding: ", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("err 002: Illegal BlockSize: ", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("err 002: Invali dKey: ", e);
        } catch (Exception e) {
            throw new CryptoException("err 002: Exception: ", e);
        }
    }

    /**
     * encAesGcmNoPadding is used to encrypt content with AES GCM NoPadding transformation.
     *
     * @param alias alias for initialization
     * @param content data to encrypt
     * @return crypto content
     * @throws CryptoException custom crypto exception
     */
    public static byte[] encAesGcmNoPadding(String alias, byte[] content)
            throws CryptoException {
        // Argument check
        if ((TextUtils.isEmpty(alias)) || (content == null)) {
            throw new CryptoException("alias or data content is null");
        }
        try {
            Cipher cipher = Cipher.getInstance(CipherTransformation.AesGcmNoPadding.transformation);
            // As in the CBC method, encrypt mode creates the GCM key for a new alias.
            SecretKey secretKey = getOrCreateGcmKey(alias, Cipher.ENCRYPT_MODE);
            if (secretKey == null) {
                throw new CryptoException("Encrypt secret key is null");
            }
            // The cipher chooses the IV itself; getIV reads it after doFinal so it can be prefixed
            // to the output.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] p = cipher.doFinal(content);
            byte[] iv = cipher.getIV();
            // 12 bytes is the length decAesGcmNoPadding strips off the front, so any other length
            // is rejected rather than written out.
            if (iv == null || iv.length != 12) {
                throw new CryptoException("IV is invalid.");
            }
            // Output layout is IV, ciphertext, tag, because doFinal appends the tag to p. Example:
            // 20 bytes of content with a 16-byte tag give 12 + 20 + 16 = 48 bytes.
            byte[] encipher = Arrays.copyOf(iv, iv.length + p.length);
            System.arraycopy(p, 0, encipher, iv.length, p.length);
            return encipher;
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("err 005: No Such Algorithm: ", e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("err 005: No Such Padding: ", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("err 005: Bad Padding: ", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("err 005: Illegal BlockSize: ", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("err 005: Invalid Key: ", e);
        } catch (Exception e) {
            throw new CryptoException("err 005: Exception: ", e);
        }
    }

    /**
     * encRsaEcbOaepWithSHA256AndMGF1Padding is used to encrypt content with RSA ECB OAEPWithSHA-256AndMGF1Padding
     * transformation.
     *
     * @param alias alias for initialization
     * @param content data to encrypt
     * @return crypto content
     * @throws CryptoException custom crypto exception
     */
    public static byte[] encRsaEcbOaepWithSHA256AndMGF1Padding(String alias, byte[] content)
            throws CryptoException {
        // Argument check
        if (TextUtils.isEmpty(alias)) {
            throw new CryptoException("alias is empty.");
        }

        if (content == null || content.length == 0) {
            throw new CryptoException("data is empty.");
        }

        if ((TextUtils.isEmpty(alias))) {
            throw new CryptoException("alias or content is null");
        }

        // The unlocked check keeps the common case, key already present, free of locking; the
        // repeat check runs under the AKSCipherUtil class monitor, the one the synchronized
        // getOrCreate methods also hold, so two first-time callers cannot both generate a pair.
        if (!isKeyExists(alias)) {
            synchronized (AKSCipherUtil.class) {
                if (!isKeyExists(alias)) {
                    try {
                        KeyPairGenerator keyPairGenerator = KeyPairGenerator
                                .getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                        // The pair is made for decryption only: encryption below uses the public
                        // key from the entry's certificate, while the private key stays in the
                        // keystore for decRsaEcbOaepWithSHA256AndMGF1Padding, limited to OAEP
                        // padding with SHA-256 or SHA-512 digests.
                        KeyGenParameterSpec parameterSpec = new KeyGenParameterSpec.Builder(alias,
                                KeyProperties.PURPOSE_DECRYPT).setDigests(KeyProperties.DIGEST_SHA256,
                                KeyProperties.DIGEST_SHA512)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                                .setKeySize(3072)
                                .build();
                        keyPairGenerator.initialize(parameterSpec);
                        // The pair is stored under the alias as a side effect, so the return value
                        // is not kept; the certificate is read back from the keystore below.
                        keyPairGenerator.generateKeyPair();
                    } catch (NoSuchAlgorithmException e) {
                        throw new CryptoException("err 009: No Such Algorithm: ", e);
                    } catch (NoSuchProviderException e) {
                        throw new CryptoException("err 009: No Such Provider: ", e);
                    } catch (InvalidAlgorithmParameterException e) {
                        throw new CryptoException("err 009: Invalid Algorithm Parameter: ", e);
                    } catch (Exception e) {
                        throw new CryptoException("err 009: Exception: ", e);
                    }
                } else {
                    throw new CryptoException("Key pair exits");
                }
            }
        }

        Certificate certificate;
        try {
            // The public key is taken from the certificate AndroidKeyStore keeps with the pair,
            // whether it was generated just now or on an earlier call.
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            certificate = keyStore.getCertificate(alias);
        } catch (KeyStoreException e) {
            throw new CryptoException("err 010: KeyStore error: ", e);
        } catch (CertificateException e) {
            throw new CryptoException("err 010: Certificate error: ", e);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("err 010: No Such Algorithm: ", e);
        } catch (IOException e) {
            throw new CryptoException("err 010: IO error: ", e);
        } catch (Exception e) {
            throw new CryptoException("err 010: Exception: ", e);
        }
        // getCertificate returns null when the alias has no certificate, as for a secret key
        // entry, and that case ends in the 'Public key is null' exception.
        PublicKey key = certificate == null ? null : certificate.getPublicKey();

        if (key == null) {
            throw new CryptoException("Public key is null");
        }

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key,
                    new OAEPParameterSpec("SHA-256",
                            "MGF1",
                            new MGF1ParameterSpec("SHA-1"),
                            PSource.PSpecified.DEFAULT));
            // With the 3072-bit key the output is always 384 bytes, and OAEP over SHA-256 allows
            // at most 384 - 2*32 - 2 = 318 bytes of content; longer content fails here and is
            // reported as 'err 007'.
            return cipher.doFinal(content);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("err 007: NoSuch Algorithm: ", e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("err 007: NoSuch Padding: ", e);
        } catch (InvalidKeyException e) {
            throw new CryptoException("err 007: InvalidKey: ", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException("err 007: Invalid Algorithm Parameter: ", e);
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException("err 007: Illegal Block Size: ", e);
        } catch (BadPaddingException e) {
            throw new CryptoException("err 007: Bad Padding: ", e);
        } catch (Exception e) {
            throw new CryptoException("err 007: Exception: ", e);
        }
    }

    /**
     * Reports whether AndroidKeyStore holds any entry under the alias, whatever its type; lookup
     * failures become CryptoException 'err 012' rather than a false result. The RSA methods use it
     * to choose between generating and reading a key pair.
     */
    public static boolean isKeyExists(String alias) throws CryptoException {
        Key key;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            key = keyStore.getKey(alias, null);
        } catch (KeyStoreException e) {
            throw new CryptoException("err 012: KeyStore: ", e);
        } catch (CertificateException e) {
            throw new CryptoException("err 012: Certificate: ", e);
        } catch (UnrecoverableKeyException e) {
            throw new CryptoException("err 012: Unrecoverable Key: ", e);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("err 012: No Such Algorithm: ", e);
        } catch (IOException e) {
            throw new CryptoException("err 012: IO error: ", e);
        } catch (Exception e) {
            throw new CryptoException("err 012: Exception: ", e);
        }
        // getKey returns null for an unknown alias, so null is read as absent.
        return key != null;
    }
}
