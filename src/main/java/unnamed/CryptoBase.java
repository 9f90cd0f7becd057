package unnamed;

/** Base of the key and parameter holders: the parameters they belong to and whether they are private. */
public abstract class CryptoBase {
    public final Object parameters;
    public final boolean isPrivate;

    public CryptoBase(Object parameters, boolean isPrivate) {
        this.parameters = parameters;
        this.isPrivate = isPrivate;
    }
}
