/*
 * Turns a COS SDK upload result into UploadCallback calls. A failure is logged and passed on as
 * whichever exception was set. A success yields the eTag with its first and last characters
 * removed, or null.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

public final class CosUploadListener implements CosXmlResultListener {

    public final UploadCallback callback;

    /**
     * The service argument is not stored; only the callback is kept.
     */
    public CosUploadListener(CosFileServiceImpl cosFileServiceImpl, UploadCallback uploadCallback) {
        this.callback = uploadCallback;
    }

    @Override // com.tencent.cos.xml.listener.CosXmlResultListener
    public final void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException cosXmlClientException, CosXmlServiceException cosXmlServiceException) {
        UploadCallback uploadCallback = this.callback;
        // The client exception takes precedence. The service exception is forwarded only when
        // there is no client exception, and it may itself be null.
        if (cosXmlClientException != null) {
            ShareCloudTools.logErrorWithThrowable("CosFileServiceImpl", "uploadFile onFail CosXmlClientException: ", cosXmlClientException);
            uploadCallback.onError(cosXmlClientException);
        } else {
            ShareCloudTools.logErrorWithThrowable("CosFileServiceImpl", "uploadFile onFail CosXmlServiceException: ", cosXmlServiceException);
            uploadCallback.onError(cosXmlServiceException);
        }
    }

    @Override // com.tencent.cos.xml.listener.CosXmlResultListener
    public final void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
        String eTag;
        ShareCloudTools.logInfo("CosFileServiceImpl", "uploadFile onSuccess");
        // This cast assumes the result comes from a COSXMLUploadTask; any other result type throws
        // ClassCastException.
        COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
        LogUtil2.appendAndLog(new StringBuilder("onUploadFile onSuccess eTag:"), cOSXMLUploadTaskResult.eTag, "CosFileServiceImpl");
        // Strips the surrounding quotes from the returned eTag
        if (TextUtils.isEmpty(cOSXMLUploadTaskResult.eTag) || cOSXMLUploadTaskResult.eTag.length() < 2) {
            // A null, empty or one-character eTag reaches the callback as null.
            eTag = null;
        } else {
            String str = cOSXMLUploadTaskResult.eTag;
            // For example, a quoted "abc" of length 5 gives substring(1, 4), which is abc.
            eTag = str.substring(1, str.length() - 1);
        }
        this.callback.onSuccess(eTag);
    }
}
