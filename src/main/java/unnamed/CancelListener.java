package unnamed;

/** The cancel (negative) button of a dialog. */
public interface CancelListener {
    void onCancel();
}
