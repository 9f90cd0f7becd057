/*
 * Fits value's toByteArray bytes to exactly length bytes: keeps the last length bytes if longer,
 * left-pads with zero bytes if shorter, else returns that same array; 255 (00 FF) gives FF for
 * length 1.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerUtil {
  public static byte[] toFixedLengthBytes(int length, BigInteger value) {
    byte[] src = value.toByteArray();
    byte[] result;
    if (length < src.length) {
      result = new byte[length];
      System.arraycopy(src, src.length - length, result, 0, length);
    } else if (length > src.length) {
      result = new byte[length];
      System.arraycopy(src, 0, result, length - src.length, src.length);
    } else {
      result = src;
    }
    return result;
  }
}
