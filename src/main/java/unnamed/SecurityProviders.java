/*
 * Holds one shared Bouncy Castle provider, created when the class loads.
 */
package unnamed;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public abstract class SecurityProviders {

	public static final BouncyCastleProvider provider = new BouncyCastleProvider();
}
