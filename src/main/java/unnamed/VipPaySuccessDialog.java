/*
 * Payment-success dialog whose top icon, content background, title colour and button background
 * are chosen per vipType through VipDialogResources. The constructor stores its inputs and builds
 * the views at once. refreshLayout rebuilds them and picks the landscape or portrait layout again.
 * The start button and the close icon share PaySuccessClickListener, told apart by 0 or 1, and
 * dismiss calls dismissListener's stop after the dialog closes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;

/**
 * VipPaySuccessDialog
 */
public final class VipPaySuccessDialog extends MutexDialog {
    public final String subtitle;

    public final String title;

    public final int vipType;

    public final Context context;

    /**
     * Optional; dismiss calls its stop only when it is non-null.
     */
    public Lifecycle2 dismissListener;

    /**
     * VipPaySuccessDialog
     *
     * @param context 上下文
     * @param vipType vip类型
     * @param title 标题
     * @param subtitle 副标题
     */
    public VipPaySuccessDialog(Context context, int vipType, String title, String subtitle) {
        super(context, R.style.PaySuccessDialog);
        // Fields are assigned before initViews because it reads context, vipType, title and
        // subtitle.
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.vipType = vipType;
        initViews();
    }

    public final void initViews() {
        View v;
        // Both layout variants must define the same view ids, since the lookups below are shared.
        if (ScreenLayoutUtils.isLandscape(context)) {
            v = LayoutInflater.from(context).inflate(R.layout.pay_success_dialog_layout_land, null);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.pay_success_dialog_layout, null);
        }

        setContentView(v);
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Lets the window lay out within the whole screen, spanning its width with height wrapping
        // the content.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView icVipTop = v.findViewById(R.id.icon_vip_top);
        icVipTop.setImageDrawable(AppCompatResources.getDrawable(context,
                VipDialogResources.getResId(vipType, VipDialogResources.VIP_TOP_ICONS)));

        View content = v.findViewById(R.id.content);
        content.setBackground(AppCompatResources.getDrawable(context,
                VipDialogResources.getResId(vipType, VipDialogResources.CONTENT_BACKGROUNDS)));

        TextView vipTitle = v.findViewById(R.id.vip_title);
        vipTitle.setText(title);
        // Resolved with getColor, so the TITLE_COLORS entry for this vipType must be a colour
        // resource.
        vipTitle.setTextColor(context.getColor(
                        VipDialogResources.getResId(vipType, VipDialogResources.TITLE_COLORS)));

        TextView vipSubtitle = v.findViewById(R.id.vip_subtitle);
        vipSubtitle.setText(subtitle);
        HwButton startUse = v.findViewById(R.id.start_use);
        startUse.setBackground(AppCompatResources.getDrawable(context,
                VipDialogResources.getResId(vipType, VipDialogResources.BUTTON_BACKGROUNDS)));
        // The arguments 0 and 1 tell the start button apart from the close icon inside the shared
        // listener class.
        startUse.setOnClickListener(new PaySuccessClickListener(this, 0));

        View vipDialogCloseButton = v.findViewById(R.id.icon_dialog_close);
        vipDialogCloseButton.setOnClickListener(new PaySuccessClickListener(this, 1));
    }

    @Override
    public final void dismiss() {
        // super runs first, so the listener is stopped only after the dialog itself has been
        // dismissed.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.stop();
        }
    }

    /** Builds the views again, so the layout follows the current orientation. */
    public final void refreshLayout() {
        initViews();
    }
}
