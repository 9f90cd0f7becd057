/*
 * View holder for the home account entry. subscribeUi collects the view model's account state into
 * a UiStateCollector, sends root-layout clicks through ClickDispatcher2, and reports the page to
 * PageTracker once per holder. buildTitleWithArrow is a separate helper that turns a title into
 * styled text ending in an arrow icon.
 */
package com.hihonor.hncloud.home.adapter.holder

import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.databinding.ItemHomeAccountBinding
import com.hihonor.hncloud.home.viewmodel.HomeAccountViewModel
import com.hihonor.hncloud.ui.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import unnamed.ClickDispatcher2
import unnamed.PageTracker
import unnamed.UiStateCollector

@NBSInstrumented
class HomeAccountItemHolder(
    binding: ItemHomeAccountBinding
) : BaseViewHolder<ItemHomeAccountBinding, HomeAccountViewModel>(binding) {

    companion object {
        private const val DEFAULT_CODE = 0
    }

    /**
     * Guards trackPage for each holder instance, so repeated subscribeUi calls report the page
     * only once.
     */
    private var hasTrackedPage = false

    override fun getViewModelClass(): Class<HomeAccountViewModel> = HomeAccountViewModel::class.java

    override fun subscribeUi() {
        val accountState = viewModel.accountStateFlow
        val activity = activity
        // repeatOnLifecycle runs the collecting block while the activity is at least STARTED,
        // cancels it when the activity stops, and runs it again on the next start.
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                accountState.collect(UiStateCollector(this@HomeAccountItemHolder, 10))
            }
        }

        binding.rootLayout.setOnClickListener(ClickDispatcher2(this, 20))

        if (!hasTrackedPage) {
            hasTrackedPage = true
            PageTracker.trackPage("AccountPage", null)
        }
    }

    /**
     * 构建带右箭头的标题
     * @param title 标题文本
     * @param showArrow 是否显示右箭头
     * @return SpannableString
     */
    fun buildTitleWithArrow(title: String, showArrow: Boolean): SpannableString {
        if (!showArrow) return SpannableString(title)

        // The appended space is the character the ImageSpan below covers (length - 1 to length),
        // so the arrow is drawn right after the visible title.
        val spannable = SpannableString("$title ")
        val drawable = AppCompatResources.getDrawable(context, R.drawable.hwlistpattern_arrow_right)
        if (drawable != null) {
            // The bounds move the icon right and down by twice frame_size_sp and give it a cs_6_sp
            // by cs_12_sp box, all in pixels from getDimensionPixelSize.
            val offsetLeft = context.resources.getDimensionPixelSize(R.dimen.frame_size_sp) * 2
            val offsetTop = context.resources.getDimensionPixelSize(R.dimen.frame_size_sp) * 2

            drawable.setBounds(
                offsetLeft,
                offsetTop,
                offsetLeft + context.resources.getDimensionPixelSize(R.dimen.cs_6_sp),
                offsetTop + context.resources.getDimensionPixelSize(R.dimen.cs_12_sp)
            )

            val span = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
            spannable.setSpan(
                span,
                spannable.length - 1,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }

        SpannableString(title)
        // When the drawable cannot be loaded, the result is the title plus the trailing space,
        // with no span.
        return spannable
    }
}
