/*
 * Immutable value for how a drive conflict is resolved: a resolution code, whether it applies to
 * all items, and a token that is null-checked at construction. equals, hashCode and toString all
 * use these three fields, so decisions with the same values compare equal and hash alike.
 */
package unnamed;

public final class DriveConflictDecision {
    public final String token;
    public final boolean applyToAll;
    public final int resolution;
    public DriveConflictDecision(int resolution, final String token, boolean applyToAll) {
        Preconditions2.checkNotNullParameter(token, "token");
        this.resolution = resolution;
        this.applyToAll = applyToAll;
        this.token = token;
    }
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof DriveConflictDecision)) {
            return false;
        } else {
            DriveConflictDecision other = (DriveConflictDecision) object;
            return (this.resolution == other.resolution) && (this.applyToAll == other.applyToAll) && (Preconditions2.areEqual(this.token, other.token));
        }
    }

    public final int hashCode() {
        // Combines resolution, applyToAll and token with a factor of 31; calling token.hashCode
        // relies on the constructor's null check.
        return CodeUtils.hashBoolean(Integer.valueOf(resolution).hashCode() * 31, 31, applyToAll) + this.token.hashCode();
    }

    public final String toString() {
        return CodeUtils.appendTwo(new StringBuilder("DriveConflictDecision(resolution=")
                .append(resolution).append(", applyToAll=")
                .append(applyToAll).append(", token="), this.token, ")");
    }
}
