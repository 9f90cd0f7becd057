package unnamed;

/**
 * Body of the space delete calls: the app whose data goes.
 */
public final class SpaceRequestParams {
    public final String appName;

    public SpaceRequestParams(String appName) {
        this.appName = appName;
    }

    public static SpaceRequestParams build(String appName) {
        return new SpaceRequestParams(appName);
    }
}
