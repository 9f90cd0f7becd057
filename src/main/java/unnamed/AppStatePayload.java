package unnamed;

/** Row payload of the sync app list: refresh the state summary of appName, or of every row when it is empty. */
public final class AppStatePayload {
    public final String appName;

    public AppStatePayload(String appName) {
        this.appName = appName;
    }
}
