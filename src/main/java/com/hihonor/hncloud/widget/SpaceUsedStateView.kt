/*
 * A ConstraintLayout card that shows a title, a summary, an action button and an optional guide
 * tip. The init block inflates the card layout, adds it as the only child and binds its required
 * views by id. It fails construction if any of those views is missing. The setters then write
 * straight through that binding.
 */
package com.hihonor.hncloud.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.databinding.LayoutSpaceCardStateBinding
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SpaceUsedStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    companion object {
        // 占位符
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    val binding: LayoutSpaceCardStateBinding
    fun setBtnText(text: String) {
        binding.btnAction.text = text
    }

    /**
     * 设置引导文案
     * @param tips String
     */
    fun setGuideTip(tips: String) {
        // An empty tip hides the view with GONE, so it takes no space, and clears any old text.
        if (tips.isEmpty()) {
            binding.vipGuideTip.text = null
            binding.vipGuideTip.visibility = View.GONE
            return
        }
        // Visibility is restored here because an earlier empty tip may have left the view GONE.
        binding.vipGuideTip.visibility = View.VISIBLE
        binding.vipGuideTip.text = tips
    }

    fun setSummary(summary: String) {
        binding.tvSummary.text = summary
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    init {
        // The layout is inflated without attaching and then added with addView, so it sits one
        // level below this view. Its root must be a ConstraintLayout, or the cast in the binding
        // constructor throws.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_space_card_state, this, false)
        addView(view)
        // 逐个查找布局中的必需控件，缺失时抛出异常
        binding = run {
            // id always holds the id being looked up, so after a failed lookup it still names the
            // missing view. For example, if tv_title is absent, id is R.id.tv_title when the
            // message is built below.
            var id = R.id.btn_action
            val btnAction = ViewBindings.findChildViewById<HwButton>(view, id)
            if (btnAction != null) {
                id = R.id.btn_action_fl
                // btn_action_fl only has to exist; it is not kept in the binding.
                if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
                    id = R.id.tv_summary
                    val tvSummary = ViewBindings.findChildViewById<HwTextView>(view, id)
                    if (tvSummary != null) {
                        id = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<HwTextView>(view, id)
                        if (tvTitle != null) {
                            id = R.id.vip_guide_tip
                            val vipGuideTip = ViewBindings.findChildViewById<HwTextView>(view, id)
                            if (vipGuideTip != null) {
                                return@run LayoutSpaceCardStateBinding(
                                    view as ConstraintLayout,
                                    btnAction,
                                    tvSummary,
                                    tvTitle,
                                    vipGuideTip
                                )
                            }
                        }
                    }
                }
            }
            // This is reached only when one of the nested lookups returned null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
