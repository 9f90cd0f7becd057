package unnamed;

/**
 * Adds nothing to Asn1Object2 and serves only as an abstract base type.
 */
abstract public class AbstractAsn1Object extends Asn1Object2 {
}
