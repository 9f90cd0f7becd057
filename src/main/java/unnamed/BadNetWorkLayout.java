/*
 * Supplies the network-error page for a page-status host: it names the error layout and, once that
 * view exists, prepares the retry button and the bottom area. The constructors only store the
 * optional listeners. onViewCreated lets a caller adjust the button and picks its click handler.
 * It then sets the button's bottom margin from the screen rules and, on column layouts, narrows
 * the bottom area to a fixed column width and centers it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.ui.R;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public final class BadNetWorkLayout extends PageCallback {
    /**
     * Optional hook that gets the retry button in onViewCreated; the two-argument constructor
     * leaves it null.
     */
    public DialogListener retryListener;
    public View.OnClickListener retryClickListener;


    public BadNetWorkLayout(BaseBlurActivity b, PageStatus status, DialogListener retryListener) {
        super(b, status);
        this.retryListener = retryListener;
    }

    public BadNetWorkLayout(Context b, PageStatus status, View.OnClickListener retryClickListener, DialogListener retryListener) {
        super(b, status);
        this.retryListener = retryListener;
        this.retryClickListener = retryClickListener;
    }

    /**
     * With this constructor both listeners stay null, so the retry button gets the default
     * ErrorPageStyle(2) click handler.
     */
    public BadNetWorkLayout(Context context, Enum status) {
        super(context, status);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_common_network_error;
    }

    @Override
    public final void onViewCreated(View view) {
        View refreshButton = view.findViewById(R.id.network_btn);
        // The cast sits outside the try below, so the view with this id must be an
        // HwColumnRelativeLayout or onViewCreated throws.
        View bottomView = (HwColumnRelativeLayout) view.findViewById(R.id.bottomView);
        // The hook runs before the margin block, so any bottomMargin it puts on the button's
        // existing params is replaced there.
        if (this.retryListener != null) {
            this.retryListener.onRefreshBottomParams(refreshButton);
        }
        refreshButton.setOnClickListener(retryClickListener == null ? new ErrorPageStyle(2) : retryClickListener);
        try {
            // Expects the button's parent to give it RelativeLayout params; any exception in this
            // block is only logged, and the button keeps its previous margin.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refreshButton.getLayoutParams();
            int bottomMargin;
            // getDimension yields pixels as a float, and the int cast drops the fraction.
            if (ScreenLayoutUtils.useFixedBottomMargin(context)) {
                bottomMargin =
                        (int) context.getResources().getDimension(R.dimen.magic_dimens_default_bottom_fixed);
            } else {
                bottomMargin = (int) context.getResources().getDimension(R.dimen.magic_dimens_element_vertical_xxlarge);
            }
            params.bottomMargin = bottomMargin;
            refreshButton.setLayoutParams(params);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("BadNetWorkLayout", "init network error", e);
        }
        if (ScreenLayoutUtils.useColumnLayout(context)) {
            HwColumnSystem columnSystem = new HwColumnSystem(context, 1);
            int width = columnSystem.getMinColumnWidth();
            ShareCloudTools.logInfo("BadNetWorkLayout", "width = " + width);
            // These are LinearLayout params, so they take effect only if bottomView's parent is a
            // LinearLayout; the width is fixed and the height wraps its content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            bottomView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onAttach(View view) {
        ShareCloudTools.logInfo("BadNetWorkLayout", "onAttach");
    }

    @Override
    public final void onDetach() {
        ShareCloudTools.logInfo("BadNetWorkLayout", "onDetach");
    }
}
