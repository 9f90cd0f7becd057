/*
 * Carries a successful outcome: a token, a local target folder id, an optional remote folder id
 * and a flag for starting an activity. The token is exposed through AccessToken, and equality,
 * hashing and the text form cover all four fields.
 */
package unnamed;

public final class SuccessResult implements AccessToken {
    public final boolean isStartActivity;
    public final String targetDirLocalId;
    public final Long targetDirFileId;
    public final String token;

    public SuccessResult(String token, String targetDirLocalId, Long targetDirFileId, boolean isStartActivity) {
        // Only the token and the local id go through the null-parameter check; the Long file id
        // may be null.
        Preconditions2.checkNotNullParameter(token, "token");
        Preconditions2.checkNotNullParameter(targetDirLocalId, "targetDirLocalId");
        this.token = token;
        this.targetDirLocalId = targetDirLocalId;
        this.targetDirFileId = targetDirFileId;
        this.isStartActivity = isStartActivity;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) other;
        // equals and hashCode accept a null targetDirFileId, so two null ids compare
        // as equal.
        return Preconditions2.areEqual(this.token, successResult.token) && Preconditions2.areEqual(this.targetDirLocalId, successResult.targetDirLocalId) && Preconditions2.areEqual(this.targetDirFileId, successResult.targetDirFileId) && this.isStartActivity == successResult.isStartActivity;
    }

    public final int hashCode() {
        // Mixes the token and local id hashes, adds the file id hash (or 0 for null), multiplies
        // by 31, then adds 1231 for true or 1237 for false, the same values Boolean.hashCode uses.
        return (((this.targetDirFileId == null ? 0 : this.targetDirFileId.hashCode()) + LogUtil2.hashString(this.token.hashCode() * 31, 31, this.targetDirLocalId)) * 31) + (this.isStartActivity ? 1231 : 1237);
    }

    public final String toString() {
        String str = this.targetDirLocalId;
        Long l = this.targetDirFileId;
        boolean z = this.isStartActivity;
        // The text form starts with "Success(" rather than the class name.
        StringBuilder sbN = LogUtil2.startBuilder("Success(token=", this.token, ", targetDirLocalId=", str, ", targetDirFileId=");
        sbN.append(l);
        sbN.append(", isStartActivity=");
        sbN.append(z);
        sbN.append(")");
        return sbN.toString();
    }
}
