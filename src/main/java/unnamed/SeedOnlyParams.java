/*
 * Twelve shared instances, each with its own name string. There is no equals override, so two
 * values are equal only when they are the same constant.
 */
package unnamed;

/** Picnic parameter set; constants carry the names of their algorithm identifiers. */
public final class SeedOnlyParams {
    /**
     * Each constant is built once, when the class loads; no two constants share a name.
     */
    public static final SeedOnlyParams picnicl1fs = new SeedOnlyParams("picnicl1fs");
    public static final SeedOnlyParams picnicl1ur = new SeedOnlyParams("picnicl1ur");
    public static final SeedOnlyParams picnicl3fs = new SeedOnlyParams("picnicl3fs");
    public static final SeedOnlyParams picnicl3ur = new SeedOnlyParams("picnicl3ur");
    public static final SeedOnlyParams picnicl5fs = new SeedOnlyParams("picnicl5fs");
    public static final SeedOnlyParams picnicl5ur = new SeedOnlyParams("picnicl5ur");
    public static final SeedOnlyParams picnic3l1 = new SeedOnlyParams("picnic3l1");
    public static final SeedOnlyParams picnic3l3 = new SeedOnlyParams("picnic3l3");
    public static final SeedOnlyParams picnic3l5 = new SeedOnlyParams("picnic3l5");
    public static final SeedOnlyParams picnicl1full = new SeedOnlyParams("picnicl1full");
    public static final SeedOnlyParams picnicl3full = new SeedOnlyParams("picnicl3full");
    public static final SeedOnlyParams picnicl5full = new SeedOnlyParams("picnicl5full");
    /**
     * The identifier string passed at construction; it is the only state an instance holds.
     */
    public final String name;

    /**
     * Package-private, so code outside this package can only use the constants and cannot make new
     * sets.
     */
    SeedOnlyParams(String name) {
        this.name = name;
    }
}
