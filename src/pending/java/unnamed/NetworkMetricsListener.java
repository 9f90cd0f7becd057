/*
 * Times each OkHttp call stage by stage and reports the results as analytics events. callStart
 * creates or reuses a StageTimer keyed by the Call. Later callbacks stamp times on that timer if
 * one exists. callEnd, callFailed and canceled remove the timer and record the end time and
 * network type, and the first two report it. If callLocks holds an object for the call, those
 * three wait on it for up to two seconds first. Every callback also forwards the event to the
 * optional extra listeners after its own bookkeeping.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class NetworkMetricsListener extends EventListener {

	public final Context context;
	/**
	 * Maps each in-flight Call to its StageTimer. Entries are added in callStart and removed by
	 * the three end callbacks, so stage events that arrive after removal record nothing.
	 */
	public final ConcurrentHashMap callMetrics;
	/**
	 * Per-call lock objects. Each end callback waits on the one it finds and then removes it.
	 */
	public final ConcurrentHashMap callLocks = new ConcurrentHashMap(10);
	/**
	 * Extra listeners that receive every event. The field is null when none were given, and every
	 * callback checks for that.
	 */
	public final List listeners;

	public NetworkMetricsListener(Context context, ArrayList listeners) {
		this.callMetrics = new ConcurrentHashMap(10);
		this.context = context;
		// The wrapper is read-only for this class, but it still reflects later changes the caller
		// makes to its ArrayList.
		this.listeners = listeners == null ? null : Collections.unmodifiableList(listeners);
	}

	@Override
	public final void callEnd(Call call) {
		// The timer is removed, not just read, so a repeated end event for the same call finds no
		// timer and produces no second report.
		StageTimer timer = (StageTimer) this.callMetrics.remove(call);
		if (timer != null) {
			timer.endTime = System.currentTimeMillis();
			Context context = this.context;
			// The current network type from CloudGroupManager is kept in the timer's errorMessage
			// field.
			timer.errorMessage = CloudGroupManager.getNetworkType(context);
		}
		Object lock = this.callLocks.get(call);
		if (lock != null) {
			synchronized (lock) {
				try {
					// Waits at most 2000 ms. An interrupt only ends the wait early. The lock entry
					// is removed on every path, including when another Throwable is rethrown.
					lock.wait(2000);
				} catch (InterruptedException ignored) {
				} catch (Throwable th) {
					this.callLocks.remove(call);
					throw th;
				}
				this.callLocks.remove(call);
			}
		}
		// A call with no timer gets a null report, and reportCompletion then returns without
		// logging anything.
		EventLog report = timer != null ? timer.toReport() : null;
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).callEnd(call);
			}
		}
		// Any Exception from reporting is caught here, so an analytics failure never reaches
		// OkHttp's event dispatch.
		try {
			reportCompletion(report);
		} catch (Exception e) {
			e.toString();
		}
	}

	@Override
	public final void callFailed(Call call, IOException iOException) {
		EventLog report;
		// Follows the same take-out, stamp and wait steps as callEnd, so a failed call is also
		// reported at most once.
		StageTimer timer = (StageTimer) this.callMetrics.remove(call);
		if (timer != null) {
			timer.endTime = System.currentTimeMillis();
			Context context = this.context;
			timer.errorMessage = CloudGroupManager.getNetworkType(context);
		}
		Object lock = this.callLocks.get(call);
		if (lock != null) {
			synchronized (lock) {
				try {
					lock.wait(2000);
				} catch (InterruptedException ignored) {
				} catch (Throwable th) {
					this.callLocks.remove(call);
					throw th;
				}
				this.callLocks.remove(call);
			}
		}
		// The report is built only after the wait on the call's lock has finished or timed out.
		if (timer != null) {
			report = timer.toReport();
		} else {
			report = null;
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).callFailed(call, iOException);
			}
		}
		iOException.getMessage();
		try {
			// A failure report carries the exception class but only the total time, not the
			// per-stage durations.
			reportFailure(iOException, report);
		} catch (Exception e) {
			e.toString();
		}
	}

	@Override
	public final void callStart(Call call) {
		StageTimer timer;
		ConcurrentHashMap concurrentHashMap = this.callMetrics;
		// A timer already stored for this call is reused. Its start time, URL and method are
		// overwritten rather than a second timer being added.
		StageTimer existing = (StageTimer) concurrentHashMap.get(call);
		if (existing == null) {
			StageTimer stageTimer = new StageTimer();
			concurrentHashMap.put(call, stageTimer);
			timer = stageTimer;
		} else {
			timer = existing;
		}
		timer.startTime = System.currentTimeMillis();
		// The full URL, query included, is kept in taskId and the method in targetPath. The query
		// is cut only when reporting.
		timer.taskId = call.request().url().toString();
		timer.targetPath = call.request().method();
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).callStart(call);
			}
		}
	}

	@Override
	public final void canceled(Call call) {
		// Ends the timer like callEnd and waits on the call's lock the same way. It calls neither
		// reporting method, so a canceled call produces no analytics event of its own.
		StageTimer timer = (StageTimer) this.callMetrics.remove(call);
		if (timer != null) {
			timer.endTime = System.currentTimeMillis();
			Context context = this.context;
			timer.errorMessage = CloudGroupManager.getNetworkType(context);
		}
		Object lock = this.callLocks.get(call);
		if (lock != null) {
			synchronized (lock) {
				try {
					lock.wait(2000);
				} catch (InterruptedException ignored) {
				} catch (Throwable th) {
					this.callLocks.remove(call);
					throw th;
				}
				this.callLocks.remove(call);
			}
		}
		if (timer != null) {
			timer.toReport();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).canceled(call);
			}
		}
	}

	@Override
	public final void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			// TCP connect times go into downloadStart and downloadEnd. connectFailed stamps the
			// same end field, and a later connectEnd overwrites it.
			timer.downloadEnd = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).connectEnd(call, inetSocketAddress, proxy, protocol);
			}
		}
	}

	@Override
	public final void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException iOException) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			timer.downloadEnd = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).connectFailed(call, inetSocketAddress, proxy, protocol, iOException);
			}
		}
	}

	@Override
	public final void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			timer.downloadStart = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).connectStart(call, inetSocketAddress, proxy);
			}
		}
	}

	@Override
	public final void connectionAcquired(Call call, Connection connection) {
		// Connection and proxy events are only forwarded. No timing is recorded for them.
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).connectionAcquired(call, connection);
			}
		}
	}

	@Override
	public final void connectionReleased(Call call, Connection connection) {
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).connectionReleased(call, connection);
			}
		}
	}

	@Override
	public final void dnsEnd(Call call, String str, List list) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			// DNS lookup times are kept in unzipStart and unzipEnd.
			timer.unzipEnd = System.currentTimeMillis();
		}
		List list2 = this.listeners;
		if (list2 != null) {
			Iterator it = list2.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).dnsEnd(call, str, list);
			}
		}
	}

	@Override
	public final void dnsStart(Call call, String str) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			timer.unzipStart = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).dnsStart(call, str);
			}
		}
	}

	@Override
	public final void proxySelectEnd(Call call, HttpUrl httpUrl, List list) {
		List list2 = this.listeners;
		if (list2 != null) {
			Iterator it = list2.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).proxySelectEnd(call, httpUrl, list);
			}
		}
	}

	@Override
	public final void proxySelectStart(Call call, HttpUrl httpUrl) {
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).proxySelectStart(call, httpUrl);
			}
		}
	}

	@Override
	public final void requestBodyEnd(Call call, long j) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			// requestHeadersEnd, requestBodyEnd and requestFailed all stamp launchEnd, and the
			// last one wins. For a request with a body, launchEnd ends at the body, not the
			// headers.
			timer.launchEnd = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).requestBodyEnd(call, j);
			}
		}
	}

	@Override
	public final void requestFailed(Call call, IOException iOException) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			timer.launchEnd = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).requestFailed(call, iOException);
			}
		}
	}

	@Override
	public final void requestHeadersEnd(Call call, Request request) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			timer.launchEnd = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).requestHeadersEnd(call, request);
			}
		}
	}

	@Override
	public final void requestHeadersStart(Call call) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			// Request sending starts at the headers and is kept in launchStart.
			timer.launchStart = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).requestHeadersStart(call);
			}
		}
	}

	@Override
	public final void responseBodyEnd(Call call, long j) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			// responseHeadersEnd, responseBodyEnd and responseFailed all stamp firstFrameEnd. The
			// last of them to fire sets the final value.
			timer.firstFrameEnd = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).responseBodyEnd(call, j);
			}
		}
	}

	@Override
	public final void responseFailed(Call call, IOException iOException) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			timer.firstFrameEnd = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).responseFailed(call, iOException);
			}
		}
	}

	@Override
	public final void responseHeadersEnd(Call call, Response response) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			timer.firstFrameEnd = System.currentTimeMillis();
			// Records the HTTP status code and the protocol name from the response headers.
			timer.status = response.code();
			timer.sourcePath = response.protocol().toString();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).responseHeadersEnd(call, response);
			}
		}
	}

	@Override
	public final void responseHeadersStart(Call call) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			// Response timing starts at the headers and is kept in firstFrameStart.
			timer.firstFrameStart = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).responseHeadersStart(call);
			}
		}
	}

	@Override
	public final void secureConnectEnd(Call call, Handshake handshake) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			// TLS handshake times are kept in installStart and installEnd.
			timer.installEnd = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).secureConnectEnd(call, handshake);
			}
		}
	}

	@Override
	public final void secureConnectStart(Call call) {
		StageTimer timer = (StageTimer) this.callMetrics.get(call);
		if (timer != null) {
			timer.installStart = System.currentTimeMillis();
		}
		List list = this.listeners;
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				((EventListener) it.next()).secureConnectStart(call);
			}
		}
	}

	/**
	 * With no report this does nothing. Otherwise it builds a failure event holding the URL
	 * without its query, the method, network type, exception class name and total time. It then
	 * appends pending extras drained from the store under the same event code and flushes the
	 * event.
	 */
	public final void reportFailure(IOException iOException, EventLog report) {
		if (report == null) {
			return;
		}
		Context context = this.context;
		try {
			MetricsStore store = MetricsStore.get(context);
			Objects.requireNonNull(store);
			ReportEvent event = new ReportEvent(store, "NetworkKit", "885601010012");
			String url = (String) report.url;
			int queryStart = url.indexOf("?");
			// Cuts at the first '?', so /p?a=1 becomes /p. A '?' at index 0, or no '?' at all,
			// leaves the URL whole.
			if (queryStart > 0) {
				url = url.substring(0, queryStart);
			}
			event.put("Url", url);
			event.put("Method", (String) report.method);
			event.put("NetworkType", (String) report.networkType);
			event.put("ExceptionType", iOException.getClass().getSimpleName());
			event.putDuration(((StageDurations) report.durations).callTotalTime, "call_total_time");
			MetricsStore store2 = MetricsStore.get(context);
			store2.getClass();
			ArrayList pending = MetricsStore.drain("885601010012");
			List list = event.extras;
			list.addAll(pending);
			event.flush();
		} catch (SQLiteException e) {
			e.getMessage();
		}
	}

	/**
	 * Builds the completion event from the same base fields as a failure, plus the status code,
	 * protocol and every stage duration. It then drains extras under the completion code and
	 * flushes.
	 */
	public final void reportCompletion(EventLog report) {
		if (report == null) {
			return;
		}
		StageDurations durations = (StageDurations) report.durations;
		Context context = this.context;
		try {
			MetricsStore store = MetricsStore.get(context);
			Objects.requireNonNull(store);
			ReportEvent event = new ReportEvent(store, "NetworkKit", "885601010011");
			String url = (String) report.url;
			int queryStart = url.indexOf("?");
			if (queryStart > 0) {
				url = url.substring(0, queryStart);
			}
			event.put("Url", url);
			event.put("Method", (String) report.method);
			// The status becomes a label, so 200 is sent as code_200.
			event.put("Code", "code_" + report.statusCode);
			String protocol = (String) report.protocol;
			// A report with no protocol is sent with Protocol set to Unknown.
			if (protocol == null) {
				protocol = "Unknown";
			}
			event.put("Protocol", protocol);
			event.put("NetworkType", (String) report.networkType);
			// Each stage duration is added under its own key, in the order the call passes through
			// its stages.
			long j = durations.callTotalTime;
			event.putDuration(j, "call_total_time");
			long j2 = durations.queueWaitingDuration;
			event.putDuration(j2, "queue_waiting_duration");
			long j3 = durations.dnsResolutionDuration;
			event.putDuration(j3, "dns_resolution_duration");
			long j4 = durations.tcpConnectionDuration;
			event.putDuration(j4, "tcp_connection_duration");
			long j5 = durations.tlsConnectionDuration;
			event.putDuration(j5, "tls_connection_duration");
			long j6 = durations.totalConnectionDuration;
			event.putDuration(j6, "total_connection_duration");
			long j7 = durations.clientProcessingDuration;
			event.putDuration(j7, "client_processing_request_duration");
			long j8 = durations.requestSendingDuration;
			event.putDuration(j8, "request_sending_duration");
			long j9 = durations.serverProcessingDuration;
			event.putDuration(j9, "server_processing_duration");
			long j10 = durations.responseReceivingDuration;
			event.putDuration(j10, "response_receiving_duration");
			long j11 = durations.responseBodyParsingDuration;
			event.putDuration(j11, "response_body_parsing_duration");
			MetricsStore.get(context).getClass();
			ArrayList pending = MetricsStore.drain("885601010011");
			event.extras.addAll(pending);
			event.flush();
		} catch (SQLiteException e) {
			e.getMessage();
		}
	}
}
