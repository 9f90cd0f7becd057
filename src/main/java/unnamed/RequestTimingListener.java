/*
 * Times the phases of an OkHttp call and reports them when the call ends. Each start callback
 * stamps a wall-clock start field, and the matching end callback stores the elapsed milliseconds
 * in timings under a phase name. callEnd or callFailed then adds the total as consumeTime and
 * sends the map with the request's scheme, host, path and method. Start and end callbacks must
 * pair up on the same instance, because the start fields are shared between them.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;

public final class RequestTimingListener extends EventListener {
    public final static int TAG_VALUE = 0;

    public long dnsStartTime;
    public long connectStartTime;
    public long secureConnectStartTime;
    public long requestStartTime;
    public long callStartTime;
    /**
     * Maps each phase name to its elapsed milliseconds as a string, in insertion order. A repeated
     * phase, such as a second connect attempt, overwrites the earlier value.
     */
    public final LinkedHashMap timings = new LinkedHashMap();

    public void putTiming(long duration, String tag) {
        this.timings.put(tag, String.valueOf(duration));
    }

    @Override
    public void callStart(Call call) {
        this.callStartTime = System.currentTimeMillis();
        super.callStart(call);
    }

    /**
     * Reports status "0" with an empty message. When the call, request or URL is null, reporting
     * is skipped, but the superclass is still notified.
     */
    @Override
    public void callEnd(Call call) {
        if (call != null && call.request() != null && call.request().url() != null) {
            HttpUrl url = call.request().url();
            putTiming(System.currentTimeMillis() - this.callStartTime, "consumeTime");
            CloudDriveUtils.reportRequestMonitor(url.isHttps(), url.host(), url.encodedPath(), call.request().method(), "0", "", timings);
        }

        super.callEnd(call);
    }

    /**
     * Reports status "1" with the exception message; nothing is reported when the exception is
     * null.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        if (call != null && call.request() != null && call.request().url() != null && ioe != null) {
            HttpUrl url = call.request().url();
            putTiming(System.currentTimeMillis() - this.callStartTime, "consumeTime");
            CloudDriveUtils.reportRequestMonitor(url.isHttps(), url.host(), url.encodedPath(), call.request().method(), "1", ioe.getMessage(), timings);
        }

        super.callFailed(call, ioe);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        this.dnsStartTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List inetAddressList) {
        putTiming(System.currentTimeMillis() - this.dnsStartTime, "dnsTime");
        ShareCloudTools.logDebug("RequestMonitor", "dnsEnd: " + domainName + " , inetAddressList: " + inetAddressList);
        super.dnsEnd(call, domainName, inetAddressList);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        ShareCloudTools.logDebug("RequestMonitor", "connectStart inetSocketAddress: " + inetSocketAddress);
        this.connectStartTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void secureConnectStart(Call call) {
        this.secureConnectStartTime = System.currentTimeMillis();
        super.secureConnectStart(call);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        this.putTiming(System.currentTimeMillis() - this.secureConnectStartTime, "secureConnectTime");
        super.secureConnectEnd(call, handshake);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        this.putTiming(System.currentTimeMillis() - this.connectStartTime, "connectTime");
        ShareCloudTools.logDebug("RequestMonitor", "connectEnd inetSocketAddress: " + inetSocketAddress);
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    /**
     * A failed connect still records connectTime from the same connectStart, so a later successful
     * attempt replaces that value.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        this.putTiming(System.currentTimeMillis() - this.connectStartTime, "connectTime");
        ShareCloudTools.logDebug("RequestMonitor", "connectFailed inetSocketAddress: " + inetSocketAddress);
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    /**
     * requestTime runs from the end of the request headers to the start of the response headers,
     * so any request-body upload falls inside it; stamps at 1000 and 1250, for example, store
     * "250".
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        this.requestStartTime = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
    }

    @Override
    public void responseHeadersStart(Call call) {
        this.putTiming(System.currentTimeMillis() - this.requestStartTime, "requestTime");
        super.responseHeadersStart(call);
    }

}
