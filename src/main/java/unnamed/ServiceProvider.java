package unnamed;

/** The app's Retrofit services against the cloud API base URL (RetrofitServiceHolder builds them). */
public final class ServiceProvider {
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> cls) {
        return (T) RetrofitServiceHolder.createService(cls);
    }
}
