/*
 * Shows a list of space users and the join, stop-share, upgrade and add-member actions for a
 * shared space. initView binds the views and the list adapter. initViewModel reads the fragment
 * arguments, hooks the view model's LiveData and state flow to helper callbacks, and starts the
 * first load. initListeners relies on the lateinit views from initView, so it must run after it.
 * refreshSpaceUsers runs again whenever a local broadcast with the space-share push action
 * arrives, but that receiver exists only while the view model's onlyJoined is not true.
 */
package com.hihonor.hncloud.vippay.ui.family

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.hihonor.hncloud.base.adapter.FastClickProxyService
import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.adapter.SpaceUserListAdapter
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBean
import com.hihonor.hncloud.vippay.ui.base.IBaseFragment
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver
import com.hihonor.secure.android.common.intent.SafeIntent
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import unnamed.ScreenLayoutUtils
import unnamed.LogUtils
import unnamed.ManageCloudDataJumper
import unnamed.ObserverAdapter
import unnamed.SpaceDialogFactory
import unnamed.SpaceShareClickListener
import unnamed.SpaceUserDialogCallback
import unnamed.UiStateCollector

@NBSInstrumented
class SpaceUserListFragment : IBaseFragment() {

    /**
     * These views are lateinit and assigned in initView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dividerView: View

    lateinit var upgradeStorageText: TextView


    /**
     * Created on the main looper in initView; onDestroy clears everything still queued on it.
     */
    lateinit var loadingHandler: Handler

    lateinit var joinShareButton: HwButton
    lateinit var stopShareButton: HwButton
    lateinit var shareSubtitle: TextView
    lateinit var upgradeTipsImage: View
    lateinit var shareDescription: TextView
    lateinit var joinShareStorageLayout: LinearLayout
    lateinit var stopShareStorageLayout: LinearLayout
    lateinit var addFamilyShareMembersLayout: ConstraintLayout
    lateinit var addFamilyShareMembersDesc: TextView


    @JvmField val spaceUserType: Int = 1

    /**
     * Null until initView creates it; later calls reach it through the safe-call operator.
     */
    @JvmField var userListAdapter: SpaceUserListAdapter? = null

    /**
     * Null until initViewModel assigns it, which then dereferences it with !! straight away.
     */
    @JvmField
    var viewModel: SpaceUserListViewModel? = null
    override fun initView(view: View) {

        dividerView = view.findViewById(R.id.view_divider)
        upgradeStorageText = view.findViewById(R.id.btn_upgrade_storage)
        shareSubtitle = view.findViewById(R.id.tv_share_sub)
        upgradeTipsImage = view.findViewById(R.id.img_upgrade_tips)
        shareDescription = view.findViewById(R.id.tv_share_des)
        joinShareButton = view.findViewById(R.id.btn_join_share)
        stopShareButton = view.findViewById(R.id.btn_stop_share)
        joinShareStorageLayout = view.findViewById(R.id.ll_join_share)
        stopShareStorageLayout = view.findViewById(R.id.ll_stop_share)
        // Both storage action bars start hidden, as do the add-member row and its description
        // below.
        joinShareStorageLayout.visibility = View.GONE
        stopShareStorageLayout.visibility = View.GONE

        addFamilyShareMembersLayout = view.findViewById(R.id.add_family_share_members_cl)
        addFamilyShareMembersLayout.visibility = View.GONE
        addFamilyShareMembersDesc = view.findViewById(R.id.add_family_share_members_desc)
        addFamilyShareMembersDesc.visibility = View.GONE


        val list = view.findViewById<RecyclerView>(R.id.rv_family)
        userListAdapter = SpaceUserListAdapter()
        // A FlexboxLayoutManager lays the user items out in wrapping rows rather than a single
        // column.
        val layoutManager = FlexboxLayoutManager(context)
        list.layoutManager = layoutManager
        list.adapter = userListAdapter
        // Invite clicks from the adapter go to a ManageCloudDataJumper built around this fragment.
        userListAdapter?.setOnInviteClickListener(ManageCloudDataJumper(this))
        loadingHandler = Handler(Looper.getMainLooper())

    }

    override fun getLayoutResId(): Int {
        return R.layout.vip_fragment_space_user

    }

    override fun initViewStyle() {


    }

    override fun initViewModel() {
        LogUtils.log(null, logTag, "initViewModel")
        // The provider is scoped to this fragment, so the same view model instance comes back
        // after a configuration change.
        viewModel = ViewModelProvider(this)[SpaceUserListViewModel::class.java]
        // Throws NullPointerException if the fragment was created without an arguments bundle.
        val arguments = arguments!!
        val isFamilyAppIn = arguments.getBoolean("EXTRA_KEY_SPACE_FAMILY_APP_IN", false)
        val spaceShareDetailBean =
            arguments.getSerializable("EXTRA_KEY_SPACE_FAMILY_APP_BEAN") as SpaceShareDetailBean?
        if (spaceShareDetailBean == null) {
            activity?.finish()
            return
        }
        // The fragment itself, not its view lifecycle, is the owner, so this observer stays until
        // the fragment is destroyed.
        viewModel!!.operationStateLive.observe(
            this,
            ObserverAdapter(
                16,
                SpaceUserDialogCallback(this, 0)
            )
        )

        val spaceShareUiState = viewModel!!.spaceShareUiState
        // Collection runs while the fragment is at least STARTED, is cancelled below that state,
        // and starts again on each return to STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                spaceShareUiState.collect(UiStateCollector(this@SpaceUserListFragment, 17))
            }
        }
        // The bean goes to the view model first, then refreshSpaceUsers triggers the initial load
        // and the add-share check.
        viewModel!!.publishShareDetail(activity, isFamilyAppIn, spaceShareDetailBean)
        refreshSpaceUsers()

        // This condition matches the one in onDestroyView, so the receiver is only unregistered
        // when it could have been registered.
        if (context != null && viewModel?.onlyJoined != true) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.hihonor.hncloud.intent.RECEIVE_SPACE_SHARE_PUSH")
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(localReceiver, intentFilter)
        }
    }

    override fun initListeners() {
        // All four click targets use SpaceShareClickListener with a distinct int from 0 to 3. Each
        // listener is wrapped in a proxy that FastClickProxyService creates for the
        // View.OnClickListener interface.
        joinShareButton.setOnClickListener(
            FastClickProxyService().create(
                View.OnClickListener::class.java, SpaceShareClickListener(
                    this, 0
                )
            )
        )
        stopShareButton.setOnClickListener(
            FastClickProxyService().create(
                View.OnClickListener::class.java, SpaceShareClickListener(
                    this, 1
                )
            )
        )
        upgradeStorageText.setOnClickListener(
            FastClickProxyService().create(
                View.OnClickListener::class.java, SpaceShareClickListener(
                    this, 2
                )
            )
        )
        addFamilyShareMembersLayout.setOnClickListener(
            FastClickProxyService().create(
                View.OnClickListener::class.java, SpaceShareClickListener(
                    this, 3
                )
            )
        )
    }

    fun refreshSpaceUsers() {
        // When onlyJoined is true the share detail is not reloaded, but canAddSpaceShare still
        // runs. The activity is passed weakly, so the load does not keep it reachable.
        if (viewModel?.onlyJoined != true) viewModel?.loadSpaceShareDetail(WeakReference(activity), false)

        viewModel?.canAddSpaceShare(activity?.applicationContext)
    }




    @JvmField var pendingFlag = false


    /**
     * 接收空间共享推送通知 刷新页面
     * 基于Receiver方案
     */
    private val localReceiver = object : SafeBroadcastReceiver() {

        override fun onReceiveMsg(context: Context, intent: Intent) {
            val broadcastIntent = SafeIntent(intent)
            // SafeIntent wraps the incoming intent. Putting the literal first means a null action
            // simply fails the match.
            if ("com.hihonor.hncloud.intent.RECEIVE_SPACE_SHARE_PUSH" == broadcastIntent.getAction()) {
                refreshSpaceUsers()
            }
        }
    }


    /**
     * Toggles the join button's waiting state, passing the join-share label string along with the
     * flag.
     */
    fun setJoinButtonWaiting(waiting: Boolean) {
        joinShareButton.setWaitingEnable(
            waiting,
            resources.getString(R.string.vip_join_share_cloud_storage)
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val bottomPadding: Float
        // Both branches give both storage bars the same bottom padding, and only the dimension
        // differs. The fixed-bottom default is used when the screen has a fixed bottom layout,
        // otherwise the extra-large vertical spacing. The Float is truncated with toInt.
        if (ScreenLayoutUtils.isFixedBottomLayout(activity)) {
            bottomPadding = resources.getDimension(R.dimen.magic_dimens_default_bottom_fixed)
            joinShareStorageLayout.setPadding(
                0,
                0,
                0,
                bottomPadding.toInt()
            )
            stopShareStorageLayout.setPadding(
                0,
                0,
                0,
                bottomPadding.toInt()
            )
        } else {
            bottomPadding = resources.getDimension(R.dimen.magic_dimens_element_vertical_xxlarge)
            joinShareStorageLayout.setPadding(
                0,
                0,
                0,
                bottomPadding.toInt()
            )
            stopShareStorageLayout.setPadding(
                0,
                0,
                0,
                bottomPadding.toInt()
            )
        }
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, so nothing queued on the
        // handler runs after destruction.
        loadingHandler.removeCallbacksAndMessages(null)
        // Any pending space dialog is dismissed before the superclass tears down the fragment.
        SpaceDialogFactory.dismissPendingDialog()
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (viewModel?.onlyJoined != true) {
            // LocalBroadcastManager holds the receiver until it is unregistered, so skipping this
            // would keep delivering pushes to a fragment whose views are gone.
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(localReceiver)
        }
        super.onDestroyView()
    }
}
