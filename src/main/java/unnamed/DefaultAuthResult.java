/*
 * An AuthResult subtype that adds nothing to its parent.
 */
package unnamed;

public class DefaultAuthResult extends AuthResult {
}
