/*
 * Immutable value pairing a new file name with a token, and exposing the token through
 * TokenHolder. equals, hashCode and toString cover both fields.
 */
package unnamed;

public final class ModifyExtension implements TokenHolder {
    public final String newFileName;
    public final String token;

    public ModifyExtension(String newFileName, String token) {
        // Both arguments are checked for null here, and hashCode calls methods on both fields with
        // no further check.
        Checks.checkNotNullParameter(newFileName, "newFileName");
        Checks.checkNotNullParameter(token, "token");
        this.newFileName = newFileName;
        this.token = token;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object other) {
        // The identity shortcut makes a self-comparison return true without comparing any fields.
        if (ModifyExtension.this == other) {
            return true;
        }
        if (!(other instanceof ModifyExtension)) {
            return false;
        }
        ModifyExtension modifyExtension = (ModifyExtension) other;
        if (!Checks.areEqual(this.newFileName, modifyExtension.newFileName)) {
            return false;
        }
        if (!Checks.areEqual(this.token, modifyExtension.token)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Name hash times 31 plus token hash; e.g. name hash 1 and token hash 2 give 31 + 2 = 33,
        // matching equals field by field.
        return this.token.hashCode() + (this.newFileName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return DataClassSupport.concat("ModifyExtension(newFileName=", this.newFileName, ", token=", this.token, ")");
    }
}
