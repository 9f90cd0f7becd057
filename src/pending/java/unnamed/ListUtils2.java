package unnamed;

import java.util.List;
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
}
