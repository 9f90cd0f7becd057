package unnamed;

/** A list item click listener that the lists only hold and pass on. */
public interface ItemClickCallback {
}
