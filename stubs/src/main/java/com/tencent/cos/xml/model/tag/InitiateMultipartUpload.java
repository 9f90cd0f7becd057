// Stand-in for the object-storage SDK's multipart-upload start answer.
package com.tencent.cos.xml.model.tag;

public class InitiateMultipartUpload {
    public String uploadId;
}
