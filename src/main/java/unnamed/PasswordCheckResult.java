/*
 * An AuthResult that also carries an idToken string.
 */
package unnamed;

public class PasswordCheckResult extends AuthResult {
    public String idToken;
}
