package unnamed;

/** Names the service a caller is bound to. */
public interface ServiceProvider2 {
    String getServiceName();
}
