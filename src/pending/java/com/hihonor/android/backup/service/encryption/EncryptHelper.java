/*
 * Has two independent parts. The static part: initRsaParams reads an RSA public key from an app
 * asset into a static field shared by all callers, and encrypt uses that key to encrypt a string
 * in chunks and return Base64 text, returning a fixed error string until a key has loaded. The
 * instance part: the constructor picks an EncryptAlgorithm from the backup mode, and encryptFile
 * and decryptFile open the two file streams and hand them to that algorithm. Both file methods
 * close their streams and return false on null input, on a missing algorithm or on any caught
 * failure.
 */
package com.hihonor.android.backup.service.encryption;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.utils.BackupException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.compress.utils.IOUtils;

public class EncryptHelper {
    /**
     * Returned by encrypt on every failure path instead of throwing, so callers must compare
     * against it to detect an error.
     */
    private static final String ENCRYPT_ERROR = "encrypt log error";

    /**
     * Plaintext bytes per RSA block; OAEP with the 16-byte MD5 digest allows k - 2*16 - 2 bytes,
     * which for a 2048-bit key is 256 - 34 = 222, so each chunk fits one block.
     */
    private static final int MAX_ENCRYPT_LENGTH = 222;

    private static final String PUBLICKEY_FILENAME = "publickey.txt";

    private static final String TAG = "Encrypt";

    /**
     * Null until initRsaParams loads a key, and reset to null if a later load fails.
     */
    private static RSAPublicKey publicKey;

    /**
     * Stays null for every backup mode except 11, which makes encryptFile and decryptFile return
     * false.
     */
    private EncryptAlgorithm mAlgorithm;

    /**
     * only backup mode 11 gets an encryption algorithm
     */
    public EncryptHelper(int backupMode) {
        switch (backupMode) {
            case 11:
                mAlgorithm = CloneSecurity.getInstance();
                break;
            default:
                break;
        }
    }

    /**
     * encrypt the text with the loaded RSA public key, block by block, and return it as Base64
     */
    public static String encrypt(String waitEncryptLog) {
        if ((publicKey == null) || (waitEncryptLog == null)) {
            return ENCRYPT_ERROR;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {

            byte[] waitEncryptLogToBytes = waitEncryptLog.getBytes("UTF-8");
            if (waitEncryptLogToBytes == null) {
                return ENCRYPT_ERROR;
            }

            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithMD5AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            int inputLen = waitEncryptLogToBytes.length;
            int offSet = 0;
            byte[] cache;
            int i = 0;
            int maxLength = MAX_ENCRYPT_LENGTH;
            // Each pass encrypts at most maxLength bytes and appends the cipher output; for 500
            // bytes the chunks are 222, 222 and 56 at offsets 0, 222 and 444, giving three
            // ciphertext blocks concatenated in order.
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > maxLength) {
                    cache = cipher.doFinal(waitEncryptLogToBytes, offSet, maxLength);
                } else {
                    cache = cipher.doFinal(waitEncryptLogToBytes, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // Offset is derived from the chunk count; this matches a running sum because every
                // chunk except the last is exactly maxLength bytes.
                offSet = i * maxLength;
            }

            // Base64.DEFAULT wraps output lines and adds a trailing newline, so the result can
            // span several lines.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "encryptFile UnsupportedEncodingException");
            return ENCRYPT_ERROR;
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "encryptFile NoSuchAlgorithmException");
            return ENCRYPT_ERROR;
        } catch (NoSuchPaddingException e) {
            LogUtil.e(TAG, "encryptFile NoSuchPaddingException");
            return ENCRYPT_ERROR;
        } catch (InvalidKeyException e) {
            LogUtil.e(TAG, "encryptFile InvalidKeyException");
            return ENCRYPT_ERROR;
        } catch (IllegalBlockSizeException e) {
            LogUtil.e(TAG, "encryptFile IllegalBlockSizeException");
            return ENCRYPT_ERROR;
        } catch (BadPaddingException e) {
            LogUtil.e(TAG, "encryptFile BadPaddingException");
            return ENCRYPT_ERROR;
        } catch (Exception e) {
            LogUtil.e(TAG, "encryptFile Exception");
            return ENCRYPT_ERROR;
        } finally {
            IOUtils.closeQuietly(out);
        }

    }

    /**
     * initialize the password parameters
     */
    public static void initRsaParams(Context context) {
        LogUtil.i(TAG, "initRSA start ");
        // Assigned even when loading fails, so a failed reload disables encrypt until a later
        // successful call.
        publicKey = loadPublicKey(context);
    }

    /**
     * load the public key file
     */
    private static RSAPublicKey loadPublicKey(Context context) {
        if (context == null) {
            return null;
        }
        AssetManager am = context.getAssets();
        BufferedReader br = null;
        InputStream is = null;
        InputStreamReader isr = null;
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            is = am.open(PUBLICKEY_FILENAME);
            isr = new InputStreamReader(is, "UTF-8");
            br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                // Lines starting with '-', such as PEM header and footer lines, are dropped; the
                // remaining body lines are joined with '\r' separators before decoding.
                if (line.charAt(0) != '-') {
                    sb.append(line);
                    sb.append('\r');
                }
            }
        } catch (IOException e) {
            // The read error is only logged; decoding below still runs on whatever was read before
            // the failure.
            LogUtil.e(TAG, "get publickey error");
        } finally {
            IOUtils.closeQuietly(br);
            IOUtils.closeQuietly(isr);
            IOUtils.closeQuietly(is);
        }
        try {
            // Treats the decoded bytes as an X.509 SubjectPublicKeyInfo structure; any key that is
            // not an RSA public key yields null.
            PublicKey pk = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(sb.toString(), Base64.DEFAULT)));
            if (pk instanceof RSAPublicKey) {
                return (RSAPublicKey) pk;
            } else {
                return null;
            }
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "NoSuchAlgorithmException occurred");
        } catch (InvalidKeySpecException e) {
            LogUtil.e(TAG, "InvalidKeySpecException occurred");
        }

        return null;

    }

    /**
     *
     * @param sourceFilePath decrypting file path
     * @param encryptFilePath decrypted home path
     * @param key decrypted the key
     * @param saltEnc calculation FEK ciphertext salt
     * @param fekIv calculation FEK ciphertext iv
     */
    public boolean decryptFile(String sourceFilePath, String encryptFilePath, String key, String saltEnc, String fekIv) {
        boolean ispathnull = (sourceFilePath == null) || (encryptFilePath == null);
        boolean iskeynull = key == null;
        if (ispathnull || iskeynull || mAlgorithm == null) {
            // Logs both paths and only whether the key is null, never the key itself.
            LogUtil.e(TAG, "sourceFilePath: " + sourceFilePath + "  encryptFilePath: " + encryptFilePath + "  key is null? "
                + iskeynull + "  mAlgorithm is null? " + (mAlgorithm == null));
            return false;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        boolean result = false;
        try {
            fis = new FileInputStream(sourceFilePath);
            // Opening the output creates or truncates the target before the algorithm runs, so a
            // failed decrypt can leave an empty or partial file there.
            fos = new FileOutputStream(encryptFilePath);
            EncryptStreamInfo info = new EncryptStreamInfo(fis, fos);
            // Unlike encryptFile, the streams are wrapped in EncryptStreamInfo and the output path
            // is passed to the algorithm too.
            mAlgorithm.decrypt(key, info, saltEnc, fekIv, encryptFilePath);
            result = true;
        } catch (IOException e) {
            // Also catches a missing source file from the stream constructors; result stays false.
            LogUtil.e(TAG, "decryptFile Exception, NoSuchAlgorithm");
        } catch (BackupException e) {
            LogUtil.e(TAG, "decryptFile Exception");
            result = false;
        } finally {
            // closeStream is evaluated first, so it runs even when result is already false; the
            // method returns true only if the algorithm finished and both streams closed.
            result = SecurityUtil.closeStream(fis, fos) && result;
        }
        return result;

    }

    /**
     *
     * @param sourceFilePath encrypted file path
     * @param encryptFilePath encrypted home path
     * @param key encrypted key
     * @param saltEnc calculation FEK ciphertext salt
     * @param fekIv calculation FEK ciphertext iv
     */
    public boolean encryptFile(String sourceFilePath, String encryptFilePath, String key, String saltEnc, String fekIv) {
        boolean ispathnull = (sourceFilePath == null) || (encryptFilePath == null);
        boolean iskeynull = key == null;
        if (ispathnull || iskeynull || mAlgorithm == null) {
            LogUtil.e(TAG, "sourceFilePath: " + sourceFilePath + "  encryptFilePath: " + encryptFilePath + "  key is null? "
                + iskeynull + "  mAlgorithm is null? " + (mAlgorithm == null));

            return false;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        boolean result = false;
        try {
            fis = new FileInputStream(sourceFilePath);
            // As with decryptFile, the target is created or truncated here before encryption
            // starts.
            fos = new FileOutputStream(encryptFilePath);
            mAlgorithm.encrypt(key, fis, fos, saltEnc, fekIv);
            result = true;
        } catch (BackupException e) {
            LogUtil.e(TAG, "encryptFile Exception");
        } catch (IOException e) {
            LogUtil.e(TAG, "encryptFile IOException");
        } finally {
            // Same order as in decryptFile: the streams are always closed, and a close failure
            // turns a successful encryption into false.
            result = SecurityUtil.closeStream(fis, fos) && result;
        }
        return result;
    }
}
