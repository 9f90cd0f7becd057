package unnamed;

/** Brand fields an analytics instance reports with each event. */
public final class BrandInfo {
    public String appId;
    public String appBrandId;
    public String hansetBrandId;
    public String accountBrandId;
    public String handsetManufacturer;
    public String selfDataId;
}
