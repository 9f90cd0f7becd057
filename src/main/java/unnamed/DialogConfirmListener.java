/*
 * Callback with a single no-argument method, invoked when a dialog is confirmed.
 */
package unnamed;

public interface DialogConfirmListener {
    void onConfirm();
}
