package unnamed;

import android.content.ContentProvider;
import android.content.pm.PackageManager;

/**
 * Whether the caller of a provider call is this app itself or signed with the same certificate.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean hasPermission(ContentProvider provider) {
        String caller = provider.getCallingPackage();
        PackageManager pm = provider.getContext().getPackageManager();
        String self = provider.getContext().getPackageName();
        return caller != null && (caller.equals(self) || pm.checkSignatures(self, caller) == PackageManager.SIGNATURE_MATCH);
    }
}
