package com.hihonor.android.backup.service.encryption;

import android.text.TextUtils;

import com.hihonor.android.backup.common.utils.IoUtils;
import com.hihonor.android.backup.filelogic.persistence.StoreHandler;
import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.utils.BackupException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESHandler {
    private static final String TAG = "AESHandler";
    private static final int BUFFER_SIZE = 8192;
    private static final String PROVIDER = "BC";
    private static final String AES_NAME = "AES";
    private static final String ENCODE = "UTF-8";

    public static final String CBC = "AES/CBC/NoPadding";
    public static final String CTR = "AES/CTR/NoPadding";

    private AESHandler() {
    }

    /**
     * AES Processing
     *
     * @param data Hex data to be decrypted
     * @param type AES mode, including CBC and CTR
     * @param key AES key info
     * @param iv AES IV info
     * @return Decrypted data
     * @throws BackupException Failure exception in decrypting the cipher text
     */
    public static String decrypt(String data, String type, byte[] key, byte[] iv)
        throws BackupException {
        try {
            /* Converting hexadecimal to binary */
            byte[] cipherText = HexConvert.fromHex(data);
            /* Convert cipher text to plain text */
            Cipher cipher = Cipher.getInstance(type, PROVIDER);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, AES_NAME), ivSpec);
            byte[] newPlainText = cipher.doFinal(cipherText);
            return new String(newPlainText, ENCODE);
        } catch (NoSuchAlgorithmException e) {
            throw new BackupException("decrypt fail, NoSuchAlgorithmException");
        } catch (Exception e) {
            throw new BackupException("decrypt fail");
        }
    }

    /**
     * AES Processing
     *
     * @param text Plain text to be encrypted
     * @param type AES mode, including CBC and CTR
     * @param key AES key info
     * @param iv AES IV info
     * @return Encrypted data as hex, or an empty string for empty input
     * @throws BackupException Failed to encrypt plaintext
     */
    public static String encrypt(String text, String type, byte[] key, byte[] iv)
        throws BackupException {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(type, PROVIDER);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, AES_NAME), ivSpec);
            byte[] cipherText = cipher.doFinal(text.getBytes(ENCODE));
            return HexConvert.toHex(cipherText);
        } catch (NoSuchAlgorithmException e) {
            throw new BackupException("encrypt fail, NoSuchAlgorithmException");
        } catch (Exception e) {
            throw new BackupException("encrypt fail");
        }
    }

    /**
     * AES Processing
     *
     * @param encryptStreamInfo Encrypted input stream and output stream for the plain data
     * @param type AES mode, including CBC and CTR
     * @param key AES key info
     * @param iv AES IV info
     * @param filePath File path reported with the progress
     * @throws BackupException Failure exception in decrypting the cipher text
     */
    public static void decrypt(EncryptStreamInfo encryptStreamInfo, String type, byte[] key, byte[] iv,
        String filePath) throws BackupException {
        if (encryptStreamInfo == null) {
            LogUtil.i(TAG, "encryptStreamInfo is null");
            return;
        }

        byte[] buf = new byte[BUFFER_SIZE];
        CipherInputStream cipherInputStream = null;
        try {
            Cipher cipher = Cipher.getInstance(type, PROVIDER);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, AES_NAME), ivSpec);

            cipherInputStream = new CipherInputStream(encryptStreamInfo.getInputStream(), cipher);
            int len = 0;
            long total = 0L;
            int step = 0;
            // Writing decrypted data, reporting the total size after each full buffer
            while ((len = cipherInputStream.read(buf)) >= 0) {
                if (StoreHandler.isAbort()) {
                    return;
                }
                encryptStreamInfo.getOutputStream().write(buf, 0, len);
                total += len;
                step += len;
                if (step >= BUFFER_SIZE) {
                    ProgressHandler.sendProgress(total, filePath);
                    step = 0;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            throw new BackupException("decrypt fail, NoSuchAlgorithmException");
        } catch (Exception e) {
            throw new BackupException("decrypt fail");
        } finally {
            IoUtils.closeQuietly(cipherInputStream);
        }
    }

    /**
     * AES Processing
     *
     * @param inputStream Plain input stream
     * @param outputStream Output stream for the encrypted data
     * @param type AES mode, including CBC and CTR
     * @param key AES key info
     * @param iv AES IV info
     * @throws BackupException Failure exception in encrypting the plain text
     */
    public static void encrypt(InputStream inputStream, OutputStream outputStream, String type, byte[] key, byte[] iv)
        throws BackupException {
        if (inputStream == null || outputStream == null) {
            LogUtil.i(TAG, "inputStream or outputStream is null");
            return;
        }

        CipherInputStream cipherInputStream = null;
        try {
            Cipher cipher = Cipher.getInstance(type, PROVIDER);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, AES_NAME), ivSpec);
            cipherInputStream = new CipherInputStream(inputStream, cipher);
            byte[] buf = new byte[BUFFER_SIZE];
            int len;
            while ((len = cipherInputStream.read(buf)) >= 0) {
                if (StoreHandler.isAbort()) {
                    return;
                }
                outputStream.write(buf, 0, len);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new BackupException("encrypt fail, NoSuchAlgorithmException");
        } catch (Exception e) {
            throw new BackupException("encrypt fail");
        } finally {
            IoUtils.closeQuietly(cipherInputStream);
        }
    }
}
