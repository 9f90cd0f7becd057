/*
 * Holds the ten fixed Classic McEliece parameter sets as constants; each pairs an identifier with
 * field bits m, code length n and degree t, and the constructor builds the matching
 * SphincsParamSet so the derived sizes are computed once per set.
 */
package unnamed;

/** Classic McEliece parameter sets, named like their identifiers; the f sets use pivots. */
public final class SphincsParams {
    /**
     * Arguments are name, m, n, t and the pivot flag; for example 12 and 64 give 768 public-key
     * rows (12*64) and a field mask of 4095.
     */
    public static final SphincsParams mceliece348864_r3 = new SphincsParams("mceliece348864", 12, 3488, 64, false);
    public static final SphincsParams mceliece348864f_r3 = new SphincsParams("mceliece348864f", 12, 3488, 64, true);
    public static final SphincsParams mceliece460896_r3 = new SphincsParams("mceliece460896", 13, 4608, 96, false);
    public static final SphincsParams mceliece460896f_r3 = new SphincsParams("mceliece460896f", 13, 4608, 96, true);
    public static final SphincsParams mceliece6688128_r3 = new SphincsParams("mceliece6688128", 13, 6688, 128, false);
    public static final SphincsParams mceliece6688128f_r3 = new SphincsParams("mceliece6688128f", 13, 6688, 128, true);
    public static final SphincsParams mceliece6960119_r3 = new SphincsParams("mceliece6960119", 13, 6960, 119, false);
    public static final SphincsParams mceliece6960119f_r3 = new SphincsParams("mceliece6960119f", 13, 6960, 119, true);
    public static final SphincsParams mceliece8192128_r3 = new SphincsParams("mceliece8192128", 13, 8192, 128, false);
    public static final SphincsParams mceliece8192128f_r3 = new SphincsParams("mceliece8192128f", 13, 8192, 128, true);
    public final String name;
    public final int degree;
    public final SphincsParamSet engineParams;

    /**
     * Only t is kept here; m and n are held in engineParams.
     */
    public SphincsParams(String name, int m, int n, int t, boolean usePivots) {
        this.name = name;
        this.degree = t;
        this.engineParams = new SphincsParamSet(m, n, t, usePivots);
    }
}
