/*
 * Mutable pair of strings, compared field by field with nulls allowed.
 */
package unnamed;

public final class StringPair2 {
    public String first;
    public String second;

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof StringPair2)) {
            return false;
        }
        StringPair2 that = (StringPair2) other;
        if (that != this) {
            // A field matches when both sides are the same reference, both are null, or they are
            // equal by equals; a null against a non-null does not match.
            if (this.first != that.first
                    && (this.first == null || that.first == null || !this.first.equals(that.first))) {
                return false;
            }
            if (this.second != that.second
                    && (this.second == null || that.second == null || !this.second.equals(that.second))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null field counts as 1, so first "a" (97) with second null gives 1 * 31 + 97 = 128.
        return (this.second == null ? 1 : this.second.hashCode()) * 31
                + (this.first == null ? 1 : this.first.hashCode());
    }
}
