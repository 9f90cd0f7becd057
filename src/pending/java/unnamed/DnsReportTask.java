/*
 * Runnable that sorts the device's current network into a small code and then reports DNS events
 * to each listener for the held DnsData. run reads the context from the shared
 * HttpDnsConfig.instance, maps the connection type and mobile subtype to a code from 0 to 6, and
 * stores it under network_type. Each listener then gets a ReportEvent under DnsStrategy. An
 * ANALYSIS event carries the host, source, service type, server IP and a readable network label. A
 * DNS_SERVICE_FAILURE event carries the host, the service type and the raw code. Instrumentation
 * calls bracket run.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hm.httpdns.sa.EventType;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DnsReportTask implements Runnable {

    private final EventType mEventType;
    private final DnsData mDnsData;
    /**
     * A null list makes run return right after instrumentation, without touching the network or
     * reporting anything.
     */
    @Nullable
    private final List<DnsListener> mListeners;
    private DnsReporter mReporter;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * Shorthand for the four-argument factory with no reporter.
     */
    @NonNull
    public static DnsReportTask create(@NonNull EventType eventType, @NonNull DnsData data,
        List<DnsListener> listeners) {
        return new DnsReportTask(listeners, null, eventType, data);
    }

    @NonNull
    public static DnsReportTask create(
        @NonNull EventType eventType, @NonNull DnsData data,
        @Nullable List<DnsListener> listeners,
        @Nullable DnsReporter reporter) {
        return new DnsReportTask(listeners, reporter, eventType, data);
    }

    /**
     * The argument order differs from the factories: listeners and reporter come first, event type
     * and data last.
     */
    public DnsReportTask(@Nullable List<DnsListener> listeners, @Nullable DnsReporter reporter,
        @NonNull EventType eventType, @NonNull DnsData dnsData) {
        this.mListeners = listeners;
        this.mReporter = reporter;
        this.mEventType = eventType;
        this.mDnsData = dnsData;
    }

    @Override
    public void run() {
        // Opening instrumentation call. Both normal exits of run, the early return and the end,
        // make the matching sufRunMethod call.
        NBSRunnableInstrumentation.preRunMethod(this);
        if (mListeners == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // In run this map holds only the network_type entry; 16 is only the starting capacity.
        Map<String, Object> params = new HashMap<>(16);
        // Network code: 0 is unknown, 1 to 4 are mobile generations, 5 is Wi-Fi and 6 is Ethernet.
        // It stays 0 when the context, the connectivity service or an available network is
        // missing.
        int builder = 0;
        // The context comes from the shared HttpDnsConfig singleton, so it must be set before the
        // task runs, or the network code stays 0.
        Context context = (Context) HttpDnsConfig.instance.context;
        if (context != null) {
            try {
                android.net.ConnectivityManager connectivityManager =
                        ((android.net.ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // A network that is present but not available counts as unknown.
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        // Connection types other than mobile, Wi-Fi and Ethernet match no branch
                        // and keep code 0.
                        int type = networkInfo.getType();
                        if (type == ConnectivityManager.TYPE_MOBILE) {
                            // Mobile subtypes are grouped explicitly for 2G, 3G, unknown and NR.
                            // Any other subtype, LTE included, falls to the default and is counted
                            // as 4G.
                            switch (networkInfo.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_GSM:
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                    builder = 1;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                    builder = 2;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                    builder = 0;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_NR:
                                    builder = 4;
                                    break;
                                default:
                                    builder = 3;
                                    break;
                            }
                        } else if (type == ConnectivityManager.TYPE_WIFI) {
                            builder = 5;
                        } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                            builder = 6;
                        }
                    }
                }
            } catch (Exception e) {
                // the network type stays unknown
            }
        }
        // The code is stored boxed as an Integer, which the ANALYSIS branch relies on when it
        // checks instanceof before mapping it to a label.
        params.put("network_type", builder);
        if (mListeners != null) {
            // Each listener gets its own event, built and reported separately, so n listeners
            // produce n reports of the same data.
            for (DnsListener mListener : mListeners) {
                // With no DnsData nothing is reported for any listener, although the loop still
                // runs.
                if (mDnsData != null) {
                    int analysisType = mDnsData.analysisType;
                    String host = mDnsData.host;

                    // Only ANALYSIS and DNS_SERVICE_FAILURE produce an event here. REQUEST and
                    // every other type fall to the default and are dropped.
                    switch (mEventType) {
                        case ANALYSIS: {
                            String net;
                            Object object = params.get("network_type");
                            if (object instanceof Integer) {
                                // Turns the code back into a label: 5 becomes wifi and 3 becomes
                                // 4G, while 0 or any unmapped value becomes unknown.
                                switch ((Integer) object) {
                                    case 1:
                                        net = "2G";
                                        break;
                                    case 2:
                                        net = "3G";
                                        break;
                                    case 3:
                                        net = "4G";
                                        break;
                                    case 4:
                                        net = "5G";
                                        break;
                                    case 5:
                                        net = "wifi";
                                        break;
                                    case 6:
                                        net = "ethernet";
                                        break;
                                    default:
                                        net = "unknown";
                                }
                            } else {
                                net = "Unknown";
                            }
                            // Each event type has its own fixed event id. The two events differ in
                            // that id and in the parameters they carry.
                            ReportEvent analysisEvent =
                                    new ReportEvent(
                                        mListener,
                                        "DnsStrategy",
                                        "885601011017");
                            analysisEvent.addParam("Host", host);
                            analysisEvent.addParam("Source", mDnsData.isCache ? "Cache" : "DnsService");
                            // Concatenating an empty string turns the int into its decimal text,
                            // so 2 becomes "2".
                            analysisEvent.addParam("DnsService", analysisType + "");
                            analysisEvent.addParam("ServiceIp", mDnsData.dnsServerIp);
                            analysisEvent.addParam("NetworkType", net);
                            analysisEvent.report();
                            break;
                        }
                        case DNS_SERVICE_FAILURE: {
                            ReportEvent errorEvent =
                                    new ReportEvent(
                                        mListener,
                                        "DnsStrategy",
                                        "885601011018");
                            errorEvent.addParam("Host", host);
                            errorEvent.addParam("DnsService", analysisType + "");
                            // Unlike the ANALYSIS event, the failure event sends the raw code as
                            // text, so Wi-Fi appears as 5, not wifi.
                            errorEvent.addParam("NetworkType", params.get("network_type") + "");
                            errorEvent.report();
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    private void oldVersionReport(Map<String,Object> params) {
        Map<String, Object> map = new HashMap<>();
        //1 解析成功 0解析失败
        EventType eventType = EventType.ANALYSIS;
        switch (mEventType) {
            case REQUEST:
                eventType = mDnsData.analysisType == 1 ? EventType.LOCAL : EventType.REQUEST;
                break;
            case REQUEST_FAILURE:
                eventType = mDnsData.analysisType == 1 ? EventType.LOCAL_FAILURE : EventType.REQUEST_FAILURE;
                break;
            default:
                eventType = EventType.ANALYSIS;
                break;
        }

        switch (eventType) {
            case ANALYSIS:
            case REQUEST:
            case LOCAL:
                map.put("is_success", 1);
                map.put("analysis_type", mDnsData.analysisType);
                map.put("host", mDnsData.host);
                map.put("analysis_ip", mDnsData.analysisIp);
                map.put("ttl", mDnsData.ttl);
                map.put("dns_server_ip", mDnsData.dnsServerIp);
                map.put("is_cache", mDnsData.isCache ? 1 : 0);
                break;
            default:
                map.put("is_success", 0);
                map.put("analysis_type", mDnsData.analysisType);
                map.put("host", mDnsData.host);
                map.put("is_cache", mDnsData.isCache ? 1 : 0);
                break;
        }
        map.putAll(params);
        // mReporter is not called here, so reporting always fails here
        throw new NullPointerException();
    }
}
