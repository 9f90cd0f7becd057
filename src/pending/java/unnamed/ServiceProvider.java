package unnamed;

/**
 * Hands out the Retrofit services of the app's APIs, all built on the one shared client.
 */
public final class ServiceProvider {
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> cls) {
        return (T) RetrofitServiceHolder.createService(cls);
    }
}
