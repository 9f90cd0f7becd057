/*
 * Payload entry with two int slots and a Gf2Matrix, left at 0, 0 and null by the constructor.
 */
package unnamed;

public final class TaggedStateEntry extends PayloadBase {
    public int slotIndex;
    public int parentSlot;
    public Gf2Matrix parsedValue;

    public TaggedStateEntry(boolean z, String str) {
        super(z, str);
    }
}
