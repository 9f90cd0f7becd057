package unnamed;

/** Base of the key and parameter holders: the parameters they belong to and whether they are private. */
public abstract class CryptoBase extends AbstractByteArray {
    public final Object parameters;

    public CryptoBase(Object parameters, boolean isPrivate) {
        super(isPrivate);
        this.parameters = parameters;
    }
}
