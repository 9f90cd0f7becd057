/*
 * Records how many processors the JVM reports, once, at class load.
 */
package unnamed;

public abstract class CpuInfo {
    public static final int CPU_COUNT;

    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        CPU_COUNT = cpuCount;
    }
}
