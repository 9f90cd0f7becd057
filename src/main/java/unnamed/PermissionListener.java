package unnamed;

/** Told by HomePermissionDelegate when the permission state it tracks has changed. */
public interface PermissionListener {
    void onPermissionReady();
}
