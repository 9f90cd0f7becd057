package unnamed;

public final class CharInterval extends CharIntervalBase implements ClosedBounds {
    static {
        // empty interval: start lies after end
        new CharInterval('\u0001', (char) 0);
    }

    public CharInterval(char start, char endInclusive) {
        super(start, endInclusive);
    }

    @Override
    public final Comparable getEndInclusive() {
        return Character.valueOf(this.last);
    }

    @Override
    public final Comparable getStart() {
        return Character.valueOf(this.start);
    }

    public final boolean isEmpty() {
        return LangUtils.compare(this.start, this.last) > 0;
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.last;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CharInterval)) {
            return false;
        }
        if (isEmpty() && ((CharInterval) other).isEmpty()) {
            return true;
        }
        return this.start == ((CharInterval) other).start && this.last == ((CharInterval) other).last;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.start * 31) + this.last;
    }
}
