/*
 * Builds Tencent COS CosXmlService clients for a region, each signing requests through the
 * caller's self-signer, always over HTTPS with debugging off, plus an optional host format. Two
 * methods run transfers on shared fixed-size executors kept in the CosThreadPools singleton: a
 * 24-thread pool with transfer thread control on, and a 12-thread pool with it off. Each pool is
 * created lazily, on first use, under a lock on that singleton, so later services reuse it. The
 * other two methods set no executor and build identical configurations.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.QCloudSelfSigner;
import com.tencent.qcloud.core.logger.QCloudLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class CosServiceFactory {

    /**
     * Each pooled factory method registers this same instance with QCloudLogger on every call.
     */
    public static final QCloudLogAdapter logAdapter = new QCloudLogAdapter();

    /**
     * str is the region and str2 an optional host format; a null or empty str2 leaves the host
     * format unset.
     */
    public static CosXmlService createBasicService(Context context, String str, String str2, QCloudSelfSigner qCloudSelfSigner) {
        CosXmlServiceConfig.Builder isHttps = new CosXmlServiceConfig.Builder().setRegion(str).setDebuggable(false).isHttps(true);
        if (!TextUtils.isEmpty(str2)) {
            isHttps.setHostFormat(str2);
        }
        return new CosXmlService(context, isHttps.builder(), qCloudSelfSigner);
    }

    /**
     * Core and maximum sizes are both 24 and the queue is unbounded, so extra tasks wait in the
     * queue instead of adding threads.
     */
    public static CosXmlService createLargePoolService(Context context, String str, String str2, QCloudSelfSigner qCloudSelfSigner) {
        QCloudLogger.addAdapter(logAdapter);
        CosXmlServiceConfig.Builder debuggable = new CosXmlServiceConfig.Builder().setRegion(str).setDebuggable(false);
        CosThreadPools threadPools = CosThreadPools.getInstance();
        ThreadPoolExecutor largePool;
        // Locking the shared CosThreadPools makes concurrent callers create the pool once and reuse
        // it.
        synchronized (threadPools) {
            if (threadPools.largePool == null) {
                threadPools.largePool = new ThreadPoolExecutor(24, 24, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
            }
            largePool = (ThreadPoolExecutor) threadPools.largePool;
        }
        CosXmlServiceConfig.Builder executor = debuggable.setExecutor(largePool);
        // Transfer thread control is on here, unlike the small-pool variant.
        CosXmlServiceConfig.Builder isHttps = executor.setTransferThreadControl(true).isHttps(true);
        if (!TextUtils.isEmpty(str2)) {
            isHttps.setHostFormat(str2);
        }
        CosXmlServiceConfig builder = isHttps.builder();
        return new CosXmlService(context, builder, qCloudSelfSigner);
    }

    public static CosXmlService createSmallPoolService(Context context, String str, String str2, QCloudSelfSigner qCloudSelfSigner) {
        QCloudLogger.addAdapter(logAdapter);
        CosXmlServiceConfig.Builder debuggable = new CosXmlServiceConfig.Builder().setRegion(str).setDebuggable(false);
        CosThreadPools threadPools = CosThreadPools.getInstance();
        ThreadPoolExecutor smallPool;
        synchronized (threadPools) {
            if (threadPools.smallPool == null) {
                // Twelve threads with the same unbounded queue as the large pool, made once per
                // CosThreadPools instance.
                threadPools.smallPool = new ThreadPoolExecutor(12, 12, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
            }
            smallPool = (ThreadPoolExecutor) threadPools.smallPool;
        }
        CosXmlServiceConfig.Builder executor = debuggable.setExecutor(smallPool);
        CosXmlServiceConfig.Builder isHttps = executor.setTransferThreadControl(false).isHttps(true);
        if (!TextUtils.isEmpty(str2)) {
            isHttps.setHostFormat(str2);
        }
        CosXmlServiceConfig builder = isHttps.builder();
        return new CosXmlService(context, builder, qCloudSelfSigner);
    }

    /**
     * Produces the same configuration as createBasicService.
     */
    public static CosXmlService createService(Context context, String str, String str2, QCloudSelfSigner qCloudSelfSigner) {
        CosXmlServiceConfig.Builder isHttps = new CosXmlServiceConfig.Builder().setRegion(str).setDebuggable(false).isHttps(true);
        if (!TextUtils.isEmpty(str2)) {
            isHttps.setHostFormat(str2);
        }
        return new CosXmlService(context, isHttps.builder(), qCloudSelfSigner);
    }
}
