package unnamed;

/** A permutation of 0..n-1 as its image values. */
public final class Permutation {
    public int[] values;
}
