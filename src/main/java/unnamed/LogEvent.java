package unnamed;

/** A log record passed to sinks; LogRecord is the one kind. */
public interface LogEvent {
}
