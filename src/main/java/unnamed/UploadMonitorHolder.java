package unnamed;

public abstract class UploadMonitorHolder {
    /**
     * One shared upload monitor for the process.
     */
    public static final FileUploadInBatchMonitor config = new FileUploadInBatchMonitor();
}
