package unnamed;

/** A render effect that a view hands its drawing state to (the fusion view's ball effect). */
public interface ViewEffect {
}
