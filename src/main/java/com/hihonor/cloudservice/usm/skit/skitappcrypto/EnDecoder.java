/*
 * Converts between strings and byte arrays in four ways chosen by EncodeType: lowercase hex,
 * Base64 without line breaks, and raw UTF-8 or US-ASCII text. decode and encode switch over the
 * same enum in mirror image, and both reject a null input or null type with CryptoException before
 * any conversion.
 */
package com.hihonor.cloudservice.usm.skit.skitappcrypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * String coding tools, supporting HEX, Base64, RAW_STR_UTF8, and RAW_STR_ASCII
 */
public class EnDecoder {
    /**
     * Indexed by a nibble value 0 to 15; the letters are lowercase, so encode always emits
     * lowercase hex, while decode's Character.digit accepts either case.
     */
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Decoding
     *
     * @param content Strings that need to be decoding
     * @param encodeType EncodeType
     * @return byte[].Decoded byte array
     */
    public static byte[] decode(String content, EncodeType encodeType) throws CryptoException {
        if (content == null || encodeType == null) {
            throw new CryptoException("content or encodeType is null.");
        }
        Charset charset;
        // HEX and BASE64 return from inside the switch; the two raw-string cases only pick a
        // charset and break out to the getBytes call below.
        switch (encodeType) {
            case HEX:
                int len = content.length();
                // Every byte takes two hex characters, so an odd length cannot be split into whole
                // bytes.
                if (len % 2 != 0) {
                    throw new CryptoException("hex content length is odd.");
                }
                byte[] data = new byte[len / 2];
                for (int i = 0; i < len; i += 2) {
                    // High nibble shifted left four bits plus low nibble; for example "4a" gives
                    // (4 << 4) + 10 = 74.
                    data[i / 2] = (byte) ((Character.digit(content.charAt(i), 16) << 4)
                            + Character.digit(content.charAt(i + 1), 16));
                }
                return data;
            case BASE64:
                return Base64.decode(content, Base64.NO_WRAP);
            case RAW_STR_UTF8:
                charset = StandardCharsets.UTF_8;
                break;
            case RAW_STR_ASCII:
                charset = StandardCharsets.US_ASCII;
                break;
            default:
                throw new CryptoException("unsupported enum: " + encodeType);

        }
        // Reached only from RAW_STR_UTF8 or RAW_STR_ASCII, since every other case returns or
        // throws first.
        return content.getBytes(charset);
    }

    /**
     * Coding
     *
     * @param bytes Strings that need to be encoded
     * @param encodeType EncodeType
     * @return String.Encoded string
     */
    public static String encode(byte[] bytes, EncodeType encodeType)
            throws CryptoException {
        if (bytes == null || encodeType == null) {
            throw new CryptoException("bytes or encodeType is null.");
        }
        switch (encodeType) {
            case HEX:
                char[] chars = new char[bytes.length * 2];
                for (int i = 0; i < bytes.length; i++) {
                    // Masking turns the signed byte into 0 to 255; for example byte -1 becomes
                    // 255, giving HEX_DIGITS[15] twice, "ff", whereas an unmasked -1 shifted right
                    // would index far past the table.
                    int b = bytes[i] & 0xff;
                    chars[i * 2] = HEX_DIGITS[b >>> 4];
                    chars[i * 2 + 1] = HEX_DIGITS[b & 0xf];
                }
                return new String(chars);
            case BASE64:
                // NO_WRAP keeps the output on one line, so it can be joined with other text such
                // as the ":" form IVCrypto builds.
                return Base64.encodeToString(bytes, Base64.NO_WRAP);
            case RAW_STR_UTF8:
                return new String(bytes, StandardCharsets.UTF_8);
            case RAW_STR_ASCII:
                return new String(bytes, StandardCharsets.US_ASCII);
            default:
                throw new CryptoException("unsupported enum: " + encodeType);

        }
    }
}
