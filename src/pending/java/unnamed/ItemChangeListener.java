package unnamed;

/**
 * Notified when an item is added or removed.
 */
public interface ItemChangeListener {
    void onItemAdded(an1 listener);

    void onItemRemoved(an1 listener);
}
