/*
 * Immutable value that holds an Android context, an app id and a uid. Equality, hashing and the
 * text form all use the three fields, so instances can be compared or used as map keys.
 */
package unnamed;

import android.content.Context;

public final class CleanDataParams {
    public final String appId;
    public final Context context;
    public final int uid;

    /**
     * Stores the arguments as given with no checks; hashCode maps a null context or appId to 0.
     */
    public CleanDataParams(Context context, String appId, int uid) {
        super();
        this.context = context;
        this.appId = appId;
        this.uid = uid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CleanDataParams)) {
            return false;
        } else {
            CleanDataParams that = (CleanDataParams)other;
            // Fields are compared in the same order they feed hashCode, with uid last as a plain
            // int comparison.
            if (!Preconditions2.areEqual(this.context, that.context)) {
                return false;
            } else if (!Preconditions2.areEqual(this.appId, that.appId)) {
                return false;
            } else {
                return this.uid == that.uid;
            }
        }
    }

    @Override
    public final int hashCode() {
        int appIdHash = 0;
        Context context = this.context;
        int contextHash;
        if (context == null) {
            contextHash = 0;
        } else {
            contextHash = context.hashCode();
        }

        String appId = this.appId;
        if (appId != null) {
            appIdHash = appId.hashCode();
        }

        // Combines as (contextHash*31 + appIdHash)*31 + uid, wrapping on int overflow; with both
        // references null and uid 10 the result is 10.
        return Integer.hashCode(this.uid) + (contextHash * 31 + appIdHash) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CleanDataParams(context=");
        builder.append(this.context);
        builder.append(", appId=");
        builder.append(this.appId);
        builder.append(", uid=");
        // Closes with the uid and a parenthesis, giving text such as
        // "CleanDataParams(context=null, appId=a, uid=3)".
        return CodeUtils.appendIntAndSuffix(builder, this.uid, ")");
    }
}
