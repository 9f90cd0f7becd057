/*
 * Immutable error result with an action code, a message resource id and a token; equality, hashing
 * and text cover all three fields.
 */
package unnamed;

public final class ErrorInfo implements OperationResult {
    public final int action;
    public final int messageRes;
    public final String token;

    public ErrorInfo(int action, int messageRes, String token) {
        // The token is checked for null, and hashCode calls hashCode on it with no further check.
        Checks.checkNotNullParameter(token, "token");
        this.action = action;
        this.messageRes = messageRes;
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference falls through to true. Otherwise the other object must be an
        // ErrorInfo equal in action, messageRes and token.
        if (this != other) {
            if (other instanceof ErrorInfo) {
                ErrorInfo errorInfo = (ErrorInfo) other;
                if (this.action != errorInfo.action || this.messageRes != errorInfo.messageRes || !Checks.areEqual(this.token, errorInfo.token)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = DataClassSupport.hashStep(this.messageRes, Integer.hashCode(this.action) * 31, 31);
        // The token hash is added to a value combining action and messageRes, so objects equal
        // under equals hash alike.
        return this.token.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The text always shows throwable=null, since no throwable is stored.
        return DataClassSupport.appendAndBuild(DataClassSupport.builderOf(this.action, this.messageRes, "Error(throwable=null, action=", ", messageRes=", ", token="), this.token, ")");
    }
}
