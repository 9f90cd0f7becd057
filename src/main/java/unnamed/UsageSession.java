package unnamed;

/** One analytics session: the id and name stamped on the usage events merged in it. */
public final class UsageSession {
    public String sessionId;
    public String sessionName;
}
