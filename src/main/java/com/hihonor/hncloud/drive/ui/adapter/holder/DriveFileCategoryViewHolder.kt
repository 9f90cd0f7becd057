/*
 * Shows the drive home category row: a RecyclerView of the view model's category items plus a
 * status overlay (loading, empty, error, network) chosen by the entity's uiStatus. refreshLayout
 * chooses between a horizontal list and a 7-column grid, and sets the wide-screen heights, from
 * ScreenLayoutUtils checks. It keeps its last choices in linearLayoutMode and wideScreenMode so
 * that only real changes touch the layout. It runs at init, on each attach and, through accept, on
 * every configuration change while attached. bind stores uiStatus because both bind and
 * refreshLayout derive the root height from it together with wideScreenMode.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import android.content.res.Configuration
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ItemDriveFileCategoryBinding
import com.hihonor.hncloud.drive.databinding.ItemDriveHomeFileCategoryBinding
import com.hihonor.hncloud.drive.ui.adapter.DriveFileCategoryAdapter
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveHomeViewModel
import com.hihonor.hncloud.drive.ui.widget.image.HorizontalSpacingItemDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.CallbackWrapper
import unnamed.CenteredImageSpan
import unnamed.CommonUtils2
import unnamed.CommonUtils4
import unnamed.ScreenLayoutUtils
import unnamed.DriveConfigConverter
import unnamed.DriveFileCategoryClickListener
import unnamed.PageTracker
import unnamed.PaymentUtils
import unnamed.ShareCloudTools
import unnamed.UiStateCollector
import unnamed.FileTypeRegistry

/**
 * Implements Consumer<Configuration> so the holder itself can be registered with the activity as a
 * configuration listener during attachment.
 */
class DriveFileCategoryViewHolder(val binding2: ItemDriveHomeFileCategoryBinding) :
    CloudDriveFileBaseViewHolder<ItemDriveHomeFileCategoryBinding, DriveHomeViewModel>(binding2),
    Consumer<Configuration> {
    /**
     * Null means not yet decided, so the first refreshLayout always differs from the computed
     * Boolean and applies the layout once.
     */
    private var wideScreenMode: Boolean? = null
    private var linearLayoutMode: Boolean? = null
    /**
     * Last uiStatus passed to bind, read by refreshLayout; it stays null until the first bind.
     */
    private var uiStatus: Int? = null
    /**
     * Built over the same categoryItems list that the scroll tracker and measureCategoryHeight
     * index by position.
     */
    val categoryAdapter = DriveFileCategoryAdapter(viewModel.categoryItems)

    override fun getViewModelClass(): Class<DriveHomeViewModel> {
        return DriveHomeViewModel::class.java
    }

    /**
     * No-op: this row is fully driven by bind.
     */
    override fun updateName(entity: CloudDriveFileUIEntity) {
    }

    /**
     * Shows at most one of the four status views: 0 loading, 2 empty, 3 error, 4 network.
     * layoutStatus is hidden only for 1, so a null or unknown status hides all four but still
     * shows the empty status container. Example: uiStatus 3 shows the error layout, keeps
     * layoutStatus visible and makes the root MATCH_PARENT unless wide screen.
     */
    override fun bind(entity: CloudDriveFileUIEntity, isStatusInvalid: Boolean) {
        DriveConfigConverter.logWarn(
            "DriveFileCategoryViewHolder",
            "bind uiStatus: ${entity.uiStatus}",
        )
        with(binding2) {
            loadingLayout.container.setVisibility(
                if (null != entity.uiStatus &&
                    0 == entity.uiStatus
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                },
            )
            emptyLayout.container.setVisibility(
                if (null != entity.uiStatus &&
                    2 == entity.uiStatus
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                },
            )
            errorLayout.errorLayout.setVisibility(
                if (null != entity.uiStatus &&
                    3 == entity.uiStatus
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                },
            )
            networkLayout.networkButton.setVisibility(
                if (null != entity.uiStatus &&
                    4 == entity.uiStatus
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                },
            )
            layoutStatus.setVisibility(
                if (null != entity.uiStatus &&
                    1 == entity.uiStatus
                ) {
                    View.GONE
                } else {
                    View.VISIBLE
                },
            )
        }
        // Kept so a later refreshLayout from a configuration change computes the root height with
        // the current status.
        this.uiStatus = entity.uiStatus
        // 为了不干预UI状态通过判断uiStatus设置布局高度
        binding2.root.updateLayoutParams {
            // Example: uiStatus 2 on a narrow screen gives MATCH_PARENT, so the empty state fills
            // the page; status 1 or wide screen shrinks to content.
            height =
                if (entity.uiStatus == 1 || wideScreenMode == true) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
        }
    }

    override fun updateDetails(entity: CloudDriveFileUIEntity) {
    }

    override fun updateCheckState(entity: CloudDriveFileUIEntity, check: Boolean) {
    }

    override fun updateView(entity: CloudDriveFileUIEntity, recyclerViewHasCall: Boolean) {
    }

    init {
        // Runs before the adapter is set, so the first layout manager and the adapter's
        // compactWidth are already in place when the list gets its adapter.
        refreshLayout()
        // The dimension is negated, so setting it as padding pulls the content outward by that
        // amount on both sides.
        val margin =
            -context.resources.getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle_2)
        binding2.root.setPadding(margin, 0, margin, 0)
        binding2.rvCategory.apply {
            // 指定分类列表adapter
            categoryAdapter.setOnItemClick(CallbackWrapper(5, this@DriveFileCategoryViewHolder, this))
            adapter = categoryAdapter
            // 分类埋点逻辑
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val firstPos =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val lastPos =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Visits every category currently on screen after each scroll step, not only
                    // the newly revealed ones.
                    for (index in firstPos..lastPos) {
                        val categoryId = viewModel.categoryItems[index].categoryId
                        viewModel.run {
                            // pendingItems holds already reported ids, so each category is tracked
                            // at most once while it stays in that view-model set.
                            if (!pendingItems.contains(categoryId)) {
                                val params = mutableMapOf<String, Any>()
                                params["fileCategory"] = FileTypeRegistry.categoryName(categoryId)
                                PageTracker.track(
                                    "DriveFileCategoryModule",
                                    params,
                                )
                                pendingItems.add(categoryId)
                            }
                        }
                    }
                }
            })
            // Adds a fixed horizontal gap between category items.
            addItemDecoration(HorizontalSpacingItemDecoration(context.resources.getDimensionPixelSize(R.dimen.cs_8_dp)))
            updateLayoutParams {
                // Sets the list height to the tallest label measured in a sample item; this runs
                // after refreshLayout and replaces the height it set.
                height = measureCategoryHeight()
            }
        }
        // Captured as locals so the attach listener keeps using this activity and view model.
        val lifecycleOwner = activity
        val viewModel = viewModel
        val state = Lifecycle.State.STARTED
        // While the holder is attached, accept reruns refreshLayout on every configuration change.
        binding2.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Holds the current flow collection so detach can cancel it; each attach starts a new
            // one.
            private var job: Job? = null

            override fun onViewAttachedToWindow(v: View) {
                viewModel.selectModeFlow.run {
                    job = lifecycleOwner.lifecycleScope.launch {
                        // Collection pauses when the activity drops below STARTED and restarts
                        // from the flow when it is started again.
                        lifecycleOwner.repeatOnLifecycle(state) {
                            collect(UiStateCollector(this@DriveFileCategoryViewHolder, 3))
                        }
                    }
                }
                lifecycleOwner.addOnConfigurationChangedListener(this@DriveFileCategoryViewHolder)
                // Catches any configuration change that happened while detached, since the
                // listener is removed then.
                refreshLayout()
            }

            override fun onViewDetachedFromWindow(v: View) {
                job?.cancel()
                job = null
                // Pairs with the registration on attach, so a holder off the window gets no
                // configuration callbacks.
                lifecycleOwner.removeOnConfigurationChangedListener(this@DriveFileCategoryViewHolder)
            }
        })
        binding2.emptyLayout.tip.setVisibility(View.VISIBLE)
        // 14sp converted to pixels is used as both icon bounds, so the inline icon matches the tip
        // text size.
        val textSize = PaymentUtils.spToPx(context, 14f)
        val formatString: String =
            context.getString(R.string.drive_home_no_file_tip, "sub_tip")
        // 将提示语中的 sub_tip 标记替换为图标
        val builder: SpannableStringBuilder
        if (!TextUtils.isEmpty(formatString) && !TextUtils.isEmpty("sub_tip")) {
            if (!formatString.contains("sub_tip")) {
                CommonUtils4.printLog(
                    "SpanStringClickUtil",
                    "handleNormalTips: formatString does not contain tag sub_tip",
                )
                builder = SpannableStringBuilder(formatString)
            } else {
                val drawable = AppCompatResources.getDrawable(context, R.drawable.drawable_add_tip)
                drawable!!.setBounds(0, 0, textSize, textSize)
                builder = SpannableStringBuilder(formatString)
                // Only the first occurrence of the tag is replaced. If the tag starts at index 10,
                // the icon covers indices 10 to 17, exactly the seven tag characters.
                val indexOf = formatString.indexOf("sub_tip")
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the icon span.
                builder.setSpan(
                    CenteredImageSpan(drawable, 1),
                    indexOf,
                    "sub_tip".length + indexOf,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        } else {
            builder = SpannableStringBuilder()
        }
        binding2.emptyLayout.tip.setText(builder)
        // The two buttons share one listener type and differ only by the index 0 or 1.
        binding2.errorLayout.networkButton.setOnClickListener(
            DriveFileCategoryClickListener(this, 0),
        )
        binding2.networkLayout.networkButton.setOnClickListener(
            DriveFileCategoryClickListener(this, 1),
        )
    }

    override fun accept(value: Configuration) {
        refreshLayout()
    }

    /**
     * Inflates a detached item, gives it the first category's top icon and measures each non-empty
     * label with no size limit, returning the largest height. Example: heights 96, 120 and 108
     * return 120; if every label is empty the result is 0.
     */
    private fun measureCategoryHeight(): Int {
        var maxHeight = 0
        val itemBinding = ItemDriveFileCategoryBinding.inflate(LayoutInflater.from(context), null)
        val root = itemBinding.root
        val tvItem = itemBinding.tvItem
        tvItem.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(context, viewModel.categoryItems[0].iconRes),
            null,
            null,
        )
        for (tag in viewModel.categoryItems) {
            val text = CommonUtils2.getStringById(context, tag.nameRes)
            if (TextUtils.isEmpty(text)) {
                continue
            }
            tvItem.text = text
            // UNSPECIFIED in both directions lets the item take its natural size with no parent
            // constraint.
            root.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            maxHeight = Math.max(maxHeight, root.measuredHeight)
        }
        return maxHeight
    }

    /**
     * Recomputes both layout decisions from the current screen state and applies each one only if
     * it changed since the last call.
     */
    private fun refreshLayout() {
        // The horizontal list is used only when isMagicUIOr70 holds and both isWideScreen and isFreeform are
        // false. Otherwise a 7-column grid with wrap-content height is used.
        val linearLayout =
            ScreenLayoutUtils.isMagicUIOr70() && !ScreenLayoutUtils.isWideScreen(context) && !ScreenLayoutUtils.isFreeform(
                context,
            )
        // Skipped when unchanged, so repeated calls with the same result do not replace the layout
        // manager or remeasure.
        if (linearLayoutMode != linearLayout) {
            linearLayoutMode = linearLayout
            // The adapter is told to use compact item width exactly when the horizontal list is
            // active.
            categoryAdapter.compactWidth = linearLayout
            if (linearLayout) {
                binding2.rvCategory.apply {
                    updateLayoutParams {
                        height = measureCategoryHeight()
                    }
                    layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                }
            } else {
                binding2.rvCategory.apply {
                    updateLayoutParams {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    // The grid shows seven categories per row and lets the list wrap its content.
                    layoutManager = GridLayoutManager(binding.root.context, 7)
                }
            }
        }
        // Wide screen requires isWideScreen while linear mode requires it false, so the two modes are
        // never both true.
        val wideScreen =
            ScreenLayoutUtils.isMagicUIOr70() && ScreenLayoutUtils.isWideScreen(context) && !ScreenLayoutUtils.isFreeform(
                context,
            )
        if (wideScreenMode != wideScreen) {
            wideScreenMode = wideScreen
            // 为了不干预UI状态通过判断uiStatus设置布局高度
            binding2.root.updateLayoutParams {
                height =
                    if (uiStatus == 1 || wideScreen) {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    }
            }
            // 宽屏时状态布局使用固定高度，否则匹配父容器
            binding2.layoutStatus.updateLayoutParams {
                height =
                    if (wideScreenMode == true) context.resources.getDimensionPixelSize(R.dimen.cs_280_dp) else ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
