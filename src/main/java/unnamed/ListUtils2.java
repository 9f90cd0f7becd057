package unnamed;

import java.util.List;
import org.bouncycastle.math.ec.rfc7748.X25519Field;
import java.util.Arrays;
import java.util.ArrayList;
import android.util.Pair;
import android.content.Context;
import android.view.View;

import com.hihonor.hncloud.base.bean.UpgradeBean;

import java.util.Collection;

/** Small list, view and membership helpers. */
public final class ListUtils2 {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    /** dp to pixels by the screen's horizontal density. */
    public static int dpToPxByXdpi(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().xdpi / 160f);
    }

    /** 0 never a member, 1 member, 2 member with a renewing subscription, 3 expired (see VipLevels). */
    public static int getVipStatus(UpgradeBean bean) {
        return bean == null ? 0 : VipLevels.getUpgradeLevel(bean);
    }

    public static int getUpgradeType(UpgradeBean bean) {
        return getVipStatus(bean);
    }

    public static int getUpgradeStatus(UpgradeBean bean) {
        return getVipStatus(bean);
    }

    /** The membership as reported: "vip" for a current member, else "non_vip". */
    public static String getMembershipLabel(UpgradeBean bean) {
        int status = getVipStatus(bean);
        return status == 1 || status == 2 ? "vip" : "non_vip";
    }

    public static String toReportString(UpgradeBean bean) {
        return getMembershipLabel(bean);
    }

    public static String toEventValue(UpgradeBean bean) {
        return getMembershipLabel(bean);
    }

    /** Sorted ids (null = 0) grouped into runs of consecutive values: (first, last) as strings. */
    public static List<Pair<String, String>> toRangePairs(List<? extends IdEntity> list) {
        long[] ids = new long[list.size()];
        for (int i = 0; i < ids.length; i++) {
            IdEntity e = list.get(i);
            ids[i] = e == null ? 0 : e.id;
        }
        Arrays.sort(ids);
        List<Pair<String, String>> pairs = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            int start = i;
            while (i + 1 < ids.length && ids[i + 1] - ids[i] <= 1) {
                i++;
            }
            pairs.add(Pair.create(String.valueOf(ids[start]), String.valueOf(ids[i])));
        }
        return pairs;
    }

    /** The analytics type name: 0 oper, 1 maint, 2 preins, 3 diffprivacy; "" for any other. */
    public static String typeName(int type) {
        switch (type) {
            case 0:
                return "oper";
            case 1:
                return "maint";
            case 2:
                return "preins";
            case 3:
                return "diffprivacy";
            default:
                return "";
        }
    }

    // ---- X25519 field elements: 10 limbs (two halves of 5), handed on to bcprov
    public static void mulPair(int[] x, int[] y, int[] sum, int[] diff) { X25519Field.apm(x, y, sum, diff); }
    public static void multiplyMod(int[] x, int[] y, int[] z) { X25519Field.mul(x, y, z); }
    public static void squareMod(int[] x, int[] z) { X25519Field.sqr(x, z); }
    public static void subtractMod(int[] x, int[] y, int[] z) { X25519Field.sub(x, y, z); }
    public static void addMod(int[] x, int[] y, int[] z) { X25519Field.add(x, y, z); }
    public static void mulByConstant(int[] x, int[] z) { X25519Field.mul(x, 121666, z); }
    public static void conditionalSwap(int swap, int[] a, int[] b) { X25519Field.cswap(swap, a, b); }
    public static void invertMod(int[] x, int[] z) { X25519Field.inv(x, z); }
    public static void canonicalize(int[] x) { X25519Field.normalize(x); }
    public static void copyLimbs(int xOff, int zOff, int[] x, int[] z) { X25519Field.copy(x, xOff, z, zOff); }
    /** Reads 16 little-endian bytes at off into the 5 limbs at zOff. */
    public static void loadLimbs(int off, int zOff, byte[] bs, int[] z) {
        byte[] b = new byte[32];
        int[] t = X25519Field.create();
        System.arraycopy(bs, off, b, 0, 16);
        X25519Field.decode(b, 0, t);
        System.arraycopy(t, 0, z, zOff, 5);
    }
    /** Writes the 5 limbs at xOff as 16 little-endian bytes at off. */
    public static void storeLimbs(int xOff, int off, byte[] out, int[] x) {
        byte[] b = new byte[32];
        int[] t = X25519Field.create();
        System.arraycopy(x, xOff, t, 0, 5);
        X25519Field.encode(t, b, 0);
        System.arraycopy(b, 0, out, off, 16);
    }
}
