package unnamed;

import android.content.Context;

/** Moves stored account data written under an older encryption version to the current one. */
public interface VersionUpgrader {
    void upgrade(Context context, int fromVersion);
}
