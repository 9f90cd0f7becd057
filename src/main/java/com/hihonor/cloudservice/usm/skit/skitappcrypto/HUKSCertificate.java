/*
 * Manages an RSA key pair held under one alias in the keystore named by ANDROID_KEYSTORE and uses
 * it for OAEP encryption, PSS signing and exporting the certificate chain. The constructor checks
 * its arguments, loads a provider class by reflection and calls ensureKeyPair, which generates a
 * pair only when no private key yet exists under the alias. Each operation then reopens the
 * keystore, looks up the key or certificate by alias and runs a Cipher or Signature through the
 * stored provider. JCA failures are wrapped in CryptoException, except in getDeviceCertificates,
 * which wraps them in RuntimeException.
 */
package com.hihonor.cloudservice.usm.skit.skitappcrypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.hihonor.cloudservice.usm.skit.skitappcrypto.proguard.SdkVersionChecker;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public class HUKSCertificate {
    /**
     * KeyStore type passed to KeyStore.getInstance in every method; all key and certificate
     * lookups by alias go through this store.
     */
    private static final String ANDROID_KEYSTORE = "HwKeystore";

    /**
     * Signature algorithm for doSignData and doVerifyData; it matches the PSS padding and SHA-256
     * digest set on pairs generated in the APP_KEY branch.
     */
    private static final String SIGN_PADDING_ALGO_PSS = "SHA256withRSA/PSS";

    /**
     * Provider class chosen by loadKeyStoreProvider when the SDK check passes; otherwise the
     * legacy name below is used.
     */
    private static final String UNIVERSAL_KEYSTORE_PROVIDER_CLS = "com.hihonor.android.security.keystore"
            + ".HwUniversalKeyStoreProvider";

    private static final String UNIVERSAL_KEYSTORE_PROVIDER_CLS_LEGACY = "com.hihonor.security.keystore"
            + ".HwUniversalKeyStoreProvider";

    /**
     * Transformation for doEncryptData and doDecryptData; it matches the OAEP padding and SHA-256
     * digest set in the non-APP_KEY branch of ensureKeyPair.
     */
    private static final String UNIVERSAL_KEYSTORE_ENC_MODE = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    /**
     * Prefixed to the alias to form the certificate subject, so alias "k1" yields "CN=k1".
     */
    private static final String X500_INTER_EXCHANGE = "CN=";

    private static final String ENSURE_KEY_PAIR_ALGO = "RSA";

    /**
     * Serial number written into every generated certificate, so serials do not tell pairs apart;
     * use the alias instead.
     */
    private static final int SN = 1337;
    /**
     * Compared with usage to select the signing branch, and in that branch also passed as the
     * builder's purposes argument.
     */
    private static final int APP_KEY = 12;

    /**
     * Purposes argument for the builder in the non-APP_KEY branch.
     */
    private static final int USAGE = 3;

    /**
     * Used for every Cipher and Signature instance; keystore lookups go by type name, not through
     * this object.
     */
    public final Provider provider;
    public final String alias;

    /**
     * The Void Certification parameter check
     *
     * @param alias alias
     * @param challengeStr challengeStr
     * @param keySize keySize
     * @param keyUsage keyUsage
     * @throws CryptoException CryptoException
     */
    public HUKSCertificate(String alias, String challengeStr, int keySize, int keyUsage) throws CryptoException {
        // TextUtils.isEmpty is true for both null and "", so either value is rejected.
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(challengeStr)) {
            throw new CryptoException("alias or challengeStr content is null");
        }
        if (keySize < 0) {
            throw new CryptoException("keySize < 0");
        }
        if (keyUsage < 0) {
            throw new CryptoException("keySize < 0");
        }
        this.alias = alias;
        // Loaded before ensureKeyPair, which loads the provider again for generation, so install
        // runs twice per construction.
        this.provider = loadKeyStoreProvider();
        // check exists , if not , generate a new pair;
        ensureKeyPair(alias, challengeStr, keySize, keyUsage);
    }

    /**
     * Load KeyStore Provider
     *
     * @return HUKS Provide
     * @throws CryptoException if the provider is not supported
     */
    public static Provider loadKeyStoreProvider() throws CryptoException {
        String className = UNIVERSAL_KEYSTORE_PROVIDER_CLS;
        // When isMagicSdkAtLeast33 returns false, the legacy class name is used instead.
        if (!SdkVersionChecker.isMagicSdkAtLeast33()) {
            className = UNIVERSAL_KEYSTORE_PROVIDER_CLS_LEGACY;
        }
        try {
            final Class<?> providerClass = Class.forName(className);
            // install is invoked as a static method (null receiver) before an instance is created.
            final Method install = providerClass.getMethod("install");
            install.setAccessible(true);
            install.invoke(null);
            // newInstance needs a public no-argument constructor; its absence surfaces as
            // InstantiationException or IllegalAccessException.
            return (Provider) providerClass.newInstance();
        } catch (ClassNotFoundException | InstantiationException
                | InvocationTargetException | IllegalAccessException | NoSuchMethodException e) {
            // Every reflection failure collapses into this one message, without the cause
            // attached.
            throw new CryptoException("not supported!");
        }
    }

    /**
     * Ensure key pair.
     *
     * @param alias Alias
     * @param challengeStr challengeStr
     * @param bitLen bit Length
     * @param usage key usage
     * @throws CryptoException if the key store or key generation fails
     */
    public static void ensureKeyPair(String alias, String challengeStr, int bitLen, int usage)
            throws CryptoException {
        // check if the key exists.
        try {
            final PrivateKey key;
            final KeyStore androidKeyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            // A null stream loads the keystore without reading any external data.
            androidKeyStore.load(null);
            // If the entry under the alias is not a private key, this cast throws
            // ClassCastException, which is not caught here.
            key = (PrivateKey) androidKeyStore.getKey(alias, null);
            if (key != null) {
                // An existing key returns at once, without checking bitLen or usage, so calling
                // again with different parameters does not replace the pair.
                return; // already exists
            }
        } catch (UnrecoverableKeyException | NoSuchAlgorithmException | IOException | KeyStoreException
                | CertificateException e) {
            throw new CryptoException("error.", e);
        }

        // generate a new key keypair
        final Provider p = loadKeyStoreProvider();

        // generate new keypair
        if (usage == APP_KEY) {
            final Calendar start = new GregorianCalendar();
            final Calendar end = new GregorianCalendar();
            // The same start and end (now plus ten years) set key validity and certificate dates
            // in both branches.
            end.add(Calendar.YEAR, 10); // add 10 years.
            // The challenge text becomes the attestation challenge as UTF-8 bytes.
            final byte[] rand = challengeStr.getBytes(StandardCharsets.UTF_8);
            try {
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(ENSURE_KEY_PAIR_ALGO, p);
                keyPairGenerator.initialize(
                        new KeyGenParameterSpec.Builder(alias, APP_KEY)
                                .setCertificateSubject(new X500Principal(X500_INTER_EXCHANGE + alias))
                                .setKeySize(bitLen)
                                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PSS)
                                .setCertificateSerialNumber(BigInteger.valueOf(SN))
                                .setDigests(KeyProperties.DIGEST_SHA256)
                                .setKeyValidityStart(start.getTime())
                                .setKeyValidityForConsumptionEnd(end.getTime())
                                .setCertificateNotBefore(start.getTime())
                                .setCertificateNotAfter(end.getTime())
                                .setAttestationChallenge(rand)
                                .setUserAuthenticationRequired(false)
                                .build());
                // The returned pair is not kept; later methods fetch the key and certificate from
                // the keystore by alias.
                keyPairGenerator.generateKeyPair();
            } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException e) {
                throw new CryptoException("error.", e);
            }
        } else {
            final Calendar start = new GregorianCalendar();
            final Calendar end = new GregorianCalendar();
            end.add(Calendar.YEAR, 10); // add 10 years.
            final byte[] rand = challengeStr.getBytes(StandardCharsets.UTF_8);
            try {
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(ENSURE_KEY_PAIR_ALGO, p);
                keyPairGenerator.initialize(
                        new KeyGenParameterSpec.Builder(alias, USAGE)
                                .setCertificateSubject(new X500Principal(X500_INTER_EXCHANGE + alias))
                                .setKeySize(bitLen)
                                .setCertificateSerialNumber(BigInteger.valueOf(SN))
                                // key pair for low level crypto operation,
                                // so set the OAEP encryption padding.
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                                .setDigests(KeyProperties.DIGEST_SHA256)
                                .setKeyValidityStart(start.getTime())
                                .setKeyValidityForConsumptionEnd(end.getTime())
                                .setCertificateNotBefore(start.getTime())
                                .setCertificateNotAfter(end.getTime())
                                .setAttestationChallenge(rand)
                                .setUserAuthenticationRequired(false)
                                .build());
                // Same as the signing branch except the purposes value and OAEP encryption padding
                // in place of PSS signature padding.
                keyPairGenerator.generateKeyPair();
            } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException e) {
                throw new CryptoException("error.", e);
            }
        }
    }

    /**
     * Encrypt Data By HUKS
     *
     * @param plaintext plaintext
     * @return byte[] ciphertext
     * @throws CryptoException if encryption fails
     */
    public byte[] doEncryptData(byte[] plaintext) throws CryptoException {
        if (plaintext == null) {
            throw new CryptoException("plaintext is null");
        }
        try {
            // query public key
            KeyStore androidKeyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            androidKeyStore.load(null);
            // Only the certificate's public key is used, so encryption needs no access to the
            // private key.
            final Certificate cert = androidKeyStore.getCertificate(alias);
            final PublicKey publicKey = cert.getPublicKey();

            // Encrypt
            Cipher cipher = Cipher.getInstance(UNIVERSAL_KEYSTORE_ENC_MODE, this.provider);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // RSA ciphers buffer input on update and produce the whole result in doFinal, so
            // update's return value is not needed; input longer than one OAEP block fails in
            // doFinal, e.g. over 190 bytes for a 2048-bit key with SHA-256 (256 - 2*32 - 2).
            cipher.update(plaintext);
            return cipher.doFinal();
        } catch (NoSuchPaddingException | InvalidKeyException | BadPaddingException
                | NoSuchAlgorithmException | IOException | KeyStoreException | CertificateException
                | IllegalBlockSizeException e) {
            throw new CryptoException("error.", e);
        }
    }

    /**
     * Decrypt Data By HUKS
     *
     * @param ciphertext ciphertext
     * @return byte[] plaintext
     * @throws CryptoException if decryption fails
     */
    public byte[] doDecryptData(byte[] ciphertext) throws CryptoException {
        if (ciphertext == null) {
            throw new CryptoException("ciphertext is null");
        }
        try {
            final KeyStore androidKeyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            androidKeyStore.load(null);

            // getKey is called with a null password, as in ensureKeyPair.
            final PrivateKey remotePrivateKey =
                    (PrivateKey) androidKeyStore.getKey(this.alias, null);
            Cipher cipher = Cipher.getInstance(UNIVERSAL_KEYSTORE_ENC_MODE, this.provider);
            cipher.init(Cipher.DECRYPT_MODE, remotePrivateKey);
            cipher.update(ciphertext);
            // OAEP decryption of a ciphertext made for a different key or altered in transit fails
            // here with BadPaddingException, which is wrapped below.
            return cipher.doFinal();
        } catch (UnrecoverableKeyException | InvalidKeyException | BadPaddingException
                | NoSuchAlgorithmException | IOException | KeyStoreException | CertificateException
                | IllegalBlockSizeException | NoSuchPaddingException e) {
            throw new CryptoException("error.", e);
        }
    }

    /**
     * Sign Data By HUKS
     *
     * @param data data
     * @return byte[] signedData
     * @throws CryptoException if signing fails
     */
    public byte[] doSignData(byte[] data) throws CryptoException {
        if (data == null) {
            throw new CryptoException("rawData is null");
        }
        try {
            final KeyStore androidKeyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            androidKeyStore.load(null);

            final PrivateKey remotePrivateKey =
                    (PrivateKey) androidKeyStore.getKey(this.alias, null);
            Signature signatureInstance = Signature.getInstance(SIGN_PADDING_ALGO_PSS, this.provider);
            signatureInstance.initSign(remotePrivateKey);

            signatureInstance.update(data);
            // The signature covers all bytes passed to update; any change to data makes
            // doVerifyData return false.
            return signatureInstance.sign();
        } catch (UnrecoverableKeyException | InvalidKeyException | SignatureException
                | NoSuchAlgorithmException | IOException | KeyStoreException | CertificateException e) {
            throw new CryptoException("error.", e);
        }
    }

    /**
     * Verify signature By HUKS
     *
     * @param data data
     * @param signedData signature
     * @return boolean. true/false
     * @throws CryptoException if verification fails
     */
    public boolean doVerifyData(byte[] data, byte[] signedData) throws CryptoException {
        if (data == null || signedData == null) {
            throw new CryptoException("rawData or signData is null");
        }
        try {
            final KeyStore androidKeyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            androidKeyStore.load(null);

            final Certificate publicCert = androidKeyStore.getCertificate(this.alias);
            final Signature signatureInstance = Signature.getInstance(SIGN_PADDING_ALGO_PSS, this.provider);
            // Verification uses the certificate, so it needs no private-key access.
            signatureInstance.initVerify(publicCert);
            signatureInstance.update(data);
            // Returns false for a signature that does not match; a malformed signature can throw
            // SignatureException instead, wrapped as CryptoException.
            return signatureInstance.verify(signedData);
        } catch (CertificateException | InvalidKeyException | SignatureException
                | NoSuchAlgorithmException | IOException | KeyStoreException e) {
            throw new CryptoException("error.", e);
        }
    }

    /**
     * Get device certificate
     *
     * @return String certificates
     */
    public String getDeviceCertificates() {
        try {
            // query certificate chain
            KeyStore androidKeyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            androidKeyStore.load(null, null);
            // The chain comes back in the order the keystore returns it, and each entry is written
            // in that order.
            Certificate[] certificates = androidKeyStore.getCertificateChain(alias);
            StringBuilder builder = new StringBuilder();
            for (Certificate certificate : certificates) {
                builder.append("-----BEGIN CERTIFICATE-----\n");
                // The whole encoded certificate is Base64 on one line between the BEGIN and END
                // markers, without the usual 64-character wrapping.
                builder.append(Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP));
                builder.append('\n');
                builder.append("-----END CERTIFICATE-----\n");
            }
            return builder.toString();
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            // Unlike the other methods, failures here are unchecked, so callers catching only
            // CryptoException will not see them.
            throw new RuntimeException(e);
        }
    }
}
