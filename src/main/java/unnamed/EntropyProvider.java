/*
 * Supplies raw entropy bytes together with a reported entropy size.
 */
package unnamed;

public interface EntropyProvider {

    int entropySize();

    byte[] getEntropy();
}
