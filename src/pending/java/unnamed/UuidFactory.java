package unnamed;

import kotlin.uuid.Uuid;

public final class UuidFactory {
    public static Uuid fromLongs(long mostSignificantBits, long leastSignificantBits) {
        // All-zero bits map to the shared nil instance
        if (mostSignificantBits == 0L && leastSignificantBits == 0L) {
            return Uuid.a;
        }
        // Any nonzero bits produce a new instance on every call.
        return new Uuid(mostSignificantBits, leastSignificantBits, null);
    }
}
