package unnamed;

/** Gives a value when asked (a log line, a query or update result run later). */
public interface ConfirmListener {
    Object apply();
}
