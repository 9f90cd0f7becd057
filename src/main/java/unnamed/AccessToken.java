/*
 * Marks a token holder as an access token; it adds no members.
 */
package unnamed;

public interface AccessToken extends TokenHolder {

}
