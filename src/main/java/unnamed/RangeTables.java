/*
 * Builds two constant tables once, in the static initializer. Each of the 128 indices is first
 * assigned a class from 0 to 10. Its lookupTable entry then packs that class's state value into
 * the low byte and the index's masked low bits into the high byte. For example, index 70 is class
 * 4, with mask 31 and state 0, so the entry is 6 << 8 = 1536. Classes 0–3 have mask 0, so their
 * entries are just -2.
 */
package unnamed;

public abstract class RangeTables {
    public static final short[] lookupTable;
    public static final byte[] maskTable;

    static {
        short[] sArr = new short[128];
        lookupTable = sArr;
        maskTable = new byte[112];
        byte[] classes = new byte[128];
        fill((byte) 1, 0, classes, 15);
        fill((byte) 2, 16, classes, 31);
        fill((byte) 3, 32, classes, 63);
        fill((byte) 0, 64, classes, 65);
        fill((byte) 4, 66, classes, 95);
        fill((byte) 5, 96, classes, 96);
        fill((byte) 6, 97, classes, 108);
        fill((byte) 7, 109, classes, 109);
        fill((byte) 6, 110, classes, 111);
        fill((byte) 8, 112, classes, 112);
        fill((byte) 9, 113, classes, 115);
        fill((byte) 10, 116, classes, 116);
        fill((byte) 0, 117, classes, 127);
        byte[] masks = maskTable;
        // Every mask entry starts at -2, and the later calls overwrite only the listed inclusive
        // ranges.
        fill((byte) -2, 0, masks, masks.length - 1);
        fill((byte) -1, 8, masks, 11);
        fill((byte) 0, 24, masks, 27);
        fill((byte) 16, 40, masks, 43);
        fill((byte) 0, 58, masks, 59);
        fill((byte) 0, 72, masks, 73);
        fill((byte) 16, 89, masks, 91);
        fill((byte) 16, 104, masks, 104);
        byte[] valueMasks = {0, 0, 0, 0, 31, 15, 15, 15, 7, 7, 7};
        byte[] states = {-2, -2, -2, -2, 0, 48, 16, 64, 80, 32, 96};
        for (int i = 0; i < 128; i++) {
            byte type = classes[i];
            int bits = i & valueMasks[type];
            sArr[i] = (short) (states[type] | bits << 8);
        }
    }

    /**
     * Both ends are inclusive. When from is greater than to, nothing is written.
     */
    public static void fill(byte value, int from, byte[] target, int to) {
        while (from <= to) {
            target[from] = value;
            from++;
        }
    }
}
