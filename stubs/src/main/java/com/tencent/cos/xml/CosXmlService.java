// Stand-in for the object-storage SDK's service. It moves object bytes over HTTP (okhttp) to the
// object-storage part of the cloud server stand-in: {hncloud.server.url}cos/{host}/{object key},
// where host is the bucket host the app hands over (its region when it hands none). GET downloads,
// PUT uploads; the signer's headers go with every request.
package com.tencent.cos.xml;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.qcloud.core.auth.QCloudSelfSigner;
import com.tencent.qcloud.core.http.QCloudHttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class CosXmlService {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Executor DEFAULT_EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cos-transfer");
        t.setDaemon(true);
        return t;
    });
    private final CosXmlServiceConfig config;
    private final QCloudSelfSigner signer;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudSelfSigner signer) {
        this.config = config;
        this.signer = signer;
    }

    public Executor executor() {
        return config.executor != null ? config.executor : DEFAULT_EXECUTOR;
    }

    /**
     * The URL's scheme and server come from the hncloud.server.url property, and the host segment
     * is hostFormat or region taken as plain text, so config.https and the request's bucket have
     * no effect; the SDK chooses http or https from that setting and puts the bucket in the host
     * name.
     */
    public String url(String cosPath) {
        String base = System.getProperty("hncloud.server.url", "http://127.0.0.1:18080/");
        String host = TextUtils.isEmpty(config.hostFormat) ? config.region : config.hostFormat;
        String key = cosPath.startsWith("/") ? cosPath.substring(1) : cosPath;
        return base + (base.endsWith("/") ? "" : "/") + "cos/" + host + "/" + key;
    }

    public Call newCall(String method, String cosPath, RequestBody body) {
        String url = url(cosPath);
        QCloudHttpRequest q = new QCloudHttpRequest(method, url);
        if (signer != null) signer.sign(q);
        Request.Builder b = new Request.Builder().url(url).method(method, body);
        for (Map.Entry<String, List<String>> e : q.headers().entrySet()) {
            for (String v : e.getValue()) b.addHeader(e.getKey(), v);
        }
        return HTTP.newCall(b.build());
    }

    public CosXmlResult getObject(GetObjectRequest req) throws CosXmlClientException, CosXmlServiceException {
        return download(newCall("GET", req.cosPath, null), req, req.progressListener, new CosXmlResult());
    }

    public <R extends CosXmlResult> R download(Call call, GetObjectRequest req, CosXmlProgressListener p, R res)
            throws CosXmlClientException, CosXmlServiceException {
        try (Response r = call.execute()) {
            check(r, res);
            File file = new File(req.localDir, req.fileName);
            file.getParentFile().mkdirs();
            long total = r.body().contentLength();
            long done = 0;
            try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[65536];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (p != null) p.onProgress(done, total < 0 ? done : total);
                }
            }
            return res;
        } catch (IOException e) {
            throw new CosXmlClientException(10004, "download failed: " + e.getMessage(), e);
        }
    }

    /** A request body that streams the file and reports progress. */
    public static RequestBody fileBody(File file, CosXmlProgressListener p) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.get("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long done = 0;
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[65536];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        sink.write(buf, 0, n);
                        done += n;
                        if (p != null) p.onProgress(done, total);
                    }
                }
            }
        };
    }

    public <R extends CosXmlResult> R execute(Call call, R res) throws CosXmlClientException, CosXmlServiceException {
        try (Response r = call.execute()) {
            return check(r, res);
        } catch (IOException e) {
            throw new CosXmlClientException(10004, "request failed: " + e.getMessage(), e);
        }
    }

    private static <R extends CosXmlResult> R check(Response r, R res) throws CosXmlServiceException, IOException {
        if (!r.isSuccessful()) throw new CosXmlServiceException(String.valueOf(r.code()), r.body() == null ? r.message() : r.body().string());
        res.httpCode = r.code();
        res.headers = r.headers().toMultimap();
        return res;
    }
}
