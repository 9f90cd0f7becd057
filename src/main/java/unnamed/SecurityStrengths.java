package unnamed;

import java.util.Hashtable;

/** Highest security strength (bits) an HMAC DRBG reaches with each digest. */
public final class SecurityStrengths {
    public static final Hashtable<String, Integer> strengths = new Hashtable<>();

    static {
        strengths.put("SHA-1", 128);
        strengths.put("SHA-224", 192);
        strengths.put("SHA-256", 256);
        strengths.put("SHA-384", 256);
        strengths.put("SHA-512", 256);
        strengths.put("SHA-512/224", 192);
        strengths.put("SHA-512/256", 256);
    }
}
