// Stand-in for the vendor power kit connection callback.
package com.hihonor.android.powerkit;

public interface PowerKitConnection {
    void onServiceConnected();

    void onServiceDisconnected();
}
