package unnamed;

public final class BitFlags {
    public static boolean isFlagSet(int i, int i2) {
        return (i & i2) != 0;
    }

    // ORs all bits except 0x10, which is toggled (XOR) instead
    public static int mergeFlags(int i, int i2) {
        // Example: 0x11 with 0x13 gives 0x03; 0x01 with 0x13 gives 0x13.
        return ((i | i2) & ~16) | ((i & 16) ^ (i2 & 16));
    }
}
