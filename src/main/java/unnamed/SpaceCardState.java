/*
 * Static state for the home space card: the stored card info, the current and previous space
 * state, and a bit-mask helper. homeSpaceState is read from account preferences at class load,
 * defaulting to 0.
 */
package unnamed;

import com.hihonor.hncloud.base.common.AccountSpUtil;

import java.util.ArrayList;

/**SpaceCardOperate*/
public abstract class SpaceCardState {
    /**spaceCardStore*/
    public static HomeSpaceCardInfo spaceCardStore;

    /** homeSpaceState */
    public static int homeSpaceState = 0;

    /** lastSpaceState  */
    public static int lastSpaceState = -1;

    static {
        homeSpaceState = AccountSpUtil.getInt(CommonUtils4.context, "home_space_state", 0);
    }

    //将模块转成整型
    public static ArrayList modulesToList(int modules) {
        ShareCloudTools.logInfo("SpaceCardOperate", "modules:" + modules);
        // Always returns two entries in bit order, 1 when that bit is set and 0 otherwise. For
        // example, modules 2 gives [0, 1]; higher bits are ignored.
        ArrayList<Integer> list = new ArrayList();
        if ((modules & 1) > 0) { // 1代表第一位 & 可以比较出第一位是否是1
            list.add(1);
        } else {
            list.add(0);
        }
        if ((modules & 2) > 0) { // 2代表第二位 & 可以比较出第二位是否是1
            list.add(1);
        } else {
            list.add(0);
        }

        return list;
    }

}
