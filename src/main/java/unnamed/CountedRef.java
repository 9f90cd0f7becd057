/*
 * Pairs a fixed SwipeStateHolder reference with a mutable count that starts at the given value.
 */
package unnamed;

public final class CountedRef {

    public final SwipeStateHolder ref;
    public int count;

    public CountedRef(SwipeStateHolder ref, int initialCount) {
        this.ref = ref;
        this.count = initialCount;
    }
}
