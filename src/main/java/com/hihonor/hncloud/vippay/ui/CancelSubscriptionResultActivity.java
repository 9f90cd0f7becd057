/*
 * Result screen for a cancelled subscription, built on a blur-capable base activity that blurs the
 * scroll view from the binding. initViewBinding inflates the layout and checks that five required
 * views exist before it builds the binding. initView then looks up the close button, result icon
 * and button container, and wires the close click. onConfigurationChanged recomputes the icon's
 * top margin and the button container's padding, based on whether ScreenLayoutUtils calls for a
 * fixed bottom margin. The lifecycle and input overrides wrap each super call in instrumentation
 * hooks.
 */
package com.hihonor.hncloud.vippay.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.AndroidViewModel;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.databinding.VipActivityCancelSubscriptionResultBinding;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ClickDispatcher2;
import unnamed.ScreenLayoutUtils;

/**
 * description 取消订阅结果页
 */
@NBSInstrumented
public class CancelSubscriptionResultActivity extends BaseBlurActivity<VipActivityCancelSubscriptionResultBinding,
        AndroidViewModel> {
    /**
     * Zero value used for the left and right padding of closeButtonLayout in
     * onConfigurationChanged.
     */
    public static final int DEFAULT_INDEX = 0;
    // 关闭按钮
    public TextView closeButton;
    // 结果图标
    public ImageView resultImage;
    // 关闭按钮的父布局
    public LinearLayout closeButtonLayout;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The event goes to the instrumentation first; the result of normal dispatch is returned
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final View getBlurView() {
        // Depends on binding already holding the scroll view, so the binding must exist before the
        // base class asks for this.
        return binding.hwscrollview;
    }

    @Override
    public final Class<AndroidViewModel> getViewModelClass() {
        // No dedicated view model; the plain AndroidViewModel type satisfies the base class.
        return AndroidViewModel.class;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void initView() {
        super.initView();
        closeButton = findViewById(R.id.close_btn);
        resultImage = findViewById(R.id.image_iv);
        closeButtonLayout = findViewById(R.id.close_btn_layout);
        // 关闭按钮点击事件
        closeButton.setOnClickListener(new ClickDispatcher2(this, 11));
    }

    @Override
    public final VipActivityCancelSubscriptionResultBinding initViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.vip_activity_cancel_subscription_result, null, false);
        // id always holds the last view looked up, so a failed check throws with that view's name.
        // For example, if the scroll view is absent, the message ends with the hwscrollview
        // resource name.
        int id = R.id.close_btn;
        HwButton closeBtn = ViewBindings.findChildViewById(view, id);
        if (closeBtn != null) {
            id = R.id.close_btn_layout;
            HwColumnLinearLayout closeBtnLayout = ViewBindings.findChildViewById(view, id);
            if (closeBtnLayout != null) {
                id = R.id.hwscrollview;
                HwScrollView hwscrollview = ViewBindings.findChildViewById(view, id);
                if (hwscrollview != null) {
                    id = R.id.image_iv;
                    HwImageView imageIv = ViewBindings.findChildViewById(view, id);
                    if (imageIv != null) {
                        id = R.id.title_tv;
                        HwTextView titleTv = ViewBindings.findChildViewById(view, id);
                        if (titleTv != null) {
                            // Only the root and the scroll view go into the binding; the other
                            // three lookups serve only as existence checks.
                            return new VipActivityCancelSubscriptionResultBinding((ConstraintLayout) view, hwscrollview);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The cast requires image_iv to sit in a ConstraintLayout; any other parent would throw
        // ClassCastException here.
        ConstraintLayout.LayoutParams linearLayoutParams = (ConstraintLayout.LayoutParams) resultImage.getLayoutParams();
        if (ScreenLayoutUtils.useFixedBottomMargin(this)) {
            // getDimension returns pixels as a float and the cast truncates it, so for example
            // 263.9 becomes 263.
            linearLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.magic_dimens_element_vertical_middle_2);
        } else {
            linearLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.cs_96_dp);
        }
        resultImage.setLayoutParams(linearLayoutParams);
        int top = (int) getResources().getDimension(R.dimen.magic_dimens_element_vertical_large);
        // The bottom padding follows the same fixed-bottom-margin test as the icon margin, so both
        // switch together on each configuration change.
        int bottom = ScreenLayoutUtils.useFixedBottomMargin(this) ?
                (int) getResources().getDimension(R.dimen.magic_dimens_default_bottom_fixed) :
                (int) getResources().getDimension(R.dimen.magic_dimens_element_vertical_xxlarge);
        int left = DEFAULT_INDEX;
        int right = DEFAULT_INDEX;
        // This replaces all four padding values at once, so any horizontal padding from the layout
        // is cleared to zero.
        closeButtonLayout.setPadding(left, top, right, bottom);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        // Stop has a single instrumentation call before super rather than a begin and end pair.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
