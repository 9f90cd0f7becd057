// Stand-in for the vendor power kit event sink.
package com.hihonor.android.powerkit;

public interface Sink {
    void onPowerOverUsing(String module, int resourceType, long statsDuration, long holdTime, String extra);

    void onStateChanged(int stateType, int eventType, int pid, String packageName, int uid);
}
