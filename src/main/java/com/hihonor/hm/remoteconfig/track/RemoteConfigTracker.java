/*
 * Collects attributes for remote-config tracking. The constructor builds a key prefix from the
 * tag, gets the collector named "RemoteConfig", launches an IO-dispatched coroutine that updates
 * the track host with this tracker, and fills a concurrent map with device model, system versions
 * and SDK version. setFetchConfigErrorMessage later adds an error message to the same map.
 */
package com.hihonor.hm.remoteconfig.track;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.CollectorRegistry;
import unnamed.DefaultDispatcher;
import unnamed.ShareCloudTools;
import unnamed.DispatcherHolder;
import unnamed.CommonUtils3;
import unnamed.Preconditions2;
import unnamed.NetworkUtils;
import unnamed.AnalyticsHelper;

public final class RemoteConfigTracker {
    /**
     * ConcurrentHashMap throws on null keys or values, so every value put here must be non-null.
     */
    public final ConcurrentHashMap attributes = new ConcurrentHashMap();
    public final AnalyticsHelper dataStore;
    public final String keyPrefix;

    public RemoteConfigTracker(Context context, String tag) {
        // For example, tag "main" gives "remote_config_main".
        this.keyPrefix = "remote_config_".concat(tag);
        this.dataStore = CollectorRegistry.getCollector(context, "RemoteConfig");
        DefaultDispatcher defaultDispatcher = DispatcherHolder.dispatcher;
        // The coroutine is launched before the attribute puts below, so it can run while the map
        // is still being filled.
        CommonUtils3.startCoroutineWithDefaults(ShareCloudTools.createScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> TrackHostUpdaterKt.updateTrackHost(context, this, continuation));
        String MODEL = Build.MODEL;
        Preconditions2.checkNotNullExpressionValue(MODEL, "MODEL");
        // Build.MODEL is passed as the fallback value for the system property, and was checked
        // non-null just above.
        this.attributes.put("model", NetworkUtils.getSystemProperty("ro.product.model", MODEL));
        this.attributes.put("magic_os_version", NetworkUtils.getSystemProperty("ro.build.version.magic", "unknown"));
        String RELEASE = Build.VERSION.RELEASE;
        Preconditions2.checkNotNullExpressionValue(RELEASE, "RELEASE");
        this.attributes.put("android_version", NetworkUtils.getSystemProperty("ro.build.version.release", RELEASE));
        this.attributes.put("remote_config_sdk_version", "1.4.8-250815-131032");
    }

    public final void setFetchConfigErrorMessage(String errorMessage) {
        Preconditions2.checkNotNullParameter(errorMessage, "errorMessage");
        // Putting under a fixed key replaces any earlier error message, so only the latest one is
        // kept.
        this.attributes.put("fetch_config_error_message", errorMessage);
    }
}
