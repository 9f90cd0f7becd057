/*
 * Signs outgoing COS HTTP requests by writing an authorization value supplied at construction into
 * the request headers, along with an optional size cap and security token. It then logs the file
 * id, the size cap and the request method. Nothing is computed here, so the same header values are
 * reused for every request this signer handles.
 */
package unnamed;

import com.tencent.qcloud.core.auth.QCloudSelfSigner;
import com.tencent.qcloud.core.http.QCloudHttpRequest;

public final class CosSimpleSigner implements QCloudSelfSigner {
    public final String authorization;
    public final String securityToken;
    public final long fileId;
    public final long maxSize;

    public CosSimpleSigner(String str, long j, long j2, String str2) {
        this.authorization = str;
        this.securityToken = str2;
        this.fileId = j;
        this.maxSize = j2;
    }

    @Override
    public final void sign(QCloudHttpRequest qCloudHttpRequest) {
        long j = this.maxSize;
        // A cap of zero or less leaves the size header out entirely.
        if (j > 0) {
            // Removing before adding keeps a single value per header if the same request is signed
            // again.
            qCloudHttpRequest.removeHeader("x-cos-fsize-max");
            qCloudHttpRequest.addHeader("x-cos-fsize-max", String.valueOf(j));
        }
        qCloudHttpRequest.removeHeader("Authorization");
        qCloudHttpRequest.addHeader("Authorization", this.authorization);
        String str = this.securityToken;
        if (str != null) {
            qCloudHttpRequest.removeHeader("x-cos-security-token");
            qCloudHttpRequest.addHeader("x-cos-security-token", str);
        }
        StringBuilder sb = new StringBuilder("sign, fid: ");
        sb.append(this.fileId);
        StringBuilderHelper.appendLong(sb, ", maxSize: ", j, ", method:");
        ShareCloudTools.logInfo("CosSimpleSigner", sb.append(qCloudHttpRequest.method()).toString());
    }
}
