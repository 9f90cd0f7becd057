/*
 * Android view helpers for membership pages: they map a level to its badge image, set a bill's
 * status text and color, load a level icon with Glide, and add top padding to a page.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.constant.MembershipLevel;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.bean.bill.PayInfo;

public abstract class VipViewHelper {
    /**
     * Only the three known levels map to an image; any other value gives -1, which is not a
     * resource id.
     */
    public static int levelIconRes(int i) {
        if (i == MembershipLevel.LEVEL_1.getValue()) {
            return R.mipmap.vip_50;
        }
        if (i == MembershipLevel.LEVEL_2.getValue()) {
            return R.mipmap.vip_200;
        }
        if (i == MembershipLevel.LEVEL_3.getValue()) {
            return R.mipmap.vip_2048;
        }
        return -1;
    }

    public static void bindBillStatus(TextView textView, PayInfo payInfo, boolean z) {
        // Color and visibility are reset first, so each call starts from the same state whatever
        // the view showed before.
        textView.setTextColor(textView.getContext().getColor(R.color.magic_color_text_secondary));
        textView.setVisibility(0);
        // Type 4 takes priority over status: it shows its text when z is true and hides the view
        // (8, GONE) otherwise.
        if (payInfo.getType() == 4) {
            if (!z) {
                textView.setVisibility(8);
                return;
            } else {
                textView.setText(R.string.bill_refund_sucess);
                return;
            }
        }
        // Status 2 shows red text, and status 1 picks its text by type 2 or 1. Any other
        // combination leaves the current text unchanged.
        if (payInfo.getStatus() == 2) {
            textView.setTextColor(textView.getContext().getColor(R.color.magic_functional_red));
            textView.setText(R.string.bill_refund_status);
        } else if (payInfo.getStatus() == 1) {
            if (payInfo.getType() == 2) {
                textView.setText(R.string.bill_auto_pay_sucess);
            } else if (payInfo.getType() == 1) {
                textView.setText(R.string.bill_pay_sucess);
            }
        }
    }

    /**
     * Checks run in this order: z loads the refund image; an empty URL loads the local image for
     * level i; otherwise the URL is fetched with a placeholder and the view is tagged with i.
     */
    public static void loadLevelIcon(ImageView imageView, String str, int i, boolean z) {
        RequestManager requestManager = Glide.with(CommonUtils4.context);
        if (z) {
            RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class);
            requestBuilder.load(Integer.valueOf(R.mipmap.vip_refund)).into(imageView);
            return;
        }
        if (TextUtils.isEmpty(str)) {
            RequestBuilder<Drawable> requestBuilder2 = requestManager.as(Drawable.class);
            requestBuilder2.load(Integer.valueOf(levelIconRes(i))).into(imageView);
            return;
        }
        imageView.setTag(Integer.valueOf(i));
        // Relative icon paths are resolved against the cloud service base URL
        if (!str.contains("http") && !str.contains("https")) {
            str = new StringBuilder(GrsUtil.getHnCloudUrl()).append(str).toString();
        }
        RequestOptions requestO = new RequestOptions().placeholder(R.mipmap.ic_place_holder);
        requestManager.load(str).apply(requestO).listener(new LevelIconLoadListener()).into(imageView);
    }

    /**
     * Sets the top padding to 56dp converted to pixels. Start, end and bottom become 0, replacing
     * any padding already there.
     */
    public static void setTopPadding(PageCallback target) {
        target.getView().setPaddingRelative(0, PaymentUtils.dpToPx(CommonUtils4.context, 56.0f), 0, 0);
    }
}
