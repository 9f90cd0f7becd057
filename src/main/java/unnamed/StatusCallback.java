package unnamed;

/** Takes stored analytics event records ("eventId,constants,timestamp" joined by ';'). */
public interface StatusCallback {
    void reportEvents(String events, String type);

    void loadEvents(String events, String type);
}
