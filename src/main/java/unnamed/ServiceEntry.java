package unnamed;

/** A route of the Router: the service class registered for a URI. */
public final class ServiceEntry {
    public Class serviceClass;
}
