package unnamed;

/** A unit of work run on demand; apply gives its result. */
public interface ActionRunner {
    Object apply();
}
