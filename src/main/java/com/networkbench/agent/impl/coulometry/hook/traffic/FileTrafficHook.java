/*
 * Measures this app's network traffic by parsing the kernel's per-uid qtaguid stats file.
 * readTotalBytes sums received and sent bytes for the process uid into KB. snapshot records that
 * total as a baseline, and getDelta returns the KB used since the last snapshot or delta call and
 * moves the baseline forward.
 */
package com.networkbench.agent.impl.coulometry.hook.traffic;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.AgentContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileTrafficHook implements TrafficSource {

    private long lastTotal;
    /**
     * Set once in the constructor from Process.myUid(), the uid of the running process; the
     * context argument is not read.
     */
    int uid;
    private File statsFile = new File("/proc/net/xt_qtaguid/stats");

    public FileTrafficHook() {
        loadUid(AgentContext.getInstance().getContext());
        lastTotal = 0;
    }


    @Override
    public void snapshot() {
        this.lastTotal = readTotalBytes();
        AgentLog.log("TrafficHook  this.allData : " + this.lastTotal);
    }

    @Override
    public long getDelta() {
        // Example: a baseline of 100 and a read of 130 return 30 and make 130 the new baseline; a
        // failed read returns lastTotal, so the delta is 0.
        long currentData = readTotalBytes();
        long delta = currentData - lastTotal;
        this.lastTotal = currentData;
        return delta;
    }

    public long readTotalBytes() {
        String[] trafficSplit = null;
        long txData0 = 0;
        long txData1 = 0;
        long rxData0 = 0;
        long rxData1 = 0;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(statsFile));
            String line = null;
            while ((line = reader.readLine()) != null) {
                trafficSplit = line.split("\\s+");
                // Short lines carry no usable counters and are skipped, as is the header row whose
                // uid column holds the label uid_tag_int.
                if (trafficSplit.length < 9) {
                    continue;
                }
                if (TextUtils.equals(trafficSplit[3], "uid_tag_int")) {
                    continue;
                }
                // Columns used: 3 is the uid, 4 the counter set, 5 rx bytes and 7 tx bytes. Only
                // sets 0 and 1 are summed.
                int uid2 = Integer.parseInt(trafficSplit[3]);
                if (uid == uid2) {
                    long rxBytes = Long.parseLong(trafficSplit[5]);
                    long txBytes = Long.parseLong(trafficSplit[7]);
                    AgentLog.log("bucket.getUid() :" + uid2);
                    AgentLog.log("myUid :" + uid);
                    AgentLog.log("rxBytes :" + rxBytes);
                    AgentLog.log("txBytes :" + txBytes);
                    int set = Integer.parseInt(trafficSplit[4]);
                    if (set == 0) {
                        rxData0 += rxBytes;
                        txData0 += txBytes;
                    } else if (set == 1) {
                        rxData1 += rxBytes;
                        txData1 += txBytes;
                    }
                }

            }
        } catch (Throwable e) {
            AgentLog.log("TrafficLowData  read stats has error : " + e.getMessage());
            // On any failure, such as a missing file or an unparsable number, the previous total
            // is returned instead of a partial sum.
            return lastTotal;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    AgentLog.log("TrafficLowData  reader.close() has error : " + e.getMessage());
                }
            }
        }
        // Bytes are summed before dividing, e.g. 600 rx and 600 tx give 1 KB, since 1200 / 1024
        // truncates to 1.
        return (rxData0 + txData0 + rxData1 + txData1) / 1024;
    }


    private void loadUid(Context context) {
        uid = android.os.Process.myUid();
    }
}
