/*
 * Holds one queued analytics event as final fields; UsageEvents.merge builds a new event rather
 * than changing one.
 */
package unnamed;

/** One analytics event as queued for report: tag, report type, id, kind, time, process and JSON content. */
public final class UsageEvent {
    public final String tag;
    public final int type;
    public final String eventId;
    public final int kind;
    public final long time;
    public final String process;
    /**
     * content must be JSON object text, since merge parses it and turns a parse failure into
     * IllegalArgumentException.
     */
    public final String content;
    public final String requestId;
    /**
     * On a merged event, sendMark and both session fields come from the merge call; every other
     * field is copied from the first event.
     */
    public final int sendMark;
    public final String sessionId;
    public final String sessionName;

    public UsageEvent(String tag, int type, String eventId, int kind, long time, String process, String content,
            String requestId, int sendMark, String sessionId, String sessionName) {
        this.tag = tag;
        this.type = type;
        this.eventId = eventId;
        this.kind = kind;
        this.time = time;
        this.process = process;
        this.content = content;
        this.requestId = requestId;
        this.sendMark = sendMark;
        this.sessionId = sessionId;
        this.sessionName = sessionName;
    }
}
