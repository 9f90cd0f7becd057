package unnamed;

/** Holds the operations (activities, banners) service once created; reset when the base URL changes. */
public final class OperationApi {
    public static Object service;
}
