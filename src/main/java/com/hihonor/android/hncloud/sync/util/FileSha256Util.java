/*
 * Computes HMAC-SHA256 digests with one fixed built-in key and renders them as lowercase hex,
 * either over a file read in 2048-byte chunks or over a byte array. getFEK applies that digest
 * twice. The 32-byte digest of the data is padded to 64 bytes with fresh random bytes from
 * getSRandom, and the 64-byte block is digested again, so the same input yields a different key on
 * each call. byteToHex and hexToByte convert between byte arrays and hex strings with two
 * characters per byte.
 */
package com.hihonor.android.hncloud.sync.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * File Sha-256 tools
 */
public class FileSha256Util {
    /**
     * TAG
     */
    private static final String TAG = "FileSha256Util";

    /**
     * FEK_SALT_BYTE_LENGTH
     */
    private static final int FEK_SALT_BYTE_LENGTH = 64;

    /**
     * fileSha256
     *
     * @param filePath filePath
     * @return String
     */
    public static String fileSha256(String filePath) {
        // A null path throws NullPointerException here, outside the try. A missing file returns
        // null, while any algorithm, key or I/O failure below returns an empty string, so callers
        // must handle both values.
        File file = new File(filePath);

        if (!file.exists()) {
            return null;
        }

        FileInputStream inputStream = null;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("HMAC_KEY_PLACEHOLDER".getBytes(), mac.getAlgorithm()));
            inputStream = new FileInputStream(file);

            byte[] buffer = new byte[2048];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                mac.update(buffer, 0, len);
            }
            // Closed and nulled on success so the finally block does not close the stream a second
            // time.
            inputStream.close();
            inputStream = null;

            byte[] byteArray = mac.doFinal();
            StringBuilder hexValue = new StringBuilder();
            // Each byte is sign-extended to int, so the mask is needed: byte 0x80 becomes -128,
            // masks to 128 and prints as "80". Byte 0x0a prints as "a" and gets a leading zero, so
            // the 32-byte digest always gives 64 hex characters.
            for (int index : byteArray) {

                String str = Integer.toHexString(index & (0x000000ff));
                if (str.length() == 1) {
                    hexValue.append('0');
                }
                hexValue.append(str);
            }
            return hexValue.toString().trim();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "fileSha256 fail:" + e.getMessage());
            return "";
        } catch (InvalidKeyException e) {
            LogUtil.e(TAG, "fileSha256 fail:" + e.getMessage());
            return "";
        } catch (FileNotFoundException e) {
            LogUtil.e(TAG, "fileSha256 fail:" + e.getMessage());
            return "";
        } catch (IOException e) {
            LogUtil.e(TAG, "fileSha256 fail:" + e.getMessage());
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, "fileSha256 fail:" + e.getMessage());
                }
            }
        }
    }

    /**
     * Same keyed digest as fileSha256 but over memory, returning raw bytes; getFEK uses it for
     * both of its rounds, and a null array throws NullPointerException.
     */
    public static byte[] fileSha256FromBytes(byte[] decrypted) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("HMAC_KEY_PLACEHOLDER".getBytes(), mac.getAlgorithm()));

        mac.update(decrypted, 0, decrypted.length);
        return mac.doFinal();
    }

    /**
     * get FEK
     * FEK = HMAC256(HMAC256(fileData)+SRandom)
     *
     * @param fileByteArray fileData
     * @return FEK
     * @throws NoSuchAlgorithmException failed
     * @throws InvalidKeyException failed
     */
    public static byte[] getFEK(byte[] fileByteArray) throws NoSuchAlgorithmException, InvalidKeyException {
        // 1 FEK Level1
        byte[] fekLevel1Byte = fileSha256FromBytes(fileByteArray);
        // 2 SRandom
        byte[] sRandom = getSRandom(FEK_SALT_BYTE_LENGTH - fekLevel1Byte.length);
        // 3 FEK Level1 + SRandom
        byte[] encryptFekByteTemp = new byte[FEK_SALT_BYTE_LENGTH];
        // With a 32-byte first-level digest, bytes 0-31 of the block hold the digest and bytes
        // 32-63 hold the 32 random salt bytes.
        System.arraycopy(fekLevel1Byte, 0, encryptFekByteTemp, 0, fekLevel1Byte.length);
        System.arraycopy(sRandom, 0, encryptFekByteTemp, fekLevel1Byte.length, sRandom.length);
        // 4 FEK
        return fileSha256FromBytes(encryptFekByteTemp);
    }

    public static byte[] getSRandom(int sRandomByteLength) {
        // A negative length gives an empty array, and a length of zero also gives an empty array
        // through the normal path.
        if (sRandomByteLength < 0) {
            return new byte[0];
        }

        byte[] sRandomBytes = new byte[sRandomByteLength];

        try {
            SecureRandom.getInstanceStrong().nextBytes(sRandomBytes);
        } catch (NoSuchAlgorithmException e) {
            // fall back to the default secure generator instead of leaving the bytes zeroed
            new SecureRandom().nextBytes(sRandomBytes);
        }
        return sRandomBytes;
    }

    public static String byteToHex(byte[] byteArray) {
        StringBuilder hexValue = new StringBuilder("");
        for (int i = 0; i < byteArray.length; i++) {
            String hex = Integer.toHexString((int)byteArray[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            hexValue.append(hex);
        }
        return hexValue.toString().trim();
    }

    public static byte[] hexToByte(String fekString) {
        // An odd-length string drops its last character. For example, "0aff" gives {0x0a, -1},
        // since Integer.decode returns 255 for "0xff" and the byte cast wraps it. Non-hex
        // characters throw NumberFormatException.
        byte[] returnBytes = new byte[fekString.length() / 2];
        for (int i = 0; i < returnBytes.length; i++) {
            returnBytes[i] = (byte) Integer.decode("0x"
                    + fekString.substring(i * 2, i * 2 + 1) + fekString.substring(i * 2 + 1, i * 2 + 2)).intValue();
        }
        return returnBytes;
    }
}
