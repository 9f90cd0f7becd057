/*
 * Abstract type joining CryptoProviderBase with ProviderContract, and declaring no members of its
 * own.
 */
package unnamed;

public abstract class AbstractBase extends CryptoProviderBase implements ProviderContract {
}
