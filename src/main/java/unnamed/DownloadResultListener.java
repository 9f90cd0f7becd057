/*
 * Adapts COS download results to an UploadCallback. A failure is logged and passed on as one
 * exception, and a success passes on the result's eTag with its first and last characters removed.
 * The CosFileServiceImpl constructor argument is not stored.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;

public final class DownloadResultListener implements CosXmlResultListener {
    public final UploadCallback callback;

    public DownloadResultListener(CosFileServiceImpl cosFileServiceImpl, UploadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        // The client exception wins when both are set; if neither is set, onError receives null.
        if (clientException != null) {
            ShareCloudTools.logErrorWithThrowable("CosFileServiceImpl", "downLoadFile onFail CosXmlClientException: ", clientException);
            this.callback.onError(clientException);
            return;
        }
        ShareCloudTools.logErrorWithThrowable("CosFileServiceImpl", "downLoadFile onFail CosXmlServiceException: ", serviceException);
        this.callback.onError(serviceException);
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult cosXmlResult) {
        String str;
        COSXMLDownloadTask.COSXMLDownloadTaskResult taskResult = (COSXMLDownloadTask.COSXMLDownloadTaskResult) cosXmlResult;
        LogUtil2.appendAndLog(new StringBuilder("downLoadFile onSuccess eTag:"), taskResult.eTag, "CosFileServiceImpl");
        // TextUtils.isEmpty also covers null, and an eTag under two characters also gives null; a
        // value like "abc" with its surrounding double quotes (length 5) becomes abc through
        // substring(1, 4).
        if (TextUtils.isEmpty(taskResult.eTag) || taskResult.eTag.length() < 2) {
            str = null;
        } else {
            str = taskResult.eTag.substring(1, taskResult.eTag.length() - 1);
        }
        this.callback.onSuccess(str);
    }
}
