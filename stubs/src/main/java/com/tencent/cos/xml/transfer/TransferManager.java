// Stand-in for the object-storage SDK's transfer manager: starts upload and download tasks.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** uploadId names a multipart upload to resume; the stand-in uploads in one part. */
    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) {
        COSXMLUploadTask t = new COSXMLUploadTask(service, request);
        t.start();
        return t;
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String localDir, String fileName) {
        COSXMLDownloadTask t = new COSXMLDownloadTask(service, new GetObjectRequest(bucket, cosPath, localDir, fileName));
        t.start();
        return t;
    }
}
