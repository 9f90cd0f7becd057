// Stand-in for the object-storage SDK's object metadata.
package com.tencent.cos.xml.crypto;

public class ObjectMetadata {
    public long contentLength = -1;

    public void setContentLength(long v) {
        contentLength = v;
    }
}
