package unnamed;

/** A parsed service interface method; HttpCallMethod is the kind that runs over HTTP. */
public abstract class ServiceMethod {
}
