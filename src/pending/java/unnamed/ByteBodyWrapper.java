/*
 * Wraps a byte payload under a flag, storing what copyBytes returns for it.
 */
package unnamed;

public final class ByteBodyWrapper extends CryptoBase
{
    public final byte[] data;

    public ByteBodyWrapper(ConfigFlag flag, byte[] data)
    {
        super(flag, false);
        this.data = ByteUtils2.copyBytes(data);
    }
}
