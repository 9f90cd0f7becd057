/*
 * Builds a string by joining a two-character prefix, computed from shifted character constants,
 * with the decrypted contents of two asset files. getStr reads each asset through getFromAssets,
 * which joins its lines without separators. decrypt then Base64-decodes that text and runs AES in
 * ECB mode with PKCS5 padding under the key from getSecretKey. That key is SECRET_KEY right-padded
 * by toMakeKey to 32 characters, so encrypt and decrypt use the same key and undo each other.
 */
package com.hihonor.android.backup.service.utils;

import android.content.Context;
import android.util.Base64;

import com.hihonor.android.backup.common.utils.IoUtils;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.CodeUtils;
import unnamed.StringUtils2;

/**
 * 读取assets下的加密配置文件，解密后拼接成字符串
 *
 */
public class EncryptUtil {
    private static final String TAG = "EncryptUtil";

    private static final String DEFAULT_VALUE = "0";

    private static final String SECRET_KEY = "phoneClone";

    /**
     * Target key length in characters; with single-byte UTF-8 characters this gives a 32-byte AES
     * key.
     */
    private static final int SECRET_KEY_LENGTH = 32;

    private static final String KEY_ALGORITHM = "AES";

    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    /**
     * Amount subtracted from VALUE_J and VALUE_W in getStr to produce the prefix characters.
     */
    private static final int OFFSET = 2;

    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    private static final char VALUE_W = 'w';

    private static final char VALUE_J = 'j';

    private static byte[] base64Decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }

    private static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Any exception from decoding, cipher setup or unpadding, including a null argument, is logged
     * and turned into a null result.
     */
    private static String decrypt(String str) {
        try {
            byte[] bt = base64Decode(str);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(SECRET_KEY));
            byte[] decryptedData = cipher.doFinal(bt);
            return new String(decryptedData, CHARSET_UTF8);
        } catch (Exception e) {
            LogUtil.e(TAG, " decrypt excption");
            return null;
        }
    }

    /**
     * Inverse of decrypt: UTF-8 bytes are encrypted, then Base64-encoded without line wraps;
     * returns null on any exception.
     */
    private static String encrypt(String str) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(SECRET_KEY));
            byte[] encryptedData = cipher.doFinal(str.getBytes(CHARSET_UTF8));
            return base64Encode(encryptedData);
        } catch (Exception e) {
            LogUtil.e(TAG, "encrypt exception");
            return null;
        }
    }

    private static SecretKeySpec getSecretKey(String key) {
        // Example: the 10-character SECRET_KEY gets 22 copies of DEFAULT_VALUE appended, giving 32
        // characters and so 32 UTF-8 bytes of key material.
        String tmpKeyStr = toMakeKey(key, SECRET_KEY_LENGTH, DEFAULT_VALUE);
        return new SecretKeySpec(tmpKeyStr.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
    }

    /**
     * Appends one copy of string per missing character; a key already length characters or longer
     * is returned unchanged, not truncated.
     */
    private static String toMakeKey(String key, int length, String string) {
        int strLen = key.length();
        if (strLen < length) {
            StringBuilder builder = CodeUtils.newBuilder(key);
            for (int i = 0; i < length - strLen; i++) {
                builder.append(string);
            }
            key = builder.toString();
        }
        return key;
    }

    public static String getStr(Context context) {
        if (context == null) {
            LogUtil.e(TAG, "Get decrypt string context is null.");
            // Without a Context the assets cannot be opened, so a fixed fallback string is
            // returned instead of the computed one.
            return "hihonor" ;
        }
        // Each constant is shifted back by OFFSET and the two resulting characters are
        // concatenated into the prefix.
        String firstHalf = String.valueOf((char) (VALUE_J - OFFSET)) + String.valueOf((char) (VALUE_W - OFFSET));
        String decryptMiddleStr = decrypt(getFromAssets(context, "old_honor_middle.xml"));
        String decryptEndStr = decrypt(getFromAssets(context, "old_honor_end.xml"));
        return StringUtils2.join(firstHalf, decryptMiddleStr, decryptEndStr);
    }

    /**
     * Line breaks are dropped, so a Base64 payload split across lines is rejoined; on IOException,
     * such as a missing asset, whatever was read so far, possibly nothing, is returned.
     */
    private static String getFromAssets(Context context, String fileName) {
        StringBuffer buffer = new StringBuffer();
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName),
                CHARSET_UTF8);
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "getFromAssets IOException");
        } finally {
            // Closing bufReader also closes the wrapped inputReader; the second call covers the
            // case where bufReader was never created.
            IoUtils.closeQuietly(bufReader);
            IoUtils.closeQuietly(inputReader);
        }
        return buffer.toString();
    }
}
