/*
 * Contract for a runnable component that records error, info and warning messages, each with an
 * optional Throwable, accepts status events directly, and holds a context that can be read and
 * replaced.
 */
package unnamed;

public interface ContextAwareLogSink extends Runnable, ErrorReporter {
    @Override // unnamed.ErrorReporter
    void addError(String str);

    @Override // unnamed.ErrorReporter
    void addError(String str, Throwable th);

    void addInfo(String str);

    void addInfo(String str, Throwable th);

    void addStatus(LogEvent status);

    void addWarn(String str);

    void addWarn(String str, Throwable th);

    ServiceMarker getContext();

    @Override // unnamed.ErrorReporter
    void setContext(ServiceMarker context);
}
