package unnamed;

/** Told of swipe gestures on the web container's page. */
public interface SwipeListener {
}
