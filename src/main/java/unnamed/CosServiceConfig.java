package unnamed;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudSelfSigner;

/** What one CosFileServiceImpl is bound to: bucket, object path, region, signer and transfer sizes. */
public final class CosServiceConfig {
    public Context context;
    public String region;
    public String bucket;
    public String cosPath;
    public long divisionForUpload;
    public long sliceSizeForUpload;
    public QCloudSelfSigner cloudSelfSigner;
    public String serviceType;
    public String urlSuffix;

    public final CosFileServiceImpl build() {
        return new CosFileServiceImpl(this);
    }
}
