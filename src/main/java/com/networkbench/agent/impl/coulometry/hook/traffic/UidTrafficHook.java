/*
 * Measures this app's network traffic through NetworkStatsManager. queryBytes sums the received
 * and sent bytes of the app's uid over all summary buckets of one network type. snapshot and
 * getDelta add the mobile and Wi-Fi figures to keep a baseline and report the KB used since it.
 */
package com.networkbench.agent.impl.coulometry.hook.traffic;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.AgentContext;

public class UidTrafficHook implements TrafficSource {

    /**
     * -1 means not yet resolved; loadUid leaves it at -1 if the package lookup fails.
     */
    int uid=-1;
    private long lastTotal;
    private long lastCollectTime;
    NetworkStatsManager statsManager;
    NetworkStats tempStats, summaryStats;
    @RequiresApi(api = Build.VERSION_CODES.M)
    public UidTrafficHook() {
        loadUid(AgentContext.getInstance().getContext());
        lastTotal = 0;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void snapshot() {
        // Each network type is rounded down to KB separately before adding, so 1000 bytes on
        // mobile and 1000 on Wi-Fi count as 0 KB, not 1.
        this.lastTotal = (queryBytes(ConnectivityManager.TYPE_MOBILE) + queryBytes(ConnectivityManager.TYPE_WIFI));
        AgentLog.log("TrafficHook  this.allData : "+this.lastTotal);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public long getDelta() {
        long currentData = (queryBytes(ConnectivityManager.TYPE_MOBILE) + queryBytes(ConnectivityManager.TYPE_WIFI));
        // A query that fails contributes 0, so after a failure the difference from the stored
        // baseline can be negative.
        long delta = currentData - lastTotal;
        this.lastTotal = currentData;
        return delta;
    }



    /**
     * get flow by uid after android 6.0
     *
     * @param networkType the network type passed to querySummary
     * @return received plus sent bytes of this uid, in KB
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private long queryBytes(int networkType) {
        long rx=0, tx=0;
        NetworkStats networkStats = null;
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        try{
            NetworkStatsManager networkStatsManager = (NetworkStatsManager) AgentContext.getInstance().getContext().getSystemService(Context.NETWORK_STATS_SERVICE);
            try {

                // The range from 0 to Long.MAX_VALUE - 1 asks for all recorded history; if this
                // call fails, networkStats stays null and the result is 0.
                networkStats =networkStatsManager.querySummary(networkType,null, 0, Long.MAX_VALUE - 1);
            } catch (Throwable e) {
            }
            try {

                // Buckets are read until hasNextBucket is false, refilling one Bucket object each
                // time; only buckets with a matching uid are summed, and an error part way through
                // keeps the sum so far.
                do {
                    if (networkStats == null || (!networkStats.hasNextBucket())) break;
                    networkStats.getNextBucket(bucket);
                    if (uid == bucket.getUid()) {
                        rx += bucket.getRxBytes();
                        tx += bucket.getTxBytes();
                    }
                } while (true);
            } catch (Throwable e) {
            }
        } catch (Throwable e) {
        }
        // The stats object is closed whether or not the loop reached the end.
        if (null != networkStats) {
            networkStats.close();
        }
        lastCollectTime = System.currentTimeMillis();
        return (rx + tx) / 1024;
    }




    private void loadUid(Context context) {
        if (uid == -1) {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo info;

            try {
                info = pm.getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                if (info != null) {
                    uid = info.applicationInfo.uid;
                }
            } catch (Throwable e) {
                AgentLog.log("TrafficHighData getUuid has an error : " + e.getMessage());

            }
        }
    }

}
