/*
 * Declares no members; it only joins CryptoProviderBase with OperateCallback.
 */
package unnamed;

public abstract class HnidOperateBase extends CryptoProviderBase implements OperateCallback {
}
