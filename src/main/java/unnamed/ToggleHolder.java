package unnamed;

/** Holds the listener a switch change is handed to (ActionRunnable type 0). */
public final class ToggleHolder {
    public interface Listener {
        void onSwitchChanged(boolean on);
    }

    public final Listener listener;

    public ToggleHolder(Listener listener) {
        this.listener = listener;
    }
}
