package unnamed;

/** The third (neutral) button of a dialog. */
public interface ActionListener {
    void onAction();
}
