/*
 * Holds a fixed set of named parameter objects, and each instance carries only its name. The
 * constructor is package-private, so further instances can be made only inside this package.
 */
package unnamed;

/** Streamlined NTRU Prime parameter set; constants carry the names of their algorithm identifiers. */
public final class StreamlinedPrimeParams {
    /**
     * The six constants differ only in the name string each one passes on.
     */
    public static final StreamlinedPrimeParams sntrup653 = new StreamlinedPrimeParams("sntrup653");
    public static final StreamlinedPrimeParams sntrup761 = new StreamlinedPrimeParams("sntrup761");
    public static final StreamlinedPrimeParams sntrup857 = new StreamlinedPrimeParams("sntrup857");
    public static final StreamlinedPrimeParams sntrup953 = new StreamlinedPrimeParams("sntrup953");
    public static final StreamlinedPrimeParams sntrup1013 = new StreamlinedPrimeParams("sntrup1013");
    public static final StreamlinedPrimeParams sntrup1277 = new StreamlinedPrimeParams("sntrup1277");
    public final String name;

    StreamlinedPrimeParams(String name) {
        this.name = name;
    }
}
