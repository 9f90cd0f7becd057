// Stand-in for the updater SDK's build constants.
package com.dorbebex.updater.upsdk;

public final class BuildConfig {
    public static final int versionCode = 1;
}
