/*
 * Callback pair for a dialog that is either dismissed or cancelled.
 */
package unnamed;

public interface DialogActionListener {
    void onDismiss();

    void onCancel();
}
