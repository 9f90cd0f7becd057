package unnamed;

/**
 * Sets the list item at a position checked or unchecked.
 */
public interface ItemCheckedCallback {
   void onResult(int value, boolean flag);
}
