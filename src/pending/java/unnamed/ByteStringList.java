/*
 * An array-backed list of okio ByteString values, stored together with an int array that this
 * class only keeps. get and getSize read the array directly, so valid indexes are bounded by its
 * length. The search methods return false or -1 for any argument that is not a ByteString, and
 * only then delegate to the base class.
 */
package unnamed;

import java.util.RandomAccess;

import okio.ByteString;

public final class ByteStringList extends AbstractByteStringList implements RandomAccess {
    public final ByteString[] array;
    public final int[] segments;

    public ByteStringList(ByteString[] byteStringArr, int[] iArr) {
        super(0);
        this.array = byteStringArr;
        this.segments = iArr;
    }

    @Override
    public final boolean contains(Object byteString) {
        if (!(byteString instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) byteString);
    }

    @Override
    public final Object get(int i) {
        return this.array[i];
    }

    @Override
    public final int getSize() {
        return this.array.length;
    }

    @Override
    public final int indexOf(Object byteString) {
        if (!(byteString instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) byteString);
    }

    @Override
    public final int lastIndexOf(Object byteString) {
        if (!(byteString instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) byteString);
    }
}
