// Stand-in for the object-storage SDK's download request: the object goes to localDir/fileName.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class GetObjectRequest extends CosXmlRequest {
    public final String localDir, fileName;

    public GetObjectRequest(String bucket, String cosPath, String localDir, String fileName) {
        super(bucket, cosPath);
        this.localDir = localDir;
        this.fileName = fileName;
    }
}
