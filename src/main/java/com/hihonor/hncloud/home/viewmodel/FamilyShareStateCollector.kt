/*
 * Adapts a downstream collector so each emitted membership is mapped to a family-share state
 * first: null gives the empty state, otherwise the value carries level, level name, space and
 * group status, and the usage entry for the view model's app.
 */
package com.hihonor.hncloud.home.viewmodel

import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.constant.GroupStatus
import com.hihonor.hncloud.constant.SpaceStatus
import kotlinx.coroutines.flow.FlowCollector
import unnamed.FamilyShareEmpty
import unnamed.FamilyShareValue
import unnamed.HomeFamilyShareEntity

class FamilyShareStateCollector(
    val upstream: FlowCollector<Any?>,
    val familyShareViewModel: HomeFamilyShareViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val upgradeBean = value as UpgradeBean?
        val state = upgradeBean?.let {
            val appsUsage = it.syncAppsUsageDetail?.firstOrNull { app -> app.appName == familyShareViewModel.appName }
            val level = it.level
            val levelName = it.levelName
            // Without a family group detail, the codes fall back to the no-space and no-group
            // statuses.
            val spaceStatus = it.familyGroupDetail?.spaceStatus ?: SpaceStatus.NO_SPACE.code
            val groupStatus = it.familyGroupDetail?.groupStatus ?: GroupStatus.NO_GROUP.code
            HomeFamilyShareEntity(level, levelName, spaceStatus, groupStatus, appsUsage)
        }
        val mapped = if (state == null) FamilyShareEmpty else FamilyShareValue(state)
        upstream.emit(mapped)
    }
}
