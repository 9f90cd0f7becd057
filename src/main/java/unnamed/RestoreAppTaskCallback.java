package unnamed;

/** Callback a restore task hands to its per-app sub-tasks. */
public interface RestoreAppTaskCallback {
}
