/*
 * Fetches the account's membership data from the user API on each call and publishes the latest
 * result through a read-only state flow that collectors can observe. reset sets the flow back to
 * null, its starting value.
 */
package com.hihonor.hncloud.data

import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.base.bean.UpgradeBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.await
import unnamed.ServiceProvider
import unnamed.ShareCloudTools
import unnamed.UserApi

object MembershipRepository {
    private val TAG = "MembershipRepository"
    /**
     * Comma-separated list of fields sent as the scope argument of every membership request.
     */
    private val SCOPE =
        "usage,usageDetail,privilege,level,subscription,syncAppsUsageDetail,levelPrivileges,privilegeDetail,familyGroupDetail,plan"
    /**
     * Starts as null and returns to null after reset; only this object writes to it.
     */
    private val _membershipUpdatedFlow = MutableStateFlow<UpgradeBean?>(null)
    val membershipUpdatedFlow: StateFlow<UpgradeBean?> = _membershipUpdatedFlow



    suspend fun fetchMembership(): UpgradeBean? {
        try {
            // Any exception from the request, from await or from the cast is logged, and the
            // method returns null without changing the flow; a null data field is emitted and
            // returned as it is.
            var response = ServiceProvider.get(UserApi::class.java).getMembership(SCOPE).await() as BaseResp<UpgradeBean>
            _membershipUpdatedFlow.emit(response.data)
            return response.data
        } catch (e: Exception) {
            ShareCloudTools.logWarningWithError(null, TAG, "fetchMembership e:" + e.message)
        }
        return null
    }

    fun reset() {
        _membershipUpdatedFlow.value = null
    }

}
