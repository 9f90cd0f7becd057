package com.hihonor.hncloud.data

import com.hihonor.hncloud.base.bean.UpgradeBean
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.await
import unnamed.FlowFactory
import unnamed.Pack
import unnamed.ShareCloudTools
import unnamed.ValueFlow

object MembershipRepository {
    private val TAG = "MembershipRepository"
    /**
     * Passed as one comma-separated string to getMembership; to request another section, append
     * its name here.
     */
    private val SCOPE =
        "usage,usageDetail,privilege,level,subscription,syncAppsUsageDetail,levelPrivileges,privilegeDetail,familyGroupDetail,plan"
    private val _membershipUpdatedFlow = FlowFactory.create(null)
    val membershipUpdatedFlow: ValueFlow = _membershipUpdatedFlow;



    /**
     * Any exception is logged and yields null; on success the data is emitted to
     * membershipUpdatedFlow and then returned.
     */
    suspend fun fetchMembership(): UpgradeBean? {
        try {
            var response = Pack.getMembership(SCOPE).await()
            (_membershipUpdatedFlow as MutableStateFlow<Any?>).emit(response.data)
            return response.data
        } catch (e: Exception) {
            ShareCloudTools.logWarningWithError(null, TAG, "fetchMembership e:" + e.message)
        }
        return null
    }

    /**
     * Called from the account-exit listener in DriveInitializer.
     */
    fun reset() {
        (_membershipUpdatedFlow as MutableStateFlow<Any?>).value = null
    }

}
