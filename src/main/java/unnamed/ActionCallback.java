package unnamed;

/**
 * Listener for change events and for account info paired with an analytics config. Each
 * implementer answers the events it takes; the others are ignored.
 */
public interface ActionCallback {
    default void onChanged(ChangeEvent event) {
    }

    default void onResult(AccountSessionInfo accountInfo, AnalyticsConfig config) {
    }

    default void onAction() {
    }
}
