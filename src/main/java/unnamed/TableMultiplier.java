package unnamed;

/** GCM multiplier: precompute builds the table for the key, processBlock multiplies a block by it. */
public interface TableMultiplier {
    void precompute(long[] key);

    void processBlock(long[] block);
}
