package unnamed;

/** Falcon parameter set; constants carry the names of their algorithm identifiers. */
public final class CompactLatticeParams {
    public static final CompactLatticeParams falcon_512 = new CompactLatticeParams("falcon_512");
    public static final CompactLatticeParams falcon_1024 = new CompactLatticeParams("falcon_1024");
    public final String name;

    CompactLatticeParams(String name) {
        this.name = name;
    }
}
