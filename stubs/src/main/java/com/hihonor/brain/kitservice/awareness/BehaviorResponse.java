// Stand-in for the Honor brain kit's BehaviorResponse (served by no registry); callers only rebuild it from a parcel.
package com.hihonor.brain.kitservice.awareness;

import android.os.Parcel;

public class BehaviorResponse {
    public BehaviorResponse(Parcel in) {
    }
}
