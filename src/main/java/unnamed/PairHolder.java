/*
 * Mutable holder for an IndexedHolder and a CountedRef in public fields.
 */
package unnamed;

public final class PairHolder {
    public IndexedHolder first;
    public CountedRef second;
}
