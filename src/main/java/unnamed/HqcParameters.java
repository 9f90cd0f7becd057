/*
 * Named HQC parameter sets; each constant takes a name and a size, but only the name is kept in a
 * field.
 */
package unnamed;

public final class HqcParameters implements Asn1Object {
    public static final HqcParameters HQC_128 = new HqcParameters("hqc-128", 384);
    public static final HqcParameters HQC_192 = new HqcParameters("hqc-192", 640);
    public static final HqcParameters HQC_256 = new HqcParameters("hqc-256", 640);
    public final String name;

    public HqcParameters(String str, int size) {
        this.name = str;
        Math.ceil(size / 128);
    }
}
