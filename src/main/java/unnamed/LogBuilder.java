package unnamed;

/** One log record of a priority; its text is gathered in content and written out by writeTo. */
public final class LogBuilder {
    public final int priority;
    public final StringBuilder content = new StringBuilder();

    public LogBuilder(int priority) {
        this.priority = priority;
    }

    public StringBuilder writeTo(StringBuilder sb) {
        return sb.append(content);
    }
}
