/*
 * Supplies one AES key kept in the Android Keystore under the alias "hnCloudNew", creating the key
 * the first time it is missing. getSecretKey loads the keystore lazily, caches it in a field,
 * creates the key if the alias is absent and then reads the key back. The method is synchronized
 * on the shared instance, so concurrent first calls cannot race. Failures are logged and turn into
 * a null result instead of an exception.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class KeyStoreManager {

    /**
     * Process-wide instance; the cached keyStore field lives on it.
     */
    public static final KeyStoreManager instance = new KeyStoreManager();

    /**
     * Stays null until a load succeeds, and is null again after a failed load.
     */
    public KeyStore keyStore = null;

    /**
     * The spec asks for a 256-bit AES key in GCM mode with no padding. Purpose 3 combines
     * KeyProperties' encrypt and decrypt flags. Randomized encryption is required, so callers must
     * let the cipher generate the IV. The generated key is not returned; it is read back later
     * through its alias.
     */
    public static void createSecretKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        ShareCloudTools.logInfo("KeyStoreManager", "createSecretKey");
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder("hnCloudNew", 3).setKeySize(256).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(true).build());
        keyGenerator.generateKey();
    }

    public final synchronized SecretKey getSecretKey() {
        if (this.keyStore == null) {
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The field is set before load(); it is cleared again if load() or key creation
                // throws, so a later call retries.
                this.keyStore = keyStore;
                keyStore.load(null);
                KeyStore keyStore2 = this.keyStore;
                if (keyStore2 == null) {
                    ShareCloudTools.logInfo("KeyStoreManager", "keyStore is null");
                } else if (!keyStore2.containsAlias("hnCloudNew")) {
                    createSecretKey();
                }
            } catch (Exception e2) {
                ShareCloudTools.logErrorWithThrowable("KeyStoreManager", "generateKey error", e2);
                this.keyStore = null;
            }
        }
        KeyStore keyStore3 = this.keyStore;
        if (keyStore3 != null) {
            try {
                // Reads the key with a null password. Any failure is logged, and the method then
                // falls through to return null.
                return (SecretKey) keyStore3.getKey("hnCloudNew", null);
            } catch (Exception e3) {
                ShareCloudTools.logErrorWithThrowable("KeyStoreManager", "getSecretKey error", e3);
            }
        }
        // Reached when the keystore could not be loaded or the key could not be read, so callers
        // must handle a null key.
        return null;
    }
}
