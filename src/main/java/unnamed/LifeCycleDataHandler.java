package unnamed;

/** Takes the lifecycle task data of the analytics SDK: ";"-separated segments or a termination JSON, for a tag. */
public interface LifeCycleDataHandler {
    void handleSegments(String segments, String tag);

    void parseTermination(String json, String tag);
}
