/*
 * Subclass of CryptoProviderBase whose constructor only stores the given ServiceMarker through
 * setContext.
 */
package unnamed;

public final class ContextAwareComponent extends CryptoProviderBase {
    public ContextAwareComponent(ServiceMarker context) {
        this.setContext(context);
    }
}
