package unnamed;

import com.hihonor.hncloud.operation.bean.BannerConfig;

/**
 * Callback for banner status changes, with an error message, and for actions on a banner config.
 */
public interface BannerListener {
    /**
     * 状态变化
     *
     * @param status status
     * @param errorMsg errorMsg
     */
    void onStatusChanged(int status, String errorMsg);

    /**
     * 行为变化
     *
     * @param data data
     * @param action action
     */
    void onBannerAction(BannerConfig data, int action);
}
