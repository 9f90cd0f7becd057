package unnamed;

/** An EC key: its domain and whether it is the private part (ValueHolder2) or the public point (CloneableSpec). */
public abstract class EcKeyParams implements Asn1Object {
    public final boolean isPrivate;
    public final EcDomainParams domain;

    protected EcKeyParams(boolean isPrivate, EcDomainParams domain) {
        this.isPrivate = isPrivate;
        this.domain = domain;
    }
}
