// Stand-in for the object-storage SDK's download task: one GET into localDir/fileName.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;

public class COSXMLDownloadTask extends COSXMLTask {
    COSXMLDownloadTask(CosXmlService service, GetObjectRequest request) {
        super(service, request);
    }

    @Override
    protected CosXmlResult run() throws CosXmlClientException, CosXmlServiceException {
        GetObjectRequest req = (GetObjectRequest) request;
        COSXMLDownloadTaskResult res = service.download(track(service.newCall("GET", req.cosPath, null)), req, progress,
                new COSXMLDownloadTaskResult());
        res.eTag = res.getHeader("ETag");
        return res;
    }

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
        public String eTag;
    }
}
