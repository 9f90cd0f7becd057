/*
 * Wraps a node to mark it removed. toString renders it as Removed[...] around the node's own
 * string form.
 */
package unnamed;

public final class RemovedNode {
    public final kotlinx.coroutines.internal.a node;

    public RemovedNode(kotlinx.coroutines.internal.a node) {
        this.node = node;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.node + "]";
    }
}
