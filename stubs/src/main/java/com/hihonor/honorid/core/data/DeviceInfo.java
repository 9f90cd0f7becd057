// Stand-in for the account SDK's device record: seven strings set in parcel order a..g.
package com.hihonor.honorid.core.data;

public class DeviceInfo {
    private final String[] s = new String[7];

    public static void a(DeviceInfo o, String v) { o.s[0] = v; }
    public static void b(DeviceInfo o, String v) { o.s[1] = v; }
    public static void c(DeviceInfo o, String v) { o.s[2] = v; }
    public static void d(DeviceInfo o, String v) { o.s[3] = v; }
    public static void e(DeviceInfo o, String v) { o.s[4] = v; }
    public static void f(DeviceInfo o, String v) { o.s[5] = v; }
    public static void g(DeviceInfo o, String v) { o.s[6] = v; }
}
