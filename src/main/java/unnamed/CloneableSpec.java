package unnamed;

/** EC public key: the point Q on the domain's curve. */
public class CloneableSpec extends EcKeyParams {
    public final CurvePoint point;

    public CloneableSpec(CurvePoint point, EcDomainParams domain) {
        super(false, domain);
        this.point = point;
    }
}
