/*
 * Immutable value pairing a total file size with a token string, compared field by field; the
 * constructor checks the token for null before storing either field.
 */
package unnamed;

public final class ConflictDecision {
    public final String currentToken;
    public final long totalFileSize;

    public ConflictDecision(long j, String str) {
        Preconditions2.checkNotNullParameter(str, "currentToken");
        this.totalFileSize = j;
        this.currentToken = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConflictDecision)) {
            return false;
        }
        ConflictDecision conflictDecision = (ConflictDecision) obj;
        return this.totalFileSize == conflictDecision.totalFileSize && Preconditions2.areEqual(this.currentToken, conflictDecision.currentToken);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme over the size hash plus the token hash, so two
        // instances that are equal by size and token always hash alike.
        return this.currentToken.hashCode() + (Long.hashCode(this.totalFileSize) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MobileConflictDecision(totalFileSize=");
        sb.append(this.totalFileSize);
        sb.append(", currentToken=");
        sb.append(this.currentToken);
        sb.append(")");
        return sb.toString();
    }
}
