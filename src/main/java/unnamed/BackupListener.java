package unnamed;

/** Progress of a module backup by the system clone service: state, current and total. */
public interface BackupListener {
    void onUpdate(int what, long current, long total);
}
