/*
 * Six NTRU parameter sets, each identified only by its name string. The constructor is
 * package-private, so code outside this package can use only these constants.
 */
package unnamed;

/** NTRU parameter set; constants carry the names of their algorithm identifiers. */
public final class PolySecretParams {
    public static final PolySecretParams ntruhps2048509 = new PolySecretParams("ntruhps2048509");
    public static final PolySecretParams ntruhps2048677 = new PolySecretParams("ntruhps2048677");
    public static final PolySecretParams ntruhps4096821 = new PolySecretParams("ntruhps4096821");
    public static final PolySecretParams ntruhrss701 = new PolySecretParams("ntruhrss701");
    public static final PolySecretParams ntruhps40961229 = new PolySecretParams("ntruhps40961229");
    public static final PolySecretParams ntruhrss1373 = new PolySecretParams("ntruhrss1373");
    public final String name;

    /**
     * Nothing checks name; it is kept exactly as given.
     */
    PolySecretParams(String name) {
        this.name = name;
    }
}
