package com.hihonor.cloudservice.usm.skit.skitappcrypto;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Objects;

/**
 * IV encoding and decoding,
 * and support IV and ciphertext spliting to base64 /hex format strings.
 */
public class IVCrypto {
    /**
     * Neither Base64 nor hex output contains ':', so the first ':' always separates the IV from
     * the ciphertext.
     */
    public static final String SEP = ":";

    /**
     * Ciphertext.
     */
    public final byte[] crypto;

    /**
     * Random factor.
     */
    public final byte[] iv;

    /**
     * Set ciphertext and random initialization factor.
     *
     * @param crypto Cipher text
     * @param iv Random initialization factor
     */
    public IVCrypto(byte[] crypto, byte[] iv) {
        // Both arrays are kept by reference, so later changes to the caller's arrays show up here.
        this.crypto = crypto;
        this.iv = iv;
    }

    /**
     * Parse a string of <iv in base64 format>+":"+ <cipher text in base64 format>
     *
     * @param ivcBase64 char sequence formated as base64
     * @return the parsed iv encrypted object
     * @throws CryptoException if the string is empty or malformed
     */
    public static IVCrypto fromBase64(String ivcBase64) throws CryptoException {
        if (TextUtils.isEmpty(ivcBase64)) {
            throw new CryptoException("base64 is null.");
        }
        // Limit 2 splits only at the first ':', so "a:b:c" yields iv "a" and ciphertext "b:c". A
        // string with no ':' gives one item and is rejected below.
        String[] items = ivcBase64.split(":", 2);
        if (items.length != 2) {
            throw new CryptoException("invalid base64 format");
        }

        byte[] iv = EnDecoder.decode(items[0], EncodeType.BASE64);
        byte[] crypto = EnDecoder.decode(items[1], EncodeType.BASE64);

        // The constructor takes the ciphertext first and the IV second, the reverse of the string
        // order.
        return new IVCrypto(crypto, iv);
    }

    /**
     * Parse a string of <iv in hex format>+":"+ <cipher text in hex format>
     *
     * @param ivcHex char sequence formated as hex
     * @return the parsed iv encrypted object
     * @throws CryptoException if the string is empty or malformed
     */
    public static IVCrypto fromHex(String ivcHex) throws CryptoException {
        if (TextUtils.isEmpty(ivcHex)) {
            throw new CryptoException("hex is null.");
        }
        String[] items = ivcHex.split(":", 2);
        if (items.length != 2) {
            throw new CryptoException("invalid hex format");
        }

        byte[] iv = EnDecoder.decode(items[0], EncodeType.HEX);
        byte[] crypto = EnDecoder.decode(items[1], EncodeType.HEX);

        return new IVCrypto(crypto, iv);
    }

    /**
     * Compare whether the contents of the two initialization factors are consistent.
     *
     * @param obj the object to compare.
     * @return bool: Indicate whether two initialization factors are consistent.
     *         true: consistent.
     *         false: inconsistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        IVCrypto that = (IVCrypto) obj;
        // deepEquals compares array contents, so distinct arrays holding equal bytes count as
        // equal.
        return Objects.deepEquals(crypto, that.crypto) && Objects.deepEquals(iv, that.iv);
    }

    @Override
    public int hashCode() {
        // Hashes array contents, keeping hashCode consistent with equals.
        return Objects.hash(Arrays.hashCode(crypto), Arrays.hashCode(iv));
    }

    /**
     * Generate Base64 string: Base64 encode .
     *
     * @return the base64 result
     * @throws CryptoException if encode failed
     */
    public String toBase64() throws CryptoException {
        // The IV comes first, the layout fromBase64 parses. For example, a 12-byte GCM IV becomes
        // 16 Base64 characters before ':'.
        return EnDecoder.encode(iv, EncodeType.BASE64) + SEP + EnDecoder.encode(crypto, EncodeType.BASE64);
    }

    /**
     * Generate Hex string: HEX encode .
     *
     * @return the hex result
     * @throws CryptoException if encode failed
     */
    public String toHex() throws CryptoException {
        // Hex doubles the length. For example, a 16-byte CBC IV gives 32 characters before ':'.
        return EnDecoder.encode(iv, EncodeType.HEX) + SEP + EnDecoder.encode(crypto, EncodeType.HEX);
    }
}
