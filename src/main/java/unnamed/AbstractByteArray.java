package unnamed;

/** Base of the asymmetric key parameters; records whether the key is the private half. */
public abstract class AbstractByteArray implements Asn1Object {
    public final boolean isPrivate;

    public AbstractByteArray(boolean privateKey) {
        this.isPrivate = privateKey;
    }
}
