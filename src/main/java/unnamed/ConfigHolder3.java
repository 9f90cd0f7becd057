package unnamed;

public abstract class ConfigHolder3 {
    /**
     * One shared upload monitor for the process.
     */
    public static final FileUploadInBatchMonitor config = new FileUploadInBatchMonitor();
}
