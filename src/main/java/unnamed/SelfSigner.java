/*
 * Asks the cloud sign API for an authorization for each outgoing COS request. It sends the
 * request's method with this block's fid, object key and bucket, then writes the returned
 * Authorization and optional security token into the request headers. When enabled is set, it also
 * caps the upload size through x-cos-fsize-max with partSize.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.cfs.bean.SignResult;
import com.tencent.qcloud.core.auth.QCloudSelfSigner;
import com.tencent.qcloud.core.http.QCloudHttpRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Signs each COS request of a cloud block through the CFS sign call; for a multipart upload (enabled) a part may not exceed partSize. */
public final class SelfSigner implements QCloudSelfSigner {
    private final String traceId;
    private final long fid;
    private final String objectKey;
    private final String bucket;
    public long partSize;
    public long partCount;
    public boolean enabled;

    public SelfSigner(String traceId, long fid, String objectKey, String bucket) {
        this.traceId = traceId;
        this.fid = fid;
        this.objectKey = objectKey;
        this.bucket = bucket;
    }

    @Override
    public void sign(QCloudHttpRequest request) {
        // The body carries the lowercased method, empty header and parameter maps, the fid, the
        // object path and the bucket.
        Map<String, Object> body = new HashMap<>();
        body.put("httpMethod", request.method().toLowerCase(Locale.ROOT));
        body.put("headerMap", new HashMap<String, String>());
        body.put("paramMap", new HashMap<String, String>());
        body.put("fid", fid);
        // The path is the object key with a leading slash; for example, key "a/b.jpg" gives
        // "/a/b.jpg".
        body.put("uriPathname", "/" + objectKey);
        body.put("bucket", bucket);
        SignResult result = null;
        try {
            ApiResponse<BaseResp<SignResult>> response = ApiClient.getInstance().sign(body, traceId).execute();
            // A reply without a body also leaves result null.
            result = response.body == null ? null : response.body.getData();
        } catch (IOException e) {
            ExceptionLogger.logException(e, new StringBuilder("sign error: "), "CosSelfSigner");
        }
        // Reached after an IOException or an empty reply; the request is returned with its headers
        // unchanged.
        if (result == null) {
            ShareCloudTools.logError("CosSelfSigner", "sign result is null, fid: " + fid);
            return;
        }
        if (enabled) {
            // Each header is removed before it is added, so the request carries exactly one value
            // for it.
            request.removeHeader("x-cos-fsize-max");
            request.addHeader("x-cos-fsize-max", String.valueOf(partSize));
        }
        request.removeHeader("Authorization");
        request.addHeader("Authorization", result.getAuthorization());
        if (result.getSecurityToken() != null) {
            request.removeHeader("x-cos-security-token");
            request.addHeader("x-cos-security-token", result.getSecurityToken());
        }
        // partCount appears only in this log line.
        ShareCloudTools.logInfo("CosSelfSigner", "sign, fid: " + fid + ", parts: " + partCount + ", method:" + request.method());
    }
}
