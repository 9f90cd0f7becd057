package unnamed;

import com.hihonor.hncloud.base.utils.HnViewBlurUtils;

/** Holds the one HnViewBlurUtils, made on first use. */
public final class HnViewBlurUtilsHolder {
    public static final HnViewBlurUtils INSTANCE = new HnViewBlurUtils(0);
}
