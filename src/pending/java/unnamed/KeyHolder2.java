/*
 * Abstract holder of a key triple next to a boolean that is passed to the superclass. Equality and
 * hashing depend only on the key: any two KeyHolder2 objects with equal keys are equal, whatever
 * that boolean or their subclass. Two null keys are equal, and a null key hashes to 0.
 */
package unnamed;

public abstract class KeyHolder2 extends AbstractByteArray {
    public final BigIntegerTriple2 key;

    public KeyHolder2(boolean compressed, BigIntegerTriple2 key) {
        super(compressed);
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyHolder2)) {
            return false;
        }
        BigIntegerTriple2 other = ((KeyHolder2) obj).key;
        return key == null ? other == null : key.equals(other);
    }

    @Override
    public int hashCode() {
        BigIntegerTriple2 value = key;
        return value != null ? value.hashCode() : 0;
    }
}
