package unnamed;

/** Integers to and from bytes: little-endian for the 448-bit field and scalar limbs, big-endian for field elements. */
public final class ByteCodec {
    public static int decode24(int off, byte[] bs) {
        return (bs[off] & 0xff) | (bs[off + 1] & 0xff) << 8 | (bs[off + 2] & 0xff) << 16;
    }

    public static int decode32(int off, byte[] bs) {
        return decode24(off, bs) | bs[off + 3] << 24;
    }

    /** The low 56 bits of n as 7 bytes, least significant first. */
    public static void encode56(long n, byte[] bs, int off) {
        for (int i = 0; i < 7; i++) {
            bs[off + i] = (byte) (n >>> (i << 3));
        }
    }

    /** The first count ints of ns, each as 4 bytes least significant first, from bs[0]. */
    public static void encodeInts(int[] ns, byte[] bs, int count) {
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < 4; j++) {
                bs[(i << 2) + j] = (byte) (ns[i] >>> (j << 3));
            }
        }
    }

    public static void intToBigEndian(int n, int off, byte[] bs) {
        for (int i = 0; i < 4; i++) {
            bs[off + i] = (byte) (n >>> ((3 - i) << 3));
        }
    }

    public static void longToBigEndian(long n, byte[] bs, int off) {
        for (int i = 0; i < 8; i++) {
            bs[off + i] = (byte) (n >>> ((7 - i) << 3));
        }
    }

    public static void writeLong(long n, byte[] bs, int off) {
        longToBigEndian(n, bs, off);
    }
}
