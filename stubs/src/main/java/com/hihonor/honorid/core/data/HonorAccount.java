// Stand-in for the account SDK's account record. Slots follow the parcel order that the tree's
// ParcelCreator reads: 23 strings keyed by the letters "acnrstuvwbdefghijklmopq", then siteId and a flag.
// Getter and setter letters are the SDK's own: the account XML code of the tree names each field.
package com.hihonor.honorid.core.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class HonorAccount implements Parcelable {
    private static final String ORDER = "acnrstuvwbdefghijklmopq";
    public static final Parcelable.Creator<HonorAccount> CREATOR = new Parcelable.Creator<HonorAccount>() {
        public HonorAccount createFromParcel(Parcel p) {
            HonorAccount h = new HonorAccount();
            for (int i = 0; i < 5; i++) h.s[i] = p.readString();
            h.siteId = p.readInt();
            for (int i = 5; i < 21; i++) h.s[i] = p.readString();
            h.flag = p.readByte() == 1;
            h.s[21] = p.readString();
            h.s[22] = p.readString();
            return h;
        }

        public HonorAccount[] newArray(int n) { return new HonorAccount[n]; }
    };
    private final String[] s = new String[23];
    private int siteId;
    private boolean flag;

    private String g(char c) { return s[ORDER.indexOf(c)]; }

    private void p(char c, String v) { s[ORDER.indexOf(c)] = v; }

    public static void a(HonorAccount h, String v) { h.s[0] = v; }
    public static void c(HonorAccount h, String v) { h.s[1] = v; }
    public static void n(HonorAccount h, String v) { h.s[2] = v; }
    public static void r(HonorAccount h, String v) { h.s[3] = v; }
    public static void s(HonorAccount h, String v) { h.s[4] = v; }
    public static void t(HonorAccount h, String v) { h.s[5] = v; }
    public static void u(HonorAccount h, String v) { h.s[6] = v; }
    public static void v(HonorAccount h, String v) { h.s[7] = v; }
    public static void w(HonorAccount h, String v) { h.s[8] = v; }
    public static void b(HonorAccount h, String v) { h.s[9] = v; }
    public static void d(HonorAccount h, String v) { h.s[10] = v; }
    public static void e(HonorAccount h, String v) { h.s[11] = v; }
    public static void f(HonorAccount h, String v) { h.s[12] = v; }
    public static void g(HonorAccount h, String v) { h.s[13] = v; }
    public static void h(HonorAccount h, String v) { h.s[14] = v; }
    public static void i(HonorAccount h, String v) { h.s[15] = v; }
    public static void j(HonorAccount h, String v) { h.s[16] = v; }
    public static void k(HonorAccount h, String v) { h.s[17] = v; }
    public static void l(HonorAccount h, String v) { h.s[18] = v; }
    public static void m(HonorAccount h, String v) { h.s[19] = v; }
    public static void o(HonorAccount h, String v) { h.s[20] = v; }
    public static void p(HonorAccount h, String v) { h.s[21] = v; }
    public static void q(HonorAccount h, String v) { h.s[22] = v; }
    public static void a(HonorAccount h, int v) { h.siteId = v; }
    public static void a(HonorAccount h, boolean v) { h.flag = v; }

    /** Fills the account from a bundle keyed like the account XML. */
    public HonorAccount a(Bundle b) {
        a(b.getString("as_server_domain"));
        c(b.getString("accountName"));
        x(b.getString("userId"));
        g(b.getString("deviceId"));
        s(b.getString("subDeviceId"));
        h(b.getString("deviceType"));
        t(b.getString("serviceToken"));
        b(b.getInt("siteId"));
        d(b.getString("accountType"));
        l(b.getString("loginUserName"));
        j(b.getString("countryIsoCode"));
        q(b.getString("serviceCountryCode"));
        v(b.getString("uuid"));
        u(b.getString("appId"));
        e(b.getString("cas_server_domain"));
        r(b.getString("siteDomain"));
        a(b.getInt("homeZone"));
        k(b.getString("lastUpdateTime"));
        return this;
    }

    public String a() { return g('a'); }
    public void a(String v) { p('a', v); }
    public String b() { return g('b'); }
    public void b(int v) { siteId = v; }
    public String c() { return g('c'); }
    public void c(String v) { p('c', v); }
    public String d() { return g('d'); }
    public void d(String v) { p('d', v); }
    public String e() { return g('e'); }
    public void e(String v) { p('e', v); }
    /** deviceId */
    public String f() { return g('f'); }
    public void g(String v) { p('f', v); }
    /** deviceType */
    public String g() { return g('g'); }
    public void h(String v) { p('g', v); }
    /** homeZone */
    public int h() {
        try { return Integer.parseInt(g('h')); } catch (NumberFormatException e) { return 0; }
    }
    public void a(int v) { p('h', String.valueOf(v)); }
    public String j() { return g('j'); }
    public void j(String v) { p('j', v); }
    public String k() { return g('k'); }
    public void k(String v) { p('k', v); }
    public String l() { return g('l'); }
    public void l(String v) { p('l', v); }
    public String o() { return g('o'); }
    public String q() { return g('q'); }
    public void q(String v) { p('q', v); }
    public String r() { return g('r'); }
    public void r(String v) { p('r', v); }
    /** siteId */
    public int s() { return siteId; }
    /** subDeviceId */
    public String t() { return g('s'); }
    public void s(String v) { p('s', v); }
    /** serviceToken */
    public String u() { return g('t'); }
    public void t(String v) { p('t', v); }
    /** appId */
    public String v() { return g('u'); }
    public void u(String v) { p('u', v); }
    /** uuid */
    public String w() { return g('v'); }
    public void v(String v) { p('v', v); }
    /** userId */
    public String x() { return g('n'); }
    public void x(String v) { p('n', v); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        for (int i = 0; i < 5; i++) p.writeString(s[i]);
        p.writeInt(siteId);
        for (int i = 5; i < 21; i++) p.writeString(s[i]);
        p.writeByte((byte) (flag ? 1 : 0));
        p.writeString(s[21]);
        p.writeString(s[22]);
    }
}
