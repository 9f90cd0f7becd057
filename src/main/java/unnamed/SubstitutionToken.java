/*
 * Value object pairing a logback substitution token type with an optional string payload. The
 * shared constants cover the types that carry no payload. equals, hashCode and toString all treat
 * a null payload as absent.
 */
package unnamed;

import ch.qos.logback.core.subst.Token;

public final class SubstitutionToken {
    /**
     * Because equality compares values, new SubstitutionToken(Token.Type.START, null) equals START
     * even though it is a different instance.
     */
    public static final SubstitutionToken START = new SubstitutionToken(Token.Type.START, null);
    public static final SubstitutionToken CURLY_LEFT = new SubstitutionToken(Token.Type.CURLY_LEFT, null);
    public static final SubstitutionToken CURLY_RIGHT = new SubstitutionToken(Token.Type.CURLY_RIGHT, null);
    public static final SubstitutionToken DEFAULT = new SubstitutionToken(Token.Type.DEFAULT, null);
    public final Token.Type type;
    public final String payload;

    public SubstitutionToken(Token.Type type, String str) {
        this.type = type;
        this.payload = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check requires the exact class, so equals rejects any other type of object.
        if (obj == null || SubstitutionToken.class != obj.getClass()) {
            return false;
        }
        SubstitutionToken token = (SubstitutionToken) obj;
        String str2 = token.payload;
        if (this.type != token.type) {
            return false;
        }
        String str3 = this.payload;
        // Comparing payloads handles null: two null payloads match, while null against "x" does
        // not.
        if (str3 != null ? !str3.equals(str2) : str2 != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        Token.Type token$Type = this.type;
        // Example: with a type hash of h and a null payload, the result is 31*h + 0; a payload
        // adds its own hash.
        int hashCode = (token$Type != null ? token$Type.hashCode() : 0) * 31;
        String str = this.payload;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        String str = "Token{type=" + this.type;
        String str2 = this.payload;
        // A null payload is left out entirely, giving "Token{type=CURLY_LEFT}"; with "x" the
        // result is "Token{type=DEFAULT, payload='x'}".
        if (str2 != null) {
            str = str + ", payload='" + str2 + "'";
        }
        return str + "}";
    }
}
