package unnamed;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.bean.Usage;
import com.hihonor.hncloud.space.helper.SpaceColorHelper;

import java.util.Arrays;
import java.util.List;

/**
 * The usage bar's colour level follows how full the space is (green below 80 %, orange below 95 %, red above); each
 * level colours up to four apps, and the legend icons fade by position.
 */
public final class ColorLevelHelper {
    public static final List<Integer> greenColors = Arrays.asList(android.R.color.holo_green_dark,
            android.R.color.holo_green_dark, android.R.color.holo_green_dark, android.R.color.holo_green_dark);
    public static final List<Integer> orangeColors = Arrays.asList(android.R.color.holo_orange_dark,
            android.R.color.holo_orange_dark, android.R.color.holo_orange_dark, android.R.color.holo_orange_dark);
    public static final List<Integer> redColors = Arrays.asList(android.R.color.holo_red_dark,
            android.R.color.holo_red_dark, android.R.color.holo_red_dark, android.R.color.holo_red_dark);
    public static final List<Float> alphaList = Arrays.asList(1.0f, 0.7f, 0.5f, 0.3f);

    public static SpaceColorHelper.ColorLevel getColorLevel(UpgradeBean bean) {
        Usage usage = bean == null ? null : bean.getUsage();
        if (usage == null || usage.getLimit() <= 0) {
            return null;
        }
        double ratio = (double) usage.getUsed() / usage.getLimit();
        return ratio < 0.8 ? SpaceColorHelper.ColorLevel.GREEN
                : ratio < 0.95 ? SpaceColorHelper.ColorLevel.ORANGE : SpaceColorHelper.ColorLevel.RED;
    }
}
