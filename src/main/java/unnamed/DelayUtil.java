package unnamed;

import java.security.SecureRandom;

/** Spreads delayed requests: a random delay in ms below the given bound. */
public final class DelayUtil {
    public static long getDelay(int bound) {
        return new SecureRandom().nextInt(bound);
    }
}
