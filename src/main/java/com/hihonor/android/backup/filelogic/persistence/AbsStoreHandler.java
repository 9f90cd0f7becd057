package com.hihonor.android.backup.filelogic.persistence;

/**
 * A store a backup module writes to or reads from: opened on a file name, closed after use (a
 * store that holds nothing open has nothing to close).
 */
public abstract class AbsStoreHandler {
    public abstract boolean open(String name);

    public void close() {
    }
}
