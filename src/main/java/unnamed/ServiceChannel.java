/*
 * Contract for setting a KgmacMac listener and reading the AsymmetricKeyPair sink.
 */
package unnamed;

public interface ServiceChannel {

    void setListener(KgmacMac listener);

    AsymmetricKeyPair getSink();
}
