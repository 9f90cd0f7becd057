/*
 * Declares error reporting, with or without a throwable, plus a settable error context.
 */
package unnamed;

public interface ErrorReporter {
    void addError(String message);

    void addError(String message, Throwable throwable);

    void setContext(ServiceMarker errorContext);
}
