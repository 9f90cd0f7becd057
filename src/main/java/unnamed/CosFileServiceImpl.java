/*
 * Uploads and downloads files for one Tencent COS bucket and object path, through a
 * TransferManager built once in the constructor. All settings come from a CosServiceConfig. The
 * bucket and urlSuffix form the host, the service type picks the factory method that builds the
 * CosXmlService, and the division and slice sizes configure uploads. Each transfer call checks its
 * arguments, starts a task on the shared manager, and connects the caller's UploadCallback to the
 * task's progress and result listeners.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hncloud.cfs.task.service.IFileService;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.crypto.ObjectMetadata;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.QCloudSelfSigner;

public final class CosFileServiceImpl implements IFileService {
    public final Context context;
    public final String cosPath;
    public final String bucket;
    /**
     * Holds the task of the most recent upload; each uploadFile call replaces it.
     */
    public COSXMLUploadTask uploadTask;
    public final TransferManager transferManager;

    public CosFileServiceImpl(CosServiceConfig cosServiceConfig) {
        this.context = cosServiceConfig.context;
        String region = cosServiceConfig.region;
        QCloudSelfSigner cloudSelfSigner = cosServiceConfig.cloudSelfSigner;
        this.bucket = cosServiceConfig.bucket;
        this.cosPath = cosServiceConfig.cosPath;
        long divisionForUpload = cosServiceConfig.divisionForUpload;
        long sliceSizeForUpload = cosServiceConfig.sliceSizeForUpload;
        String host;
        // With bucket "b" and suffix "s" the host becomes "b.s"; with no suffix an empty host goes
        // to the factory.
        if (!TextUtils.isEmpty(cosServiceConfig.urlSuffix)) {
            host = new StringBuilder(this.bucket).append(".").append(cosServiceConfig.urlSuffix).toString();
        } else {
            host = "";
        }
        // Only the exact string "sync" selects the basic service; any other value, including null,
        // selects createService.
        CosXmlService createService = "sync".equals(cosServiceConfig.serviceType) ? CosServiceFactory.createBasicService(this.context, region, host, cloudSelfSigner) : CosServiceFactory.createService(this.context, region, host, cloudSelfSigner);
        // Unset sizes default to 5 MiB
        if (divisionForUpload == 0) {
            divisionForUpload = 5242880;
        }
        if (sliceSizeForUpload == 0) {
            sliceSizeForUpload = 5242880;
        }
        this.transferManager = new TransferManager(createService, new TransferConfig.Builder().setDivisionForUpload(divisionForUpload).setSliceSizeForUpload(sliceSizeForUpload).build());
    }

    /**
     * The listener and source path are checked first. A negative content length is only logged and
     * is still set on the metadata.
     */
    public final void uploadFile(UploadCallback fileListener, String str, long j, String str2) {
        if (fileListener == null) {
            throw new IllegalArgumentException("iFileListener is null");
        }
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("srcPath is empty");
        }
        if (j < 0) {
            ShareCloudTools.logError("CosFileServiceImpl", "blockContentLength < 0 ");
        }
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentLength(j);
        PutObjectRequest putObjectRequest = new PutObjectRequest(this.bucket, this.cosPath, str);
        putObjectRequest.setMetadata(objectMetadata);
        this.uploadTask = this.transferManager.upload(putObjectRequest, str2);
        this.uploadTask.setTransferStateListener(new MultiCallbackHandler(25));
        // Once the multipart upload is initialised, its upload id is passed to the callback;
        // progress goes straight to onProgress.
        this.uploadTask.setInitMultipleUploadListener(upload -> fileListener.onUploadIdReady(upload.uploadId));
        this.uploadTask.setCosXmlProgressListener(fileListener::onProgress);
        this.uploadTask.setCosXmlResultListener(new CosUploadListener(this, fileListener));
    }

    @Override // com.hihonor.hncloud.cfs.task.service.IFileService
    public final void onDownloadFile(Object obj, String str, String str2) {
        // An argument that is not a UploadCallback throws ClassCastException before any checks run.
        UploadCallback fileListener = (UploadCallback) obj;
        // A null argument passes the cast and is rejected here.
        if (fileListener == null) {
            throw new IllegalArgumentException("iFileListener is null");
        }
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("filePath is empty");
        }
        if (TextUtils.isEmpty(str2)) {
            throw new IllegalArgumentException("savedFileName is empty");
        }
        String bucket = this.bucket;
        String cosPath = this.cosPath;
        // Downloads the configured bucket and path into filePath under savedFileName. Unlike an
        // upload, the task is not kept in a field.
        COSXMLTask task = this.transferManager.download(this.context, bucket, cosPath, str, str2);
        task.setCosXmlProgressListener(fileListener::onProgress);
        task.setCosXmlResultListener(new DownloadResultListener(this, fileListener));
    }

    @Override // com.hihonor.hncloud.cfs.task.service.IFileService
    public final void onUploadFile(Object obj, String str, long j, String str2) {
        // A listener of the wrong type fails at this cast, while null reaches uploadFile's null
        // check.
        uploadFile((UploadCallback) obj, str, j, str2);
    }
}
