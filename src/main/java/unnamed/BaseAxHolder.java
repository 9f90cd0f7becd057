/*
 * Abstract base that implements Asn1Object and declares no members of its own.
 */
package unnamed;

public abstract class BaseAxHolder implements Asn1Object {
}
