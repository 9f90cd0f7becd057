package unnamed;

/** Resolver the DNS manager of the network kit uses for host names. */
public interface DnsResolver {
}
