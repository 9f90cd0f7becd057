/*
 * Wraps a short and treats it as an unsigned 16-bit value for ordering and printing.
 */
package unnamed;

public final class UnsignedShort implements Comparable {
    //成员变量
    public final short value;
    public UnsignedShort(short value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        UnsignedShort that = (UnsignedShort)other;
        // Masking with 65535 maps -1 to 65535, so it sorts above 1.
        return Preconditions2.compareUnsigned(this.value & 65535, that.value & 65535);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof UnsignedShort) {
            UnsignedShort that = (UnsignedShort)other;
            // Equality and hashCode use the raw short, which matches the unsigned view bit for
            // bit.
            return this.value == that.value;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Short.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value & 65535);
    }
}
