package unnamed;

/** Copy/move conflict dialog's button callback: the drive page it answers and the dialog that holds the choice. */
public final class ConflictDecisionCallback {
    public Object activity;
    public Object owner;
}
