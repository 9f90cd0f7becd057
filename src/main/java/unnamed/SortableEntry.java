/*
 * Label paired with a long key and ordered by the key alone via Long.compare, so entries with
 * equal keys compare as 0 whatever their labels.
 */
package unnamed;

public final class SortableEntry implements Comparable {
    public String label;
    public long sortKey;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return Long.compare(this.sortKey, ((SortableEntry) obj).sortKey);
    }
}
