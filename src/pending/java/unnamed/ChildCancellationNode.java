/*
 * Links a child node to parent sw: a passes the exception to h().childCancelled, and j notifies
 * the parent with h().
 */
package unnamed;

public final class ChildCancellationNode extends gj1 implements qw {

    public final sw parent;

    public ChildCancellationNode(sw parent) {
        this.parent = parent;
    }

    @Override
    public final boolean a(Throwable exception) {
        return this.h().childCancelled(exception);
    }

    @Override
    public final boolean i() {
        return true;
    }

    @Override
    public final void j(Throwable cause) {
        this.parent.parentCancelled(this.h());
    }
}
