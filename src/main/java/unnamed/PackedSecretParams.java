/*
 * A fixed set of eighteen parameter-set constants, each carrying only its name. The
 * package-private constructor means only code in this package can make further instances.
 */
package unnamed;

/** SABER parameter set; constants carry the names of their algorithm identifiers. */
public final class PackedSecretParams {
    /**
     * The first nine cover 128, 192 and 256 for the light, plain and fire names. The other nine
     * are the u, 90s and u…90s names, three each.
     */
    public static final PackedSecretParams lightsaberkem128r3 = new PackedSecretParams("lightsaberkem128r3");
    public static final PackedSecretParams saberkem128r3 = new PackedSecretParams("saberkem128r3");
    public static final PackedSecretParams firesaberkem128r3 = new PackedSecretParams("firesaberkem128r3");
    public static final PackedSecretParams lightsaberkem192r3 = new PackedSecretParams("lightsaberkem192r3");
    public static final PackedSecretParams saberkem192r3 = new PackedSecretParams("saberkem192r3");
    public static final PackedSecretParams firesaberkem192r3 = new PackedSecretParams("firesaberkem192r3");
    public static final PackedSecretParams lightsaberkem256r3 = new PackedSecretParams("lightsaberkem256r3");
    public static final PackedSecretParams saberkem256r3 = new PackedSecretParams("saberkem256r3");
    public static final PackedSecretParams firesaberkem256r3 = new PackedSecretParams("firesaberkem256r3");
    public static final PackedSecretParams ulightsaberkemr3 = new PackedSecretParams("ulightsaberkemr3");
    public static final PackedSecretParams usaberkemr3 = new PackedSecretParams("usaberkemr3");
    public static final PackedSecretParams ufiresaberkemr3 = new PackedSecretParams("ufiresaberkemr3");
    public static final PackedSecretParams lightsaberkem90sr3 = new PackedSecretParams("lightsaberkem90sr3");
    public static final PackedSecretParams saberkem90sr3 = new PackedSecretParams("saberkem90sr3");
    public static final PackedSecretParams firesaberkem90sr3 = new PackedSecretParams("firesaberkem90sr3");
    public static final PackedSecretParams ulightsaberkem90sr3 = new PackedSecretParams("ulightsaberkem90sr3");
    public static final PackedSecretParams usaberkem90sr3 = new PackedSecretParams("usaberkem90sr3");
    public static final PackedSecretParams ufiresaberkem90sr3 = new PackedSecretParams("ufiresaberkem90sr3");
    /**
     * This is the only state. equals is not overridden, so two instances with the same name are
     * still different objects and constants compare by reference.
     */
    public final String name;

    PackedSecretParams(String name) {
        this.name = name;
    }
}
