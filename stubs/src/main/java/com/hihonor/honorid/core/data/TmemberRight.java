// Stand-in for the account SDK's member right record, set in parcel order.
package com.hihonor.honorid.core.data;

public class TmemberRight {
    private long userId;
    private int rightsId, deviceType;
    private String a, b, c, d, e;

    public static void a(TmemberRight o, long v) { o.userId = v; }
    public static void a(TmemberRight o, int v) { o.rightsId = v; }
    public static void b(TmemberRight o, int v) { o.deviceType = v; }
    public static void a(TmemberRight o, String v) { o.a = v; }
    public static void b(TmemberRight o, String v) { o.b = v; }
    public static void c(TmemberRight o, String v) { o.c = v; }
    public static void d(TmemberRight o, String v) { o.d = v; }
    public static void e(TmemberRight o, String v) { o.e = v; }
}
