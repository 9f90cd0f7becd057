// Stand-in for the object-storage SDK's upload task: one PUT of the whole file.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;

public class COSXMLUploadTask extends COSXMLTask {
    COSXMLUploadTask(CosXmlService service, PutObjectRequest request) {
        super(service, request);
    }

    /**
     * Drops the listener; the SDK calls it once a multipart upload starts, while this stub always
     * sends a single PUT.
     */
    public void setInitMultipleUploadListener(InitMultipleUploadListener l) {
    }

    @Override
    protected CosXmlResult run() throws CosXmlClientException, CosXmlServiceException {
        PutObjectRequest req = (PutObjectRequest) request;
        File file = new File(req.srcPath);
        if (!file.isFile()) throw new CosXmlClientException(10001, "no file " + req.srcPath, null);
        COSXMLUploadTaskResult res = service.execute(track(service.newCall("PUT", req.cosPath, CosXmlService.fileBody(file, progress))),
                new COSXMLUploadTaskResult());
        res.eTag = res.getHeader("ETag");
        return res;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }
}
