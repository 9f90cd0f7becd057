/*
 * Bundles an Android Context with a package name and an APK name as an immutable value whose
 * equality, hash and text form cover all three fields.
 */
package unnamed;

import android.content.Context;

public final class InstallAppParams {
    public final Context context;

    public final String packageName;

    public final String apkFullName;

    public InstallAppParams(Context context, String packageName, String apkFullName) {
        // Only packageName is checked. Context and apkFullName are stored as given and may be
        // null, which is why hashCode substitutes 0 for either of them when absent.
        Preconditions2.checkNotNullParameter(packageName, "packageName");
        this.context = context;
        this.packageName = packageName;
        this.apkFullName = apkFullName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallAppParams)) {
            return false;
        }
        InstallAppParams installAppParams = (InstallAppParams) obj;
        if (!Preconditions2.areEqual(this.context, installAppParams.context)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.packageName, installAppParams.packageName)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.apkFullName, installAppParams.apkFullName)) {
            return false;
        }
        return true;
    }

    /**
     * With a null context and a null apkFullName, the result is combineHash(0, 31, packageName)
     * plus 0, so only the package name affects the hash.
     */
    @Override
    public final int hashCode() {
        int apkNameHash;
        Context context = this.context;
        int hash = LogUtil2.combineHash((context == null ? 0 : context.hashCode()) * 31, 31, this.packageName);
        String str = this.apkFullName;
        if (str != null) {
            apkNameHash = str.hashCode();
        } else {
            apkNameHash = 0;
        }
        return hash + apkNameHash;
    }

    @Override
    public final String toString() {
        return CodeUtils.appendTwo(new StringBuilder("InstallAppParams(context=").append(this.context).append(", packageName=").append(this.packageName).append(", apkFullName="), this.apkFullName, ")");
    }
}
