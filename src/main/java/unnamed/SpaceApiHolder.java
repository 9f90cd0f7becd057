package unnamed;

/**
 * The space service for SpaceNetRepository; CloudUtils builds it and drops it on a service reset.
 */
public final class SpaceApiHolder {
    public static SpaceService getSpaceApi() {
        return CloudUtils.getSpaceService();
    }
}
