package unnamed;

/** Bits in one limb of the int-array number code. */
public final class LimbConstants {
    public static final int limbSize = 32;
}
