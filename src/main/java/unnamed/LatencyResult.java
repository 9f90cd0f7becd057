package unnamed;

/** A host and the time its probe took; faster hosts sort first. */
public final class LatencyResult implements Comparable<LatencyResult> {
    public final String value;
    public final long latency;

    public LatencyResult(String value, long latency) {
        this.value = value;
        this.latency = latency;
    }

    @Override
    public int compareTo(LatencyResult other) {
        return Long.compare(latency, other.latency);
    }
}
