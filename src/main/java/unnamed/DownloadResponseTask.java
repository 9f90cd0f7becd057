package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

import okhttp3.ResponseBody;

/**
 * Writes a successful APK response into the temp file (appended after its bytes for a 206 range
 * answer), reports progress at most once a second, then renames it to the APK path. Code 0, or
 * 11016 on an I/O error; the latch is counted down either way.
 */
public final class DownloadResponseTask extends AsyncBackupTask {
    private final ApkDownloadCallback callback;
    private final ApiResponse response;

    public DownloadResponseTask(ApkDownloadCallback callback, ApiResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() {
        ApkDownloadCallback cb = this.callback;
        File temp = cb.existingFile;
        boolean append = response.rawResponse.code() == 206;
        ResponseBody body = (ResponseBody) response.body;
        long done = append && temp.exists() ? temp.length() : 0L;
        long total = done + body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, append)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - cb.repository.timeMillis > 1000) {
                    cb.repository.timeMillis = now;
                    cb.request.onProgress(done, total);
                }
            }
        } catch (IOException e) {
            ShareCloudTools.error("RecoverDownloadRepository", "downloadApkByUrl write error, error msg = " + e);
            cb.result.setCode(11016);
            cb.result.setDescribe(e.toString());
            cb.doneLatch.countDown();
            return;
        }
        temp.renameTo(new File(cb.filePath));
        cb.result.setCode(0);
        cb.doneLatch.countDown();
    }
}
