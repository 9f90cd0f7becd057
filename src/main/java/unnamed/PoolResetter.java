package unnamed;

/** Readies a pooled object for reuse when it goes back to its pool. */
public interface PoolResetter {
    void reset(Object obj);
}
