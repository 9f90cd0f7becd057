/*
 * Defines eighteen shared ConfigFlag constants, each built once in the static initializer from a
 * boolean. The constructor keeps no state. For true it creates Sha256Provider and Sha512Provider
 * and reads Contexts.current; for false it creates ShakeDigest(128), Sha2Digest(256) and
 * Sha2Digest(512). Every object it creates is dropped.
 */
package unnamed;

public final class ConfigFlag implements ParameterSet {
    public static final ConfigFlag kindA;
    public static final ConfigFlag kindB;
    public static final ConfigFlag kindC;
    public static final ConfigFlag kindD;
    public static final ConfigFlag kindE;
    public static final ConfigFlag kindF;
    public static final ConfigFlag kindG;
    public static final ConfigFlag kindH;
    public static final ConfigFlag kindI;
    public static final ConfigFlag kindJ;
    public static final ConfigFlag kindK;
    public static final ConfigFlag kindL;
    public static final ConfigFlag kindM;
    public static final ConfigFlag kindN;
    public static final ConfigFlag kindO;
    public static final ConfigFlag kindP;
    public static final ConfigFlag kindQ;
    public static final ConfigFlag kindR;

    static {
        kindA = new ConfigFlag(false);
        kindB = new ConfigFlag(false);
        kindC = new ConfigFlag(false);
        kindD = new ConfigFlag(false);
        kindE = new ConfigFlag(false);
        kindF = new ConfigFlag(false);
        kindG = new ConfigFlag(false);
        kindH = new ConfigFlag(false);
        kindI = new ConfigFlag(false);
        // Six of the eighteen constants take the true branch: kindJ, kindK, kindL, kindP, kindQ
        // and kindR.
        kindJ = new ConfigFlag(true);
        kindK = new ConfigFlag(true);
        kindL = new ConfigFlag(true);
        kindM = new ConfigFlag(false);
        kindN = new ConfigFlag(false);
        kindO = new ConfigFlag(false);
        kindP = new ConfigFlag(true);
        kindQ = new ConfigFlag(true);
        kindR = new ConfigFlag(true);
    }

    public ConfigFlag(boolean z) {
        if (z) {
            new Sha256Provider();
            new Sha512Provider();
            // Calling getClass throws NullPointerException if get() returns null, which would fail
            // class initialization.
            Contexts.current.get().getClass();
        } else {
            new ShakeDigest(128);
            new Sha2Digest(256);
            new Sha2Digest(512);
        }
    }
}
