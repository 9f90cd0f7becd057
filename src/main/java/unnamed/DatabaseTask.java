package unnamed;

/** One piece of database work run in a transaction; returns its result. */
public interface DatabaseTask {
    Object apply();
}
