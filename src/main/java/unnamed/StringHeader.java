/*
 * Immutable wrapper around a string, with equality and hash taken from that string. The value must
 * be non-null, because equals and hashCode dereference it.
 */
package unnamed;

public final class StringHeader {

    public final String value;

    public StringHeader(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof StringHeader) {
            StringHeader other = (StringHeader) o;
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return CodeUtils.appendTwo(new StringBuilder("StringHeaderFactory{value='"), value, "'}");
    }
}
