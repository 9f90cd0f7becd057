/*
 * Sign-in outcome; SignInCallback forwards authorizationCode in its success bundle.
 */
package unnamed;

public class SignInResult extends AuthResult {
    public String authorizationCode;
    public String regionCode;
    public String securityLevel;
}
