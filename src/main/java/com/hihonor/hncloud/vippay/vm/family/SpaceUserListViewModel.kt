/*
 * Holds the state for a shared-space member list. It turns a share detail into display rows, reads
 * an invite-member switch from a content provider, and tracks a join operation as a byte in
 * LiveData. publishShareDetail writes its converted result, or null, into spaceShareState.
 * spaceShareUiState combines that state with canAddShare, so a change in either input produces a
 * new UI state.
 */
package com.hihonor.hncloud.vippay.vm.family

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.vippay.data.family.SpaceMemberBeanVo
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBean
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBeanVo
import com.hihonor.hncloud.vippay.data.family.SpaceShareRepository
import com.hihonor.hncloud.vippay.data.family.SpaceUserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import unnamed.BigIntMath
import unnamed.AccountSDKManager
import unnamed.ByteUtil
import unnamed.CommonUtils4
import kotlinx.coroutines.Dispatchers
import unnamed.DispatcherProvider
import unnamed.JoinSharingCallback
import unnamed.LogUtil2
import unnamed.SpaceDetailCallback
import unnamed.TaskRunnable2

class SpaceUserListViewModel : ViewModel() {

    companion object {
        /**
         * Code 429 selects TaskRunnable2(10), and any other code, null included, selects
         * TaskRunnable2(11). The task runs on the activity's UI thread, and nothing runs when the
         * activity is null.
         */
        fun showRateLimitError(code: Int?, activity: Activity?) {
            if (code != null && code == 429) { // 请求频繁
                activity?.runOnUiThread(TaskRunnable2(10))
            } else {
                activity?.runOnUiThread(TaskRunnable2(11))
            }
        }
    }

    val userRepository = SpaceUserRepository()

    /**
     * 获取合子详情用的
     */
    private val shareRepository = SpaceShareRepository()

    /**
     * 加入合子成功与否的回调结果
     */
    @JvmField
    val operationStateLive = MutableLiveData<Byte>(0)
    val operationState: MutableLiveData<Byte>
        get() = operationStateLive

    /**
     * 合子相关联的成员列表
     */
    private val spaceShareState = MutableStateFlow<SpaceShareDetailBeanVo?>(null)
    /**
     * Read-only view of spaceShareState; in this class only publishShareDetail writes to it.
     */
    @JvmField
    val spaceShareFlow: StateFlow<SpaceShareDetailBeanVo?> = spaceShareState
    /**
     * Raw bean from the last publishShareDetail call that got a non-null bean. It is kept even
     * when the conversion ends in null.
     */
    @JvmField
    var spaceShareDetail: SpaceShareDetailBean? = null
    @JvmField
    var onlyJoined = false

    @JvmField
    var isInitialized = false

    /**
     * Starts false and is set only by canAddSpaceShare; each change re-emits spaceShareUiState.
     */
    val canAddShare = MutableStateFlow(false)

    @JvmField
    val messageLiveData = MutableLiveData<Int>()

    /**
     * 列表中的成员
     */
    @JvmField
    val cachedMembers = ArrayList<SpaceMemberBeanVo>()

    /**
     * Merges the share detail with the invite-switch flag into a copy, so a changed flag is a new
     * state that observers see. A null detail stays null.
     */
    val spaceShareUiState = combine(spaceShareFlow, canAddShare) { shareInfo, isSwitchOpen ->
        shareInfo?.copy(canAddShareMember = isSwitchOpen)
    }.stateIn(viewModelScope, DispatcherProvider.sharingStarted, null)

    /**
     * Queries the provider on Dispatchers.Default. The switch is on only when the first row's
     * showFamilyInviteMember column holds 1. A null context, a null cursor or an empty cursor
     * leaves it false.
     */
    fun canAddSpaceShare(context: Context?) {
        DispatcherProvider.scope.launch(Dispatchers.Default) {
            var showFamilyIntroduction = false
            val contentResolver = context?.contentResolver
            contentResolver?.query(
                Uri.parse("content://com.hihonor.id.api.provider/show_family_invite_member"),
                arrayOf("showFamilyInviteMember"),
                null,
                null,
                null
            )?.also { cursor ->
                if (cursor.moveToFirst()) {
                    showFamilyIntroduction =
                        (1 == cursor.getInt(
                            cursor.getColumnIndex("showFamilyInviteMember")
                        ))
                }
                cursor.close()
            }
            LogUtil2.logBoolean(
                "canAddSpaceShare showFamilyIntroduction: ",
                "SpaceShareViewModel",
                showFamilyIntroduction
            )
            canAddShare.value = showFamilyIntroduction
        }
    }

    /**
     * A checked call posts 31 and an unchecked call posts 30 before the manager starts.
     * JoinSharingCallback receives this model, the flag and the activity reference.
     */
    fun joinSharing(activity: WeakReference<Activity?>, checked: Boolean) {
        LogUtil2.d(null, "SpaceShareViewModel", "joinSharing")
        if (checked) {
            postOperationState(31)
        } else {
            postOperationState(30)
        }
        val memberCallback = JoinSharingCallback(this, checked, activity)
        BigIntMath.initSpaceUserManager(memberCallback, this, activity)
    }

    fun loadSpaceShareDetail(activity: WeakReference<Activity?>, onlyJoined: Boolean) {
        val shareRestCallback = SpaceDetailCallback(this, activity, onlyJoined)
        shareRepository.querySpaceShareDetail(shareRestCallback)
    }

    /**
     * 根据过来的合子列表和群主信息，转化为需要显示的结构数据
     */
    fun publishShareDetail(activity: Activity?, onlyJoined: Boolean, shareDetailBean: SpaceShareDetailBean?) {
        // A null bean finishes the activity and returns before any field is written, so
        // spaceShareState keeps its previous value.
        if (shareDetailBean == null) {
            activity?.finish()
            return
        }
        this.onlyJoined = onlyJoined
        spaceShareDetail = shareDetailBean
        // Null when no account is signed in, the activity is null, the member list is null or
        // empty (which also finishes the activity), or spaceInfoBean is null. Null is still
        // written to spaceShareState.
        val tempBeanVo = AccountSDKManager.INSTANCE.account?.let { account ->
            val cloudId: String = account.userId
            activity?.let {
                val shareMemberBeans = shareDetailBean.spaceMemberBeanList
                if (shareMemberBeans == null || shareMemberBeans.isEmpty()) {
                    activity.finish()
                    return@let null
                }
                val spaceInfoBean = shareDetailBean.spaceInfoBean ?: return@let null
                val spaceMemberBeanVos = ArrayList<SpaceMemberBeanVo>()
                var currentUserState = 0
                shareMemberBeans.forEach {
                    val beanVo = SpaceMemberBeanVo().apply {
                        userId = it.userId
                        isJoin = it.status == 1
                        updatedTime = it.updatedTime
                        userName = it.userName
                        mobileAccount = it.mobileAccount
                        avatarUrl = it.avatarUrl
                        used = it.used
                        // Compares the account's userId text with the member's userId converted to
                        // text.
                        isMe = cloudId == userId.toString()
                        isShare = spaceInfoBean.userId == it.userId
                        val usedSize = ByteUtil.getSpace2(CommonUtils4.context, it.used)
                        usedStr = usedSize
                        isGrouper = it.role == 0

                        // Only the signed-in member sets this. It is 0 if they own the space,
                        // otherwise 2 when their status was 1 and 1 when it was not. It stays 0 if
                        // the account is absent from the list.
                        if (isMe) {
                            currentUserState = when {
                                isShare -> 0
                                isJoin -> 2
                                else -> 1
                            }
                        }
                    }
                    spaceMemberBeanVos.add(beanVo)
                }
                // Uses SpaceMemberBeanVo's own ordering and runs before filtering, so the
                // joined-only list keeps the same order.
                spaceMemberBeanVos.sort()
                // With onlyJoined, members with statuses 1, 0, 1 give two rows; without it all
                // three stay.
                val memberBeanVos = if (onlyJoined) {
                    val list = ArrayList<SpaceMemberBeanVo>()
                    spaceMemberBeanVos.forEach {
                        if (it.isJoin) {
                            list.add(it)
                        }
                    }
                    list.toMutableList()
                } else {
                    spaceMemberBeanVos
                }
                SpaceShareDetailBeanVo(spaceInfoBean, memberBeanVos.toMutableList(), currentUserState.toByte())
            }
        }
        spaceShareState.value = tempBeanVo
    }

    /**
     * postValue accepts calls from any thread. Observers get the value later on the main thread,
     * and if several values are posted before then, only the last is delivered.
     */
    fun postOperationState(state: Byte) {
        operationState.postValue(state)
    }
}
