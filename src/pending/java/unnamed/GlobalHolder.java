/*
 * Holds one shared NodeSentinel, created once when the class is initialized.
 */
package unnamed;

public abstract class GlobalHolder {
    public static final NodeSentinel instance;

    static {
        NodeSentinel nodeSentinel = new NodeSentinel();
        instance = nodeSentinel;
    }
}
