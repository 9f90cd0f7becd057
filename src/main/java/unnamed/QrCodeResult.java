/*
 * An AuthResult subtype that adds no members of its own.
 */
package unnamed;

public class QrCodeResult extends AuthResult {
}
