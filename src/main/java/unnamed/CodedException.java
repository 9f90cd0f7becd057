package unnamed;

/**
 * An exception that carries a numeric error code (read to pick the retry mode) and its message.
 */
public interface CodedException {
    int getCode();

    String getMessage();
}
