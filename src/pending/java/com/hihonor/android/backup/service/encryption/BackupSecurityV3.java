package com.hihonor.android.backup.service.encryption;

import android.content.Context;

import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.BackupServiceContext;
import com.hihonor.android.backup.service.utils.BackupException;
import com.hihonor.android.backup.service.utils.BackupUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class BackupSecurityV3 implements EncryptAlgorithm {
    private static final String TAG = "BackupSecurityV3";

    private static final String BC_1_1 = "BACKUP_KEY_PIECE_1_1_PLACEHOLDER";
    private static final String BC_2_3 = "BACKUP_KEY_PIECE_2_3_PLACEHOLDER";
    private static final String BC_3_4 = "BACKUP_KEY_PIECE_3_4_PLACEHOLDER";

    /* The number of binary bytes corresponding to SALTS */
    private static final int SALT_BYTE_SIZE = 32;
    private static final int DOUBLE_SIZE = 2;
    private static final int HMAC_SHA256_BYTE_SIZE = 32;

    /* Length of the hex hash at the start of a key store */
    private static final int HASH_HEX_LENGTH = HMAC_SHA256_BYTE_SIZE * DOUBLE_SIZE;
    /* Length of a key store: hex hash followed by hex salt */
    private static final int KEY_STORE_LENGTH = HASH_HEX_LENGTH + SALT_BYTE_SIZE * DOUBLE_SIZE;

    // Cloud Backup salt
    private static final String CLOUD_BACKUP_SALT = "CLOUD_BACKUP_SALT_PLACEHOLDER";

    /**
     * createFileValidateInfo
     *
     * @param context Context
     * @param backupPsw Password
     * @param filePath Path of the file to validate
     * @param isEncrypt  Whether to encrypt
     * @param isCloud     Whether it is a cloud backup
     * @return Validate hash value
     */
    public String createFileValidateInfo(Context context, String backupPsw, String filePath,
        boolean isEncrypt, boolean isCloud) {
        if ((BackupUtils.isEmptyOrNull(backupPsw, filePath)) || (context == null)) {
            return null;
        }

        File temFile = new File(filePath);
        if (!temFile.exists() || !temFile.isFile()) {
            LogUtil.e(TAG, "file exists.");
            return null;
        }

        if (isEncrypt) {
            return createEncryptFileValidateInfo(context, backupPsw, filePath);
        } else {
            return createCleartextFileValidateInfo(backupPsw, filePath, isCloud);
        }
    }

    /**
     * validateFile
     *
     * @param isEncrypt Whether to encrypt
     * @param context Context
     * @param keyStore Validate Value Content
     * @param backupPsw Password
     * @param filePath File path
     * @return Validation result
     */
    public boolean validateFile(Context context, String backupPsw, String keyStore, String filePath,
        boolean isEncrypt) {
        if (context == null) {
            LogUtil.e(TAG, "validateFile context is null");
            return false;
        }

        if (isEncrypt) {
            return validateEncryptFile(context, backupPsw, keyStore, filePath);
        } else {
            return validateCleartextFile(backupPsw, keyStore, filePath);
        }
    }

    private String createEncryptFileValidateInfo(Context context, String backupPsw,
        String filePath) {
        String salt;
        String dbHashKey;

        /* Create salt for backupPsw hash */
        salt = SecurityUtil.getSecureRandomString(SALT_BYTE_SIZE);
        if (salt == null) {
            return null;
        }

        /* Hash the backupPsw to create the encre key */
        String encreKey = PBKDF2Hash.createHash(backupPsw, salt,
            CloneSecurity.getPbkdf2IterationsNum(context));

        if (encreKey == null) {
            return null;
        }

        /* Hash the backup file */
        dbHashKey = HMACHash.hmac(encreKey, filePath);
        if (dbHashKey == null) {
            return null;
        }

        /* Create file validate values */
        String keyStore = dbHashKey.concat(salt);

        if (keyStore.length() != KEY_STORE_LENGTH) {
            return null;
        }
        return keyStore;
    }

    private String createCleartextFileValidateInfo(String backupPsw, String temDbFile,
        boolean isCloud) {
        String salt;
        String hmacKeyStr;
        String dbHashKey;

        if (isCloud) {
            salt = CLOUD_BACKUP_SALT; // Salt for cloud backup
        } else {
            // Generate random salt code
            salt = SecurityUtil.getSecureRandomString(SALT_BYTE_SIZE);
        }
        if (salt == null) {
            return null;
        }

        /* Generate hmacKey from the salt and the hex backupPsw */

        hmacKeyStr = HMACHash.hmac(salt, HexConvert.fromHex(backupPsw));

        if (hmacKeyStr == null) {
            return null;
        }

        /* Generate dbHashKey from the backup file and hmacKey */

        dbHashKey = HMACHash.hmac(hmacKeyStr, temDbFile);

        if (dbHashKey == null) {
            return null;
        }

        String keyStore = dbHashKey.concat(salt);

        if (keyStore.length() != KEY_STORE_LENGTH) {
            return null;
        }

        return keyStore;
    }

    private boolean validateEncryptFile(Context context, String backupPsw, String keyStore,
        String backupFile) {
        boolean vault = false;
        String dbHashKey;
        String keyHash;

        if (keyStore == null || keyStore.length() != KEY_STORE_LENGTH) {
            return vault;
        }

        /* Load the hash and the salt from the keyStore */
        keyHash = keyStore.substring(0, HASH_HEX_LENGTH);
        String keySalt = keyStore.substring(HASH_HEX_LENGTH, KEY_STORE_LENGTH);

        /* Hash the backupPsw to validate the backupPsw info */
        String resultkey = PBKDF2Hash.createHash(backupPsw, keySalt,
            CloneSecurity.getPbkdf2IterationsNum(context));

        if (resultkey == null) {
            return vault;
        }

        /* Validate the backup file content */
        dbHashKey = HMACHash.hmac(resultkey, backupFile);

        if (dbHashKey == null) {
            return vault;
        }

        /* Check that the key values match safely */
        byte[] compKeyBytes = HexConvert.fromHex(dbHashKey);
        byte[] keyHashBytes = HexConvert.fromHex(keyHash);
        vault = SecurityUtil.slowEquals(keyHashBytes, compKeyBytes);

        return vault;
    }

    private boolean validateCleartextFile(String backupPsw, String keyStore, String temDbFile) {
        String hmacKeyStr;
        String dbHashKey;
        boolean vault = false;

        if (keyStore == null || keyStore.length() != KEY_STORE_LENGTH) {
            return vault;
        }

        /* Load the hash and the salt from the keyStore */
        String keyHash = keyStore.substring(0, HASH_HEX_LENGTH);
        String keySalt = keyStore.substring(HASH_HEX_LENGTH, KEY_STORE_LENGTH);

        /* Generate hmacKey from the salt and the hex backupPsw */

        hmacKeyStr = HMACHash.hmac(keySalt, HexConvert.fromHex(backupPsw));

        if (hmacKeyStr == null) {
            return vault;
        }

        /* Generate dbHashKey using the backup file and hmacKey */

        dbHashKey = HMACHash.hmac(hmacKeyStr, temDbFile);

        if (dbHashKey == null) {
            return vault;
        }

        /* Safely checks whether the key values match */

        byte[] compKeyBytes = HexConvert.fromHex(dbHashKey);
        byte[] keyHashBytes = HexConvert.fromHex(keyHash);
        vault = SecurityUtil.slowEquals(keyHashBytes, compKeyBytes);

        return vault;
    }

    /**
     * Derives the key for data encryption and decryption by mixing three fixed words
     *
     * @return Encryption control key as hex, or null on failure
     */
    public String createMk() {
        // Convert the hex strings (64 characters long) to binary arrays (32 bytes long)
        byte[] bip1 = HexConvert.fromHex("BACKUP_MIX_WORD_1_PLACEHOLDER");
        byte[] bip2 = HexConvert.fromHex("BACKUP_MIX_WORD_2_PLACEHOLDER");
        byte[] bip3 = HexConvert.fromHex("BACKUP_MIX_WORD_3_PLACEHOLDER");
        /* Check the size of basic keystuff  */
        if (bip1.length != HMAC_SHA256_BYTE_SIZE || bip2.length != HMAC_SHA256_BYTE_SIZE
            || bip3.length != HMAC_SHA256_BYTE_SIZE) {
            return null;
        }
        int idx;
        byte[] mk;
        /* bip1 <<= 1 */
        for (idx = 0; idx < HMAC_SHA256_BYTE_SIZE; idx++) {
            bip1[idx] <<= 1;
        }
        /* bip1 ^= bip2 */
        for (idx = 0; idx < HMAC_SHA256_BYTE_SIZE; idx++) {
            bip1[idx] ^= bip2[idx];
        }
        mk = SecurityUtil.sha256(bip1);
        if (mk == null || mk.length == 0) {
            return null;
        }
        /* mk >>= 1 */
        for (idx = 0; idx < HMAC_SHA256_BYTE_SIZE; idx++) {
            mk[idx] >>= 1;
        }
        /* mk ^= bip3 */
        for (idx = 0; idx < HMAC_SHA256_BYTE_SIZE; idx++) {
            mk[idx] ^= bip3[idx];
        }
        mk = SecurityUtil.sha256(mk);
        if (mk == null) {
            return null;
        }
        /* Convert mk to a hexadecimal string */
        return HexConvert.toHex(mk);
    }

    /**
     * decrypt
     *
     * @param backupPsw Password
     * @param encryptStreamInfo InputStream and OutputStream information
     * @param salt Salt for the key hash
     * @param iv AES IV as hex
     * @param filePath The source file path
     * @throws BackupException decrypt Abnormal
     */
    @Override
    public void decrypt(String backupPsw, EncryptStreamInfo encryptStreamInfo, String salt, String iv, String filePath) throws BackupException {
        // Create encryption key
        String key = PBKDF2Hash.createHash(backupPsw, salt,
            CloneSecurity.getPbkdf2IterationsNum(BackupServiceContext.getInstance()));
        AESHandler.decrypt(encryptStreamInfo, AESHandler.CTR, HexConvert.fromHex(key), HexConvert.fromHex(iv), filePath);
    }

    /**
     * encrypt
     *
     * @param backupPsw Password
     * @param inputStream InputStream, Input stream
     * @param outputStream outputStream, Output stream
     * @param salt Salt for the key hash
     * @param iv AES IV as hex
     * @throws BackupException BackupException
     */
    @Override
    public void encrypt(String backupPsw, InputStream inputStream, OutputStream outputStream, String salt, String iv) throws BackupException {
        // Create encryption key
        String key = PBKDF2Hash.createHash(backupPsw, salt,
            CloneSecurity.getPbkdf2IterationsNum(BackupServiceContext.getInstance()));
        AESHandler.encrypt(inputStream, outputStream, AESHandler.CTR, HexConvert.fromHex(key), HexConvert.fromHex(iv));
    }
}
