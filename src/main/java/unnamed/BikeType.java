/*
 * Describes a named parameter set paired with an integer code, with three shared constants; each
 * construction also builds a CacheModule from that code.
 */
package unnamed;

public final class BikeType implements Asn1Object {
    public static final BikeType BIKE128 = new BikeType("bike128", 12323);
    public static final BikeType BIKE192 = new BikeType("bike192", 24659);
    public static final BikeType BIKE256 = new BikeType("bike256", 40973);
    public final String name;
    public final int code;

    public BikeType(String name, int code) {
        this.name = name;
        this.code = code;
        // the instance is not kept
        new CacheModule(code);
    }
}
