/*
 * Drives the home family-share card: while the activity is at least started, subscribeUi feeds
 * each familyShareState value to a UiStateCollector of kind 12 built over this holder.
 * sceneActions gives each of the six scenes a SceneAction made by scene(), which fills the summary
 * from a used-space byte count and sets the titles of the two entry rows.
 */
package com.hihonor.hncloud.home.adapter.holder

import android.text.format.Formatter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.databinding.ItemHomeFamilyShareBinding
import com.hihonor.hncloud.home.viewmodel.HomeFamilyShareViewModel
import com.hihonor.hncloud.ui.BaseViewHolder
import kotlinx.coroutines.launch
import unnamed.SceneAction
import unnamed.UiStateCollector

/** Home family-share card; UiStateCollector kind 12 picks the scene and runs its action. */
class HomeFamilyShareHolder(binding: ItemHomeFamilyShareBinding) :
    BaseViewHolder<ItemHomeFamilyShareBinding, HomeFamilyShareViewModel>(binding) {
    enum class FamilyShareScene {
        NOT_JOINED_SVIP, NOT_JOINED_NOT_SVIP, JOINED_SVIP_NO_SHARE, JOINED_NOT_SVIP_NO_SHARE,
        JOINED_SHARE_NOT_JOINED, JOINED_SHARE_JOINED
    }

    @JvmField
    var hasTracked = false

    /**
     * Covers all six scenes; each SVIP and NOT_SVIP pair differs only in the secondary title, and
     * only JOINED_SHARE_JOINED uses the summary text and the family space title.
     */
    @JvmField
    val sceneActions: Map<FamilyShareScene, SceneAction> = mapOf(
        FamilyShareScene.NOT_JOINED_SVIP to scene(R.string.main_family_share_not_joined, R.string.vip_family_join_us, R.string.vip_family_recommend_package),
        FamilyShareScene.NOT_JOINED_NOT_SVIP to scene(R.string.main_family_share_not_joined, R.string.vip_family_join_us, R.string.vip_family_update_title),
        FamilyShareScene.JOINED_SVIP_NO_SHARE to scene(R.string.main_family_share_not_enabled, R.string.vip_family_join_space_share, R.string.vip_family_recommend_package),
        FamilyShareScene.JOINED_NOT_SVIP_NO_SHARE to scene(R.string.main_family_share_not_enabled, R.string.vip_family_join_space_share, R.string.vip_family_update_title),
        FamilyShareScene.JOINED_SHARE_NOT_JOINED to scene(R.string.main_family_share_not_joined, R.string.vip_family_join_space_share, R.string.vip_family_recommend_package),
        FamilyShareScene.JOINED_SHARE_JOINED to scene(R.string.main_family_share_summary, R.string.hncloud_space_family, R.string.vip_family_recommend_package)
    )

    // The summary gets the used family space as a formatted size where its text takes one.
    private fun scene(summary: Int, primary: Int, secondary: Int) = SceneAction { spaceUsages ->
        binding.summary.text = context.getString(summary, Formatter.formatShortFileSize(context, spaceUsages))
        binding.primaryEntry.tvTitle.setText(primary)
        binding.secondaryEntry.tvTitle.setText(secondary)
    }

    override fun getViewModelClass(): Class<HomeFamilyShareViewModel> = HomeFamilyShareViewModel::class.java

    override fun subscribeUi() {
        // The flow is read once here, before launching, so the collection keeps that instance.
        val familyShareState = viewModel.familyShareState
        activity.lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again when it
            // returns; it follows the activity rather than this holder, and each subscribeUi call
            // launches its own collection.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                familyShareState.collect(UiStateCollector(this@HomeFamilyShareHolder, 12))
            }
        }
    }
}
