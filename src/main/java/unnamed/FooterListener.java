package unnamed;

/**
 * Asked to load the next page when the list footer is tapped or reached.
 */
public interface FooterListener {
    void refresh();
}
