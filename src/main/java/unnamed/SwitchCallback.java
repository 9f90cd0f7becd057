package unnamed;

/** Screen hooks of a sync switch: retry after a permission prompt, and the upgrade link in the status text. */
public interface SwitchCallback {
    void onPermissionRetry();

    void onUpgradeTipClick();
}
