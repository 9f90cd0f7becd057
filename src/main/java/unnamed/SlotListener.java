/*
 * Callback pair notified with an int when something is added or removed.
 */
package unnamed;

public interface SlotListener {
    void onAdded(int i);

    void onRemoved(int i);
}
