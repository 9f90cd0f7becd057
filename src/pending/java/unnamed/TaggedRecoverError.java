/*
 * Recover error carrying a tag; the constructor sets code, the description via setDescribe, and
 * errorModule on the base, and leaves status unset.
 */
package unnamed;

public final class TaggedRecoverError extends RecoverErrorBase {
    public int status;
    public final String tag;

    public TaggedRecoverError(int i, String str, String str2, String str3) {
        this.tag = str;
        this.code = i;
        setDescribe(str2);
        this.errorModule = str3;
    }
}
