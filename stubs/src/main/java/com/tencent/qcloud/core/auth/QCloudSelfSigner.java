// Stand-in for the object-storage SDK's request signer: adds the auth headers to a request.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.http.QCloudHttpRequest;

public interface QCloudSelfSigner {
    void sign(QCloudHttpRequest request);
}
