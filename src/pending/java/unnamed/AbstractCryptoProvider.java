/*
 * Abstract subtype of CryptoProviderBase that adds no members.
 */
package unnamed;

public abstract class AbstractCryptoProvider
extends CryptoProviderBase {
}
