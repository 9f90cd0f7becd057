/*
 * Pairs a key with an executor. Equality and hashing use only the key, so two instances that
 * differ only in their executor compare as equal.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorKey {
    public final KeyObject key;
    public final Executor executor;

    public ExecutorKey(KeyObject keyObject, Executor executor) {
        this.key = keyObject;
        this.executor = executor;
    }

    public final boolean equals(Object that) {
        if (!(that instanceof ExecutorKey)) {
            return false;
        }
        return this.key.equals(((ExecutorKey) that).key);
    }

    public final int hashCode() {
        return this.key.hashCode();
    }
}
