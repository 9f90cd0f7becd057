/*
 * Turns each UpgradeBean from upstream into a privilege UI state and emits it to the downstream
 * collector. Homepage privilege entries become HomePrivilegeItem objects, are sorted by priority,
 * and are wrapped with the bean's level data in a PrivilegeLevel. PrivilegeData is emitted only
 * when both the privilege list and the detail list are non-empty; otherwise PrivilegeEmpty is
 * emitted.
 */
package com.hihonor.hncloud.home.viewmodel

import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.config.HomeMembershipLevelConfig
import com.hihonor.hncloud.constant.MembershipLevel
import com.hihonor.hncloud.home.R
import kotlinx.coroutines.flow.FlowCollector
import unnamed.HomePrivilegeItem
import unnamed.PrivilegeEmpty
import unnamed.PrivilegeData
import unnamed.PrivilegeLevel

/** 转换共享流为UI状态流 */
class PrivilegeUiCollector(
    private val downstream: FlowCollector<Any>,
    viewModel: HomePrivilegeViewModel
) : FlowCollector<UpgradeBean?> {
    override suspend fun emit(value: UpgradeBean?) {
        // A null bean or a null homepage list skips every later step and falls through to
        // PrivilegeEmpty via the trailing elvis; an empty homepage list still builds a
        // PrivilegeLevel, which then fails the emptiness check below.
        val state =
            value
                ?.let { bean ->
                    bean.privilegeHomepageList?.let { list ->
                        val privilegeList =
                            list
                                .map { item ->
                                    HomePrivilegeItem(
                                        item.levelIconUrl,
                                        "",
                                        item.name,
                                        item.brief,
                                        item.supported == 1,
                                        item.priority,
                                            when (bean.level) {
                                                // Every item from one bean gets the same drawable,
                                                // chosen from the bean's level and not the item's;
                                                // e.g. a level equal to LEVEL_2.value gives
                                                // ic_home_privilege_200_gb_error, and a level
                                                // matching none of the four gives -1.
                                                MembershipLevel.DEFAULT.value ->
                                                    R.drawable.ic_home_privilege_5_gb_error

                                                MembershipLevel.LEVEL_1.value ->
                                                    R.drawable.ic_home_privilege_50_gb_error

                                                MembershipLevel.LEVEL_2.value ->
                                                    R.drawable.ic_home_privilege_200_gb_error

                                                MembershipLevel.LEVEL_3.value ->
                                                    R.drawable.ic_home_privilege_2048_gb_error

                                                else -> -1
                                            }
                                    )
                                }
                                .sortedWith(compareBy { it.priority })
                                .let { sortedList ->
                                    PrivilegeLevel(
                                        level = bean.level,
                                        levelName = bean.levelName,
                                        donutRainConfig =
                                            HomeMembershipLevelConfig.getConfigByLevel(
                                                bean.level
                                            ),
                                        privileges = sortedList,
                                        details = bean.privilegeDetailList,
                                        upgradeBean = bean
                                    )
                                }
                        // Items were sorted ascending by priority; sortedWith is stable, so items
                        // with equal priority keep their incoming list order.
                        privilegeList
                    }
                }
                ?.let {
                    // Both lists are required, so a bean with privileges but no details still
                    // yields PrivilegeEmpty.
                    if (it.privileges.isNotEmpty() && it.details.isNotEmpty())
                        PrivilegeData(it)
                    else PrivilegeEmpty
                } ?: PrivilegeEmpty
        // Exactly one state goes downstream for each upstream value, including the empty case.
        downstream.emit(state)
    }
}
