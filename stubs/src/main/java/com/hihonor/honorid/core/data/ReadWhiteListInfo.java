// Stand-in for the account SDK's read white list: package names allowed to read the account.
package com.hihonor.honorid.core.data;

import android.os.Parcel;

import java.util.ArrayList;

public class ReadWhiteListInfo {
    private final ArrayList<String> packages;

    public ReadWhiteListInfo(Parcel p) {
        packages = p.createStringArrayList();
    }
}
