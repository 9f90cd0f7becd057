/*
 * Shows the net disc entry on the drive item layout and adds a group title above it, which the
 * view model's visibleData shows or hides. onBindData reports an exposure event carrying the title
 * text. subscribeUi fills the row, creates the group title and starts observing.
 */
package com.hihonor.hncloud.home.adapter.holder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.databinding.ItemHomeDriveBinding
import com.hihonor.hncloud.home.viewmodel.HomeDriveViewModel
import com.hihonor.hncloud.ui.BaseViewHolder
import unnamed.CommonUtils3
import java.util.LinkedHashMap

class HomeDriveItemHolder(binding: ItemHomeDriveBinding) :
    BaseViewHolder<ItemHomeDriveBinding, HomeDriveViewModel>(binding) {
    /**
     * Built on first access and added at index 0 of rootLayout so it sits above the row; because
     * the value is lazy, a second subscribeUi does not add another title.
     */
    private val groupTitleLazy = lazy {
        val groupTitle = TextView(this.binding.rootLayout.context)
        this.binding.rootLayout.addView(groupTitle, 0)
        groupTitle
    }

    override fun getViewModelClass(): Class<HomeDriveViewModel> = HomeDriveViewModel::class.java

    public override fun onBindData() {
        val map = LinkedHashMap<String?, String?>()
        // Reads the title as currently shown, so the reported name is the net disc name only if
        // subscribeUi has already set it.
        map["netDiskName"] = binding.contentLayout.title.text.toString()
        CommonUtils3.trackPageWithParams(
            "HnCloudMainActivity",
            "880713030005",
            "NetDisk_Exposure",
            map
        )
    }

    override fun subscribeUi() {
        val itemHomeDriveBinding = binding
        itemHomeDriveBinding.subheader.setBackgroundColor(Color.TRANSPARENT)
        val groupTitle = groupTitleLazy.value
        groupTitle.text = itemHomeDriveBinding.rootLayout.context.getString(R.string.net_disc_group)
        itemHomeDriveBinding.contentLayout.icon.setImageResource(R.mipmap.ic_baidu)
        itemHomeDriveBinding.contentLayout.title.text = context.getString(R.string.baidu_net_disc)
        itemHomeDriveBinding.contentLayout.summary.visibility = View.VISIBLE
        itemHomeDriveBinding.contentLayout.summary.text = context.getString(R.string.baidu_net_disc_desc)
        itemHomeDriveBinding.rootLayout.setOnClickListener { }
        // Any value other than true, including null, hides the group title.
        viewModel.visibleData.observe(activity) { isVisible: Boolean? ->
            groupTitleLazy.value.visibility = if (isVisible == true) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val DRIVE_ITEM_TYPE: Int = 0
    }
}
