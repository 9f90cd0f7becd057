package unnamed;

/** Request header of a remote service bind, read back from the bind intent's bundle. */
public final class ServiceRequestModel {
}
