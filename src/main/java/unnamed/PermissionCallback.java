/*
 * Callback for the outcome of a permission request; only denial must be implemented, and
 * rationale, cancel and grant do nothing by default.
 */
package unnamed;

public interface PermissionCallback {
    void permissionDenied(PermissionGroup group);

    default void onPermissionRationale(PermissionGroup group) {
    }

    default void onPermissionCancel(PermissionGroup group) {
    }

    default void onPermissionGranted() {
    }
}
