/*
 * Presents the groups of a regex match held by MatcherSequence as a list. Index 0 is the whole
 * match and indexes 1 to groupCount are the capturing groups, so the size is groupCount + 1.
 * Lookups with a non-String value answer false or -1 without reaching the base class.
 */
package unnamed;

public final class RegexGroupList extends AbstractByteStringList {
    public final MatcherSequence matcher;

    public RegexGroupList(MatcherSequence matcherSequence) {
        super(0);
        this.matcher = matcherSequence;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return super.contains((String) obj);
    }

    @Override
    public final Object get(int i) {
        String group = this.matcher.matcher.group(i);
        // A group that took no part in the match is read as "" instead of null.
        return group == null ? "" : group;
    }

    @Override
    public final int getSize() {
        return this.matcher.matcher.groupCount() + 1;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf((String) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) obj);
    }
}
