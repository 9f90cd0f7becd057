/*
 * Mutable settings for report uploads; its one method picks a random upload delay whose upper
 * bound grows with elapsedSeconds.
 */
package unnamed;

public final class ReportConfig
{
    public boolean enabledFlag;
    public boolean debugFlag;
    public String endpoint;
    public String serviceName;
    public String packageName;
    public String region;
    public String version;
    public String channel;
    public String token;
    public boolean sampled;
    public int retryCount;
    public int randomDelaySeconds;
    public boolean compressed;
    public String tag;
    public String[] tags;
    public int elapsedSeconds;
    public int backoffLimit;

    /**
     * Chooses the bound by band: up to 60 gives 0..30, up to 300 gives 0..60, up to 1800 gives
     * 0..300, up to 3600 gives 0..600, up to 7200 gives 0..900, up to 14400 gives 0..1200, and
     * anything larger gives 0..1800. Example: elapsedSeconds 4000 is above 3600 but not above
     * 7200, so randomBetween(0, 900).
     */
    public final void computeRandomDelay()
    {
        int a = this.elapsedSeconds;
        int b;
        // Every test is strictly greater than, so a value exactly on a boundary, such as 60, falls
        // in the lower band.
        if (a > 60)
        {
            if (a > 300)
            {
                if (a > 1800)
                {
                    if (a > 3600)
                    {
                        if (a > 7200)
                        {
                            if (a > 14400)
                            {
                                b = ActivityUtils2.randomBetween(0, 1800);
                            }
                            else
                            {
                                b = ActivityUtils2.randomBetween(0, 1200);
                            }
                        }
                        else
                        {
                            b = ActivityUtils2.randomBetween(0, 900);
                        }
                    }
                    else
                    {
                        b = ActivityUtils2.randomBetween(0, 600);
                    }
                }
                else
                {
                    b = ActivityUtils2.randomBetween(0, 300);
                }
            }
            else
            {
                b = ActivityUtils2.randomBetween(0, 60);
            }
        }
        else
        {
            b = ActivityUtils2.randomBetween(0, 30);
        }
        this.randomDelaySeconds = b;
    }
    public int minDelay;
    public int maxDelay;
    public String appId;
    public String uuid;
    public String magicVersion;
    public String versionName;
    public String appVersion;

    /** Set while the upload addresses still have to be fetched; preloadUrls holds the fetched ones. */
    public boolean needUploadUrl;
    /**
     * Starts as an empty array rather than null, so its length can be read before any addresses
     * are fetched.
     */
    public String[] preloadUrls = new String[0];
}
