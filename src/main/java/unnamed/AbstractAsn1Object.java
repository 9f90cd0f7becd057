package unnamed;

/**
 * Adds nothing to Asn1ObjectBase and serves only as an abstract base type.
 */
abstract public class AbstractAsn1Object extends Asn1ObjectBase {
}
