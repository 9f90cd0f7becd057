/*
 * createTasks makes one Callable per host. Each call opens a TCP connection to port 443 and
 * returns the elapsed nanoseconds. Because LatencyResult sorts by latency, failed hosts sort last.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Times a TCP connect to a host (port 443); an unreachable host gets Long.MAX_VALUE. */
public final class LatencyProbe implements Callable<LatencyResult> {
    public final String host;

    public LatencyProbe(String host) {
        this.host = host;
    }

    public static List<LatencyProbe> createTasks(List<String> hosts) {
        List<LatencyProbe> tasks = new ArrayList<>(hosts.size());
        for (String host : hosts) {
            tasks.add(new LatencyProbe(host));
        }
        return tasks;
    }

    @Override
    public LatencyResult call() {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            // The connect gives up after 3000 ms, and that timeout ends in the catch below.
            socket.connect(new InetSocketAddress(host, 443), 3000);
            return new LatencyResult(host, System.nanoTime() - start);
        } catch (Exception e) {
            // Any failure, such as an unresolved host, refused connection or timeout, records
            // Long.MAX_VALUE.
            return new LatencyResult(host, Long.MAX_VALUE);
        }
    }
}
