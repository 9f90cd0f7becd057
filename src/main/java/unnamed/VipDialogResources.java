package unnamed;

import com.hihonor.hncloud.vippay.R;

/** Pay-success dialog resources per membership tier (50 GB, 200 GB, 2048 GB). */
public final class VipDialogResources {
    public static final int[] VIP_TOP_ICONS = {R.drawable.ic_pay_success_50gb, R.drawable.ic_pay_success_200gb, R.drawable.ic_pay_success_2048gb};
    public static final int[] CONTENT_BACKGROUNDS = {R.drawable.vip_dialog_card_bg_50gb, R.drawable.vip_dialog_card_bg_200gb, R.drawable.vip_dialog_card_bg_2048gb};
    public static final int[] TITLE_COLORS = {R.color.vip_dialog_title_color_50gb, R.color.vip_dialog_title_color_200gb, R.color.vip_dialog_title_color_2048gb};
    public static final int[] BUTTON_BACKGROUNDS = {R.drawable.paybutton_emphasize_large_50gb, R.drawable.paybutton_emphasize_large_200gb, R.drawable.paybutton_emphasize_large_2048gb};

    /** vipType is the membership level (10, 20, 30); lower levels take the first tier. */
    public static int getResId(int vipType, int[] table) {
        return table[vipType >= 30 ? 2 : vipType >= 20 ? 1 : 0];
    }
}
