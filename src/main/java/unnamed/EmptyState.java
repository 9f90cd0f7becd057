/*
 * A TaskSource that never holds a task; it reports only the active flag fixed at construction and
 * builds its text from "Empty{", "Active" or "New", and "}".
 */
package unnamed;

public final class EmptyState implements TaskSource {
    public final boolean active;

    @Override
    public final StateSnapshot getTask() {
        return null;
    }

    public EmptyState(boolean z) {
        this.active = z;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Empty{");
        return CodeUtils.appendTwo(builder, this.active ? "Active" : "New", "}");
    }
}
