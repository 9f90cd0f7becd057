/*
 * Gson type token capturing ArrayList<SyncData>, so the element type is not lost to erasure when
 * deserializing.
 */
package com.hihonor.android.hncloud;

import com.google.gson.reflect.TypeToken;
import com.hihonor.android.hncloud.aidl.SyncData;

import java.util.ArrayList;

public final class SyncDataListType extends TypeToken<ArrayList<SyncData>> {
}
