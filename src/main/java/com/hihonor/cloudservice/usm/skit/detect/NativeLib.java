package com.hihonor.cloudservice.usm.skit.detect;

public class NativeLib {
    // Loads the native 'detect' library when this class is initialized.
    static {
        // A missing library fails class initialization with UnsatisfiedLinkError, before any
        // method here runs.
        System.loadLibrary("detect");
    }

    public static native int isDG();

    public static native int isRT();

    public static native int isSMT();
}
