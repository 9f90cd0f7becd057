/*
 * Holds a fixed priority and reports itself enabled unless a subclass overrides isEnabled.
 */
package unnamed;

public class PriorityItem {

    public final int priority;

    public PriorityItem(int priority) {
        this.priority = priority;
    }

    public boolean isEnabled() {
        return true;
    }
}
