/*
 * Shows a membership privileges screen with two lists: per-item descriptions for the displayed
 * level, and a grid comparing privilege limits across levels. initView reads the privilege list,
 * the displayed level and the current level from the launching intent. It then builds description
 * rows through fillPrivilegeDescriptions and a flat cell list through buildComparisonItems. That
 * second call also sets highlightIndex, so it must run before the item decoration and the
 * comparison adapter read that field. onDestroy tags the intent with a locale-change action, which
 * initData checks before asking the view model for default upgrade data.
 */
package com.hihonor.hncloud.vippay.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.base.bean.PrivilegeDetail
import com.hihonor.hncloud.base.bean.Privileges
import com.hihonor.hncloud.blur.BaseBlurActivity
import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.adapter.PrivilegeComparisonAdapter
import com.hihonor.hncloud.vippay.adapter.PrivilegesDetailsAdapter
import com.hihonor.hncloud.vippay.data.convert.MembershipManager
import com.hihonor.hncloud.vippay.databinding.VipActivityEquityDetailsBinding
import com.hihonor.hncloud.vippay.ui.decoration.PrivilegesItemDecoration
import com.hihonor.hncloud.vippay.vm.UpgradeViewModel
import com.hihonor.hncloud.vippay.widget.NonScrollRecycleView
import com.hihonor.secure.android.common.intent.SafeIntent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.util.ArrayList
import java.util.Locale
import java.util.stream.Collectors
import unnamed.CallbackDispatcher
import unnamed.CommonUtils3
import unnamed.ObserverAdapter
import unnamed.LogUtil2.logErrorWithThrowable

/**
 * 会员权益详情-专属会员权益比较
 */
@NBSInstrumented
class PrivilegesDetailsActivity : BaseBlurActivity<VipActivityEquityDetailsBinding, UpgradeViewModel>() {
    /** 当前会员等级的所有权益描述 */
    private var privilegesList: MutableList<PrivilegeDetail?>? = null

    /** 当前会员等级 */
    private var privilegeLevel = -1

    /** 当前等级在权益对比中的位置 */
    private var highlightIndex = -1

    /**
     * Level passed to both adapters and to the decoration. It is read from the intent and falls
     * back to privilegeLevel when that extra is absent.
     */
    private var currentPrivilegeLevel = -1

    private lateinit var equityDetailsRecycler: RecyclerView

    private lateinit var equityComparisonRecycler: NonScrollRecycleView

    private lateinit var detailTitleView: TextView

    private lateinit var equityDetailsAdapter: PrivilegesDetailsAdapter

    private lateinit var comparisonAdapter: PrivilegeComparisonAdapter

    override fun getViewModelClass(): Class<UpgradeViewModel> {
        return UpgradeViewModel::class.java
    }

    override fun getBlurView(): View {
        return binding.hwscrollview
    }

    override fun getTitleText(): String {
        return getString(R.string.privileges_details_vip)
    }

    override fun initViewBinding(): VipActivityEquityDetailsBinding {
        return VipActivityEquityDetailsBinding.inflate(layoutInflater)
    }

    override fun isUseBlurView(): Boolean {
        return true
    }

    override fun initData() {
        // onDestroy sets this action only when the configuration locale differs from the default.
        // Default upgrade data are fetched only in that case.
        if (ACTION_MODIFY_LOCAL == SafeIntent(intent).action) {
            viewModel.fetchDefaultUpgradeData()
        }
    }

    override fun initView() {
        super.initView()
        equityDetailsRecycler = findViewById(R.id.member_equity_details_rl)
        equityComparisonRecycler = findViewById(R.id.equity_compare_rv)
        val detailsTitleRoot = findViewById<View>(R.id.privilege_detail_title)
        // Colour 0 is fully transparent, so the subheader does not cover the blurred background.
        detailsTitleRoot.setBackgroundColor(0)
        detailTitleView = detailsTitleRoot.findViewById(R.id.hwsubheader_title_left)
        val comparisonTitleRoot = findViewById<View>(R.id.privilege_comparison_title)
        comparisonTitleRoot.setBackgroundColor(0)
        val comparisonTitleView = comparisonTitleRoot.findViewById<TextView>(R.id.hwsubheader_title_left)
        // 权益对比：标题（描述-对比）
        comparisonTitleView.setText(R.string.privileges_compare)
        detailTitleView.setText(R.string.privileges_description)
        val intent = SafeIntent(intent)
        // All three extras must be present. Otherwise an error is logged, the fields keep their
        // defaults, and privilegesList stays null unless it was set earlier, so the null check
        // below skips building both lists.
        if (intent.hasExtra("key_privileges_list") &&
            intent.hasExtra("key_privileges_level") &&
            intent.hasExtra("key_privileges_current_level")
        ) {
            // Empties any list held from an earlier call before the intent's list replaces it.
            if (privilegesList != null) {
                privilegesList!!.clear()
            }
            privilegesList = intent.getSerializableExtra(
                "key_privileges_list",
                ArrayList::class.java
            ) as MutableList<PrivilegeDetail?>?
            privilegeLevel =
                intent.getIntExtra("key_privileges_level", privilegeLevel)
            // The level read just above serves as the default, so a missing current level matches
            // the displayed one.
            currentPrivilegeLevel = intent.getIntExtra(
                "key_privileges_current_level",
                privilegeLevel
            )
        } else {
            logErrorWithThrowable("PrivilegesDetailsActivity", "intent parameter illegal ", null)
        }
        if (privilegesList == null) {
            return
        }
        // 获取权益描述内容
        val levelDescriptions = fillPrivilegeDescriptions(privilegesList!!)
        // 填充权益描述内容
        equityDetailsAdapter =
            PrivilegesDetailsAdapter(
                this,
                levelDescriptions,
                currentPrivilegeLevel
            )
        equityDetailsRecycler.setLayoutManager(LinearLayoutManager(this))
        equityDetailsRecycler.setAdapter(equityDetailsAdapter)
        // Counts distinct level names among non-null entries, leaving out guardian and AIGC
        // entries. For example, names A, A, B and C give 3, so totalLevelSize is 4: one extra
        // column for the privilege titles.
        val excludeBaseLevel = privilegesList!!.stream().filter { detail: PrivilegeDetail? ->
            detail != null &&
                detail.level != Privileges.TYPE_GUARDIAN_EQUITY &&
                detail.level != Privileges.TYPE_AIGC_EQUITY
        }.map { obj: PrivilegeDetail? -> obj!!.getLevelName() }.distinct().count()
            .toInt()
        // 总共有几个等级
        val totalLevelSize = excludeBaseLevel + 1
        // The grid span equals totalLevelSize, so the flat list from buildComparisonItems wraps
        // into rows of exactly that width.
        equityComparisonRecycler.setLayoutManager(
            GridLayoutManager(mContext, totalLevelSize, RecyclerView.VERTICAL, false)
        )
        val comparisonList =
            buildComparisonItems(
                privilegesList!!
            )
        // highlightIndex has already been set by buildComparisonItems at this point.
        equityComparisonRecycler.addItemDecoration(
            PrivilegesItemDecoration(
                highlightIndex,
                comparisonList.size,
                currentPrivilegeLevel,
                mContext
            )
        )
        comparisonAdapter =
            PrivilegeComparisonAdapter(
                mContext,
                comparisonList,
                totalLevelSize,
                highlightIndex,
                currentPrivilegeLevel
            )
        equityComparisonRecycler.setAdapter(comparisonAdapter)
    }

    override fun initViewModel() {
        super.initViewModel()
        // Upgrade data posted by the view model, including the fetch started in initData, reach
        // this activity through ObserverAdapter and CallbackDispatcher.
        viewModel.upgradeBeanLiveData.observe(
            this,
            ObserverAdapter(
                14,
                CallbackDispatcher(
                    this,
                    22
                )
            )
        )
    }

    private fun fillPrivilegeDescriptions(
        privilegeDetails: MutableList<PrivilegeDetail?>
    ): List<PrivilegeDetail> {
        // Entries for privilegeLevel come from MembershipManager. Level-10 entries only serve as a
        // source of descriptions looked up by title.
        val valueList = MembershipManager.getPrivilegesData(privilegeLevel, privilegeDetails)
        val projectPrivileges = privilegeDetails
            .filter { detailsBean: PrivilegeDetail? ->
                detailsBean!!.level == 10
            }
        // With duplicate titles, associateBy keeps the description of the last level-10 entry.
        val descriptionsMap = projectPrivileges
            .associateBy(
                { detailsBean -> detailsBean!!.title },
                { detailsBean -> detailsBean!!.desc }
            )
        for (valueBean in valueList!!) {
            // Only entries without a description are filled in. A title with no level
            // 10 match gets null.
            if (valueBean!!.desc.isNullOrEmpty()) {
                valueBean.desc = descriptionsMap[valueBean.title]
            }
        }
        return valueList
    }

    /**
     * Returns the grid cells row by row. Given entries (t1,A,l1), (t1,B,l2), (t2,A,l3), (t2,B,l4)
     * and span 3, the result is [label, A, B, t1, l1, l2, t2, l3, l4]. That gives the rows [label,
     * A, B], [t1, l1, l2] and [t2, l3, l4].
     */
    private fun buildComparisonItems(list: MutableList<PrivilegeDetail?>): MutableList<String> {
        // Sorting by title makes entries that share a title adjacent. Stream sorting of an ordered
        // list is stable, so level order within a title follows the input.
        val sortedList = list.stream()
            .filter { valueBean ->
                valueBean!!.level != Privileges.TYPE_GUARDIAN_EQUITY &&
                    valueBean.level != Privileges.TYPE_AIGC_EQUITY
            }
            .sorted { first, second -> compareValues(first!!.title, second!!.title) }
            .collect(Collectors.toList())
        // 从第三列开始才有值
        highlightIndex = sortedList!!.indexOfFirst { detailsBean ->
            detailsBean!!.level == privilegeLevel
        } + 2
        // highlightIndex above is the first sorted index whose level equals privilegeLevel, plus
        // 2. With no match, indexOfFirst gives -1 and the result is 1. The header row that follows
        // holds the distinct level names in sorted order.
        val result = sortedList.stream()
            .map<String> { valueBean -> valueBean!!.getLevelName() }
            .distinct()
            .collect(Collectors.toList())
        // The label cell sits above the title column and completes the header row.
        result.add(0, getString(R.string.vip_privileges))
        // 添加首个权益标题
        var level = sortedList[0]!!.title
        // The first title opens the first data row. level tracks the title most recently emitted.
        result.add(sortedList[0]!!.title)
        // 添加项目rowbean
        for (detailsBean in sortedList) {
            // A title cell is added only when the title changes, which relies on the sort above.
            if (level != detailsBean!!.title) {
                level = detailsBean.title
                result.add(detailsBean.title)
            }
            // Each entry adds its limit as one cell, under its level column.
            result.add(detailsBean.limit)
        }
        return result
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touch events are reported to the gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Instrumentation calls bracket each lifecycle callback so its duration can be measured.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Records an exposure of this page under its class name.
        CommonUtils3.trackPageExposure("PrivilegesDetailsActivity")
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onDestroy() {
        // Only the first configured locale is compared with the JVM default.
        if (resources.getConfiguration()
                .getLocales()[0] != Locale.getDefault()
        ) {
            getIntent().setAction(ACTION_MODIFY_LOCAL)
        }
        super.onDestroy()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // The key code is reported before the key event is handled normally.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val ZERO = 0

        /**
         * Intent action that carries a locale change from onDestroy to initData.
         */
        private const val ACTION_MODIFY_LOCAL = "modifyLocal"
    }
}
