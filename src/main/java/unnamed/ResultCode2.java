package unnamed;

/**
 * Pairs a numeric result code with its message text.
 */
public interface ResultCode2 {
    int getCode();

    String getMessage();
}
