/*
 * Immutable pair of a user head string and a user name, compared field by field and hashed from
 * both fields, where a null field counts as 0.
 */
package unnamed;

public final class AccountInfo {
    public final String userHead;
    public final String userName;

    public AccountInfo(String str, String str2) {
        this.userHead = str;
        this.userName = str2;
    }

    /**
     * The same reference is equal at once; otherwise only another AccountInfo whose two fields
     * both pass Preconditions2.areEqual matches.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AccountInfo) {
                AccountInfo accountInfo = (AccountInfo) obj;
                return Preconditions2.areEqual(this.userHead, accountInfo.userHead) && Preconditions2.areEqual(this.userName, accountInfo.userName);
            }
            return false;
        }
        return true;
    }

    /**
     * Example: userHead null and userName "a" give 0 * 31 + 97 = 97.
     */
    public final int hashCode() {
        String str = this.userHead;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.userName;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        return CodeUtils.concat5("AccountInfo(userHead=", this.userHead, ", userName=", this.userName, ")");
    }
}
