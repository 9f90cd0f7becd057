// Stand-in for the account SDK's user profile: 38 strings in the parcel order the tree's
// ParcelCreator reads, keyed by the letters "acnyGHIJKLbdefghijklmopqrstuvwxzABCDEF".
package com.hihonor.honorid.core.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    private static final String ORDER = "acnyGHIJKLbdefghijklmopqrstuvwxzABCDEF";
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel p) {
            UserInfo u = new UserInfo();
            for (int i = 0; i < u.s.length; i++) u.s[i] = p.readString();
            return u;
        }

        public UserInfo[] newArray(int n) { return new UserInfo[n]; }
    };
    private final String[] s = new String[38];

    public static void a(UserInfo u, String v) { u.s[0] = v; }
    public static void c(UserInfo u, String v) { u.s[1] = v; }
    public static void n(UserInfo u, String v) { u.s[2] = v; }
    public static void y(UserInfo u, String v) { u.s[3] = v; }
    public static void G(UserInfo u, String v) { u.s[4] = v; }
    public static void H(UserInfo u, String v) { u.s[5] = v; }
    public static void I(UserInfo u, String v) { u.s[6] = v; }
    public static void J(UserInfo u, String v) { u.s[7] = v; }
    public static void K(UserInfo u, String v) { u.s[8] = v; }
    public static void L(UserInfo u, String v) { u.s[9] = v; }
    public static void b(UserInfo u, String v) { u.s[10] = v; }
    public static void d(UserInfo u, String v) { u.s[11] = v; }
    public static void e(UserInfo u, String v) { u.s[12] = v; }
    public static void f(UserInfo u, String v) { u.s[13] = v; }
    public static void g(UserInfo u, String v) { u.s[14] = v; }
    public static void h(UserInfo u, String v) { u.s[15] = v; }
    public static void i(UserInfo u, String v) { u.s[16] = v; }
    public static void j(UserInfo u, String v) { u.s[17] = v; }
    public static void k(UserInfo u, String v) { u.s[18] = v; }
    public static void l(UserInfo u, String v) { u.s[19] = v; }
    public static void m(UserInfo u, String v) { u.s[20] = v; }
    public static void o(UserInfo u, String v) { u.s[21] = v; }
    public static void p(UserInfo u, String v) { u.s[22] = v; }
    public static void q(UserInfo u, String v) { u.s[23] = v; }
    public static void r(UserInfo u, String v) { u.s[24] = v; }
    public static void s(UserInfo u, String v) { u.s[25] = v; }
    public static void t(UserInfo u, String v) { u.s[26] = v; }
    public static void u(UserInfo u, String v) { u.s[27] = v; }
    public static void v(UserInfo u, String v) { u.s[28] = v; }
    public static void w(UserInfo u, String v) { u.s[29] = v; }
    public static void x(UserInfo u, String v) { u.s[30] = v; }
    public static void z(UserInfo u, String v) { u.s[31] = v; }
    public static void A(UserInfo u, String v) { u.s[32] = v; }
    public static void B(UserInfo u, String v) { u.s[33] = v; }
    public static void C(UserInfo u, String v) { u.s[34] = v; }
    public static void D(UserInfo u, String v) { u.s[35] = v; }
    public static void E(UserInfo u, String v) { u.s[36] = v; }
    public static void F(UserInfo u, String v) { u.s[37] = v; }

    private String g(char c) { return s[ORDER.indexOf(c)]; }

    public String getHeadPictureUrl() { return g('h'); }
    public String getNickName() { return g('n'); }
    public String getLoginUserName() { return g('l'); }
    public String getLanguageCode() { return g('L'); }
    public String getAgeGroup() { return g('a'); }
    public String getGender() { return g('g'); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        for (String v : s) p.writeString(v);
    }
}
