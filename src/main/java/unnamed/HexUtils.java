package unnamed;

import org.bouncycastle.util.encoders.Hex;

/**
 * Bytes of a hexadecimal string (two digits a byte, either case).
 */
public abstract class HexUtils {
    public static byte[] decode(String hex) { return Hex.decode(hex); }
    public static byte[] decodeHex(String hex) { return Hex.decode(hex); }
    public static byte[] fromHex(String hex) { return Hex.decode(hex); }
    public static byte[] hexToBytes(String hex) { return Hex.decode(hex); }
}
