package unnamed;

import java.util.ArrayList;

/** The upgraders run when the stored encryption version is older than the current one. */
public final class VersionUpdateHelper {
    public static final ArrayList<VersionUpgrader> upgraders = new ArrayList<>();
}
