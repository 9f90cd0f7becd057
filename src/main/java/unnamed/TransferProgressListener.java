package unnamed;

/**
 * 传输进度观察者
 */
public interface TransferProgressListener {
    /**
     * 下载进度
     *
     * @param progress 进度
     * @param queueNo  任务No
     */
    void downloadProgress(String progress, String queueNo);

    /**
     * 上传进度
     *
     * @param progress 进度
     * @param queueNo  任务No
     */
    void uploadProgress(String progress, String queueNo);
}
