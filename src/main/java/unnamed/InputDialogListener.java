package unnamed;

/** Answers the drive's name input dialog: cancelled, or confirmed with the trimmed name. */
public interface InputDialogListener {
    void onCancel();

    void onConfirm(String name);
}
