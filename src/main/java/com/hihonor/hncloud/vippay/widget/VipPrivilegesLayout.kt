/*
 * A frame holding a grid of membership privileges. setupAdapter must run before bindPrivileges,
 * because until then the adapter is null and binding only changes the layout manager.
 * bindPrivileges stores the level data and the total list, sizes the grid, and wires item taps to
 * showPrivilegeDetail. That method logs a statistics event and opens the detail page with the full
 * list.
 */
package com.hihonor.hncloud.vippay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.adapter.PrivilegesAdapter
import com.hihonor.hncloud.base.bean.PrivilegeDetail as PrivilegesBean
import com.hihonor.hncloud.vippay.data.bean.membership.UILevelBean
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.util.LinkedHashMap

import unnamed.CloudStatistics
import unnamed.NavigationActions
import unnamed.ShareCloudTools

/**
 * 会员权益列表布局
 */
@NBSInstrumented
class VipPrivilegesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setupAdapter runs; every later use goes through a safe call.
     */
    private var adapter : PrivilegesAdapter? = null
    /**
     * Filled by bindPrivileges; taps use the captured listTotal and levelBean rather than these
     * fields.
     */
    var totalList: List<PrivilegesBean>? = null
    var level: Int? = null
    var currentMemberLevel: Int? = null
    companion object {
        const val DEFAULT_ZERO = 0
    }

    private val mRecycleView: RecyclerView by lazy { findViewById(R.id.rv_card) }

    private val mCheckView: View by lazy { findViewById(R.id.ll_check_more_privileges) }

    init {
        inflate(context, R.layout.vip_privileges_layout, this)
        mCheckView.setOnClickListener {
        }
    }

    fun setupAdapter() {
        val context = this.context
        adapter = PrivilegesAdapter()
        adapter!!.context = context
        mRecycleView.adapter = adapter
    }

    /**
     * The level parameter shadows the field, so the log and the navigation use the value from the
     * tapped binding.
     */
    fun showPrivilegeDetail(
        level: Int,
        privilegeName: String,
        privilegesList: List<PrivilegesBean>,
        currentMemberLevel: Int
    ) {
        //点击了
        LinkedHashMap<String, String>().let {
            // The tapped privilege name is the only parameter sent with the click event.
            it["privilegeName"] = privilegeName
            CloudStatistics.trackPageWithParams(
                "UpgradeCloudStorageActivity",
                "880702010002",
                "PRIVILEGE_CLICK",
                it
            )
        }

        ShareCloudTools.logInfo("VipPrivilegesLayout", "level is $level")
        // Navigation receives the whole privilege list, not just the tapped item.
        NavigationActions.jumpToPrivilegesDetails(context, privilegesList, level, currentMemberLevel)
    }

    fun bindPrivileges(
        list: MutableList<PrivilegesBean?>,
        levelBean: UILevelBean,
        listTotal: MutableList<PrivilegesBean>
    ) {
        // More than three items gives four columns, otherwise three: five items lay out as four
        // plus one, and two items leave one of three cells empty.
        val gridColumnCount =
            if (list.count() > 3) 4 else 3
        totalList = listTotal
        level = levelBean.getLevel()
        currentMemberLevel = levelBean.currentMemberLevel

        // The list is passed as is; tapping a null entry later yields an empty name.
        adapter?.privilegesList = list
        mRecycleView.layoutManager = GridLayoutManager(context, gridColumnCount)
        adapter?.notifyDataSetChanged()
        // Each bind sets a new listener that captures this call's list and levelBean.
        adapter?.setOnItemClickListener { position, _ ->
            showPrivilegeDetail(levelBean.level, list[position]?.name ?: "", listTotal, levelBean.currentMemberLevel)
        }
    }
}
