package unnamed;

import java.util.List;
import java.util.Map;

/** The known addresses of each host and the resolver that switches a failing host to its next one. */
public final class HostFailureState {
    public Map hostAddresses;
    public Resolver resolver;

    public interface Resolver {
        /** True when the host now resolves to another of the given addresses. */
        boolean tryNextAddress(String host, List addresses);
    }
}
