// Stand-in for the object-storage SDK's request: a bucket and an object key.
package com.tencent.cos.xml.model;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

public abstract class CosXmlRequest {
    public final String bucket;
    public final String cosPath;
    public CosXmlProgressListener progressListener;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public void setProgressListener(CosXmlProgressListener l) {
        progressListener = l;
    }
}
