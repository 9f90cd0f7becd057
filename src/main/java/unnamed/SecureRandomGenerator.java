/*
 * Subclass of KgmacMac that passes a seed size and SecureRandom to its superclass and adds a
 * public seedSource field.
 */
package unnamed;

import java.security.SecureRandom;

public final class SecureRandomGenerator extends KgmacMac {
    public KeySource seedSource;

    public SecureRandomGenerator(int seedSize, SecureRandom random) {
        super(seedSize, random);
    }
}
