/*
 * Produces an encoded byte form of the given BaseKeyedValue.
 */
package unnamed;

public interface EncodedProvider {
    byte[] getEncoded(BaseKeyedValue baseKeyedValue);
}
