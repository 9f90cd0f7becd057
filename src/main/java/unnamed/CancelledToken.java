/*
 * An AccessToken value built from a token string alone; targetDirLocalId is always the empty
 * string.
 */
package unnamed;

public final class CancelledToken implements AccessToken {
    public final String targetDirLocalId = "";
    public final String token;

    /**
     * The int argument is not used.
     */
    public CancelledToken(String token, int i) {
        Preconditions2.checkParameterNotNull(token, "token");
        this.token = token;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelledToken)) {
            return false;
        }
        CancelledToken cancelledToken = (CancelledToken) obj;
        return Preconditions2.areEqual(this.token, cancelledToken.token) && Preconditions2.areEqual(this.targetDirLocalId, cancelledToken.targetDirLocalId);
    }

    @Override
    public final int hashCode() {
        // 961 is 31 squared. Together with Boolean.hashCode(false), which is 1237, the result is
        // (h(token)·31 + h(""))·961 + 1237.
        int result = (this.token.hashCode() * 31 + this.targetDirLocalId.hashCode()) * 961;
        return result + Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        // targetDirFileId and isStartActivity are not fields; they are always printed as null and
        // false.
        return "Cancelled(token=" + this.token + ", targetDirLocalId=" + this.targetDirLocalId + ", targetDirFileId=" + null + ", isStartActivity=" + false + ')';
    }
}
