// Stand-in for the object-storage SDK's multipart-start callback. The stand-in uploads in one part,
// so it never calls it.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;

public interface InitMultipleUploadListener {
    void onSuccess(InitiateMultipartUpload upload);
}
