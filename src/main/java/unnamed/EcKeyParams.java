package unnamed;

/** An EC key: its domain, and the private part (EcPrivateKeyParams) or the public point (CloneableSpec). */
public abstract class EcKeyParams extends AbstractByteArray {
    public final EcDomainParams domain;

    protected EcKeyParams(boolean isPrivate, EcDomainParams domain) {
        super(isPrivate);
        this.domain = domain;
    }
}
