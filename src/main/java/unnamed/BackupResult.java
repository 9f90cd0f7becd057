package unnamed;

/** What a backup/restore work step (AbstractWorkTask, PMS session) returned. */
public final class BackupResult<T> {
    public final T value;

    public BackupResult(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "BackupResult(value=" + value + ")";
    }
}
