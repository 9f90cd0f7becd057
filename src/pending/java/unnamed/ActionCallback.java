package unnamed;

/**
 * Listener for change events and for account info paired with an analytics config.
 */
public interface ActionCallback {
    void onChanged(ChangeEvent event);

    void onResult(AccountInfo2 accountInfo, AnalyticsConfig config);
}
