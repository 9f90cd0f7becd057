package unnamed;

/** Outcome of one apk download (market task or link): code, description, the market's inner error code. */
public final class DownloadResult extends AbstractBean {
    public int errorCode;
    /** Set when the market task failed in a way the apk link download may still cover. */
    public boolean retryWithLink;
}
