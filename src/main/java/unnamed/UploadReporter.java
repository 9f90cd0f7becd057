package unnamed;

/** Told of each file upload's result code before its session is reported. */
public final class UploadReporter {
    public static final UploadReporter INSTANCE = new UploadReporter();

    public void onUploadResult(int resultCode, String sessionKey, String fileUniqueKey) {
        ShareCloudTools.logInfo("UploadReporter", "upload result " + resultCode + ", sessionKey = " + sessionKey + ", fileUniqueKey = " + fileUniqueKey);
    }
}
