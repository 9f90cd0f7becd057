/*
 * Holds a byte array, taken through ByteUtils2.copyOf, with its parameters.
 */
package unnamed;

public final class BytesData extends CryptoBase
{
    public BytesData(PolySecretParams parameters, byte[] bytes)
    {
        super(parameters, true);
        data = ByteUtils2.copyOf(bytes);
    }

    public final byte[] data;
}
