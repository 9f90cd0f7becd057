package unnamed;

/** Builds the OkHttp request of a service method from the proxy instance and the call's args. */
public interface RequestFactory {
    okhttp3.Request create(Object instance, Object[] args) throws java.io.IOException;
}
