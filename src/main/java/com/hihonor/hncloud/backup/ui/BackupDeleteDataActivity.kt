/*
 * Screen that lists one device's backed-up data app by app and lets the user delete one app's data
 * or the whole backup. onCreate reads the device id and registers the account-verification
 * launcher. initViewModel hands the id to the view model, observes the button text and the list,
 * starts collecting delete results, and only then loads the data. Both delete paths record
 * startTime and then call the view model. Each result returns through deleteResults to
 * handleDeleteResult, which holds the loading state for at least one second before showing the
 * outcome.
 */
package com.hihonor.hncloud.backup.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hncloud.backup.R
import com.hihonor.hncloud.backup.adapter.BackupDeleteDataAdapter
import com.hihonor.hncloud.backup.backup.vm.BackupDeleteDataViewModel
import com.hihonor.hncloud.backup.databinding.ActivityBackupDeleteDataBinding
import com.hihonor.hncloud.blur.BaseBlurActivity
import com.hihonor.secure.android.common.intent.SafeIntent
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DialogCreator
import unnamed.AppDeleteEntity
import unnamed.BackupDeleteDataListener
import unnamed.BackupStorageSpaceHandler
import unnamed.ClickDispatcher2
import unnamed.CloudAccountUtils
import unnamed.CommonUtils4
import unnamed.DeviceUtils
import unnamed.DialogActionListener2
import unnamed.DialogHelper
import unnamed.DialogUtils
import unnamed.FunctionObserver
import unnamed.NetworkUtils
import unnamed.PageTracker
import unnamed.ShareCloudTools
import unnamed.ToastUtils2
import unnamed.BackupDeleteDataObserver

/**
 * 删除某台设备的备份数据页面：按应用删除，或删除整个备份（需验证帐号）
 */
@NBSInstrumented
class BackupDeleteDataActivity : BaseBlurActivity<ActivityBackupDeleteDataBinding, BackupDeleteDataViewModel>() {
    /**
     * A Lazy rather than an adapter: the adapter is created the first time value is read, which
     * happens in initView.
     */
    @JvmField
    val adapter = lazy { BackupDeleteDataAdapter() }

    // 发起删除的时间，用于让加载框至少显示1秒
    @JvmField
    var startTime = 0L

    /**
     * Stays empty when the intent has no deviceId extra. It is passed to the view model and to the
     * delete-click report.
     */
    @JvmField
    var deviceId = ""

    /**
     * Holds the most recently shown confirmation dialog so that onDestroy can release it.
     */
    var deleteDialog: DialogHelper? = null

    /**
     * Assigned in onCreate. Launching before that throws UninitializedPropertyAccessException.
     */
    lateinit var verifyLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        deviceId = SafeIntent(intent).getStringExtra("deviceId") ?: ""
        // Activity-result registration must happen before the activity reaches STARTED, so it is
        // done here, at the start of creation.
        verifyLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), BackupDeleteDataResultCallback(this) as ActivityResultCallback<ActivityResult>
        )
        super.onCreate(savedInstanceState)
        PageTracker.reportPageShow("BackupDeleteDataPage", null)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown. Clearing the field drops the activity's reference to the
        // dialog.
        deleteDialog?.release()
        deleteDialog = null
    }

    override fun isUseBlurView(): Boolean = true

    override fun getBlurView(): View = binding.rvData

    override fun getTitleText(): String = getString(R.string.delete_backup_data)

    override fun getViewModelClass(): Class<BackupDeleteDataViewModel> = BackupDeleteDataViewModel::class.java

    override fun initViewBinding(): ActivityBackupDeleteDataBinding =
        ActivityBackupDeleteDataBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        adapter.value.clickListener = BackupStorageSpaceHandler(this)
        binding.rvData.layoutManager = LinearLayoutManager(this)
        binding.rvData.adapter = adapter.value
        binding.btnDelete.setOnClickListener(ClickDispatcher2(this, 0))
    }

    override fun initViewModel() {
        super.initViewModel()
        // Set before the observers and loadData below, so the view model already knows which
        // device to load.
        viewModel.deviceId = deviceId
        viewModel.deleteButtonText.observe(this, FunctionObserver(1, BackupDeleteDataObserver(this, 0)))
        viewModel.appDataList.observe(this, FunctionObserver(1, BackupDeleteDataObserver(this, 1)))
        // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
        // restarts it when it returns.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.deleteResults.collect { handleDeleteResult(it) }
            }
        }
        // Called last, after the observers and the result collector are in place.
        viewModel.loadData()
    }

    // 删除过快时补足1秒再处理结果，避免加载框一闪而过
    private suspend fun handleDeleteResult(pair: Pair<Int, String>) {
        // Example: startTime 10000 and now 10300 give 300 ms, so the delay below waits 700 ms. If
        // 1500 ms have passed, there is no delay.
        val consumeTime = System.currentTimeMillis() - startTime
        ShareCloudTools.logInfo(BackupDeleteDataActivity.TAG, "delete backup consume time $consumeTime")
        if (consumeTime < 1000) {
            delay(1000 - consumeTime)
        }
        // Passes the time measured before the delay, so the log shows how long the real work took.
        handleDeleteDataResult(this, pair, consumeTime)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        private const val TAG = "BackupDeleteDataActivity"
        const val DEFAULT_RESULT_CODE = 0
        const val initMarker = 0

        // 结果码0为成功；appName为"backup"时表示整个备份已删除，页面带结果返回
        @JvmStatic
        fun handleDeleteDataResult(activity: BackupDeleteDataActivity, pair: Pair<*, *>, consumeTime: Long) {
            // The casts throw if the pair does not hold an Int and a String (or null) in that
            // order.
            val code = pair.first as Int
            val name = pair.second as String?
            ShareCloudTools.logInfo(TAG, "handleDeleteDataResult code:$code name:$name consume:$consumeTime")
            // Any non-zero code shows the failure tips and returns without setting a result.
            if (code != 0) {
                DialogUtils.showCommonTips(activity, activity.getString(R.string.deleted_fail_tips))
                return
            }
            ToastUtils2.showToast(activity.getString(R.string.deleted_tips))
            // A successful delete under any other name only shows the toast, and the page stays
            // open.
            if (name == "backup") {
                activity.setResult(RESULT_OK)
                activity.finish()
            }
        }

        // 删除整个备份：先确认
        @JvmStatic
        fun onDeleteBackupClick(activity: BackupDeleteDataActivity, view: View) {
            NBSActionInstrumentation.onClickEventEnter(view)
            // One BackupDeleteDataListener serves as both the dismiss and the item listener of
            // this dialog.
            val dialog = DialogCreator.create(TAG, "showDeleteBackupDialog")
            dialog.title = activity.getString(R.string.delete_backup_record)
            dialog.message = activity.getString(R.string.backup_delete_dialog_content)
            dialog.positiveText = activity.getString(R.string.delete)
            dialog.negativeText = activity.getString(R.string.cancel)
            val listener = BackupDeleteDataListener(activity)
            dialog.dismissListenerHolder = listener
            dialog.itemListenerHolder = listener
            dialog.showDialog(activity, 33947691)
            // Replaces the previous reference, so onDestroy releases only this latest dialog.
            activity.deleteDialog = dialog
            NBSActionInstrumentation.onClickEventExit()
        }

        // 删除整个备份前验证帐号密码，结果回到BackupDeleteDataResultCallback
        @JvmStatic
        fun requestAccountVerification(activity: BackupDeleteDataActivity) {
            // The click is reported before the network check, so it is recorded even when offline.
            DeviceUtils.reportDeleteBackupClick(activity.deviceId, true)
            // When offline, a toast is shown and the verification screen never opens.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils2.showToast(activity.getString(R.string.backup_toast_no_network_failed))
                return
            }
            val intent = SafeIntent(CloudAccountUtils.buildUnifyPasswordVerifyIntent(CommonUtils4.context))
            // Limits the intent to the com.hihonor.id package. The result arrives at the callback
            // registered in onCreate.
            intent.setPackage("com.hihonor.id")
            activity.verifyLauncher.launch(intent)
            PageTracker.reportDialogShow("BackupDeleteDataPage", "AccountVerificationDialog", "")
        }

        // 帐号验证通过后删除该设备的全部备份
        @JvmStatic
        fun deleteBackupAfterVerify(activity: BackupDeleteDataActivity) {
            // Marks the start of the wait that handleDeleteResult measures against its one-second
            // minimum.
            activity.startTime = System.currentTimeMillis()
            activity.viewModel.deleteBackup()
        }

        // 删除单个应用的数据：先确认
        @JvmStatic
        fun showDeleteAppDataDialog(position: Int, entity: AppDeleteEntity, activity: BackupDeleteDataActivity) {
            val dialog = DialogCreator.create(TAG, "showDeleteAppDataDialog")
            dialog.message = activity.getString(R.string.backup_delete_data_tips)
            dialog.positiveText = activity.getString(R.string.delete)
            dialog.negativeText = activity.getString(R.string.cancel)
            // The listener receives the entity and its list position. Only a dismiss listener is
            // set here, unlike the whole-backup dialog, which also sets an item listener.
            dialog.dismissListenerHolder = DialogActionListener2(activity, entity, position, 0)
            dialog.showDialog(activity, 33947691)
            activity.deleteDialog = dialog
        }

        @JvmStatic
        fun deleteAppData(position: Int, entity: AppDeleteEntity, activity: BackupDeleteDataActivity) {
            // When offline, startTime is left unchanged and no delete request is sent.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils2.showToast(activity.getString(R.string.backup_toast_no_network_failed))
                return
            }
            activity.startTime = System.currentTimeMillis()
            // startTime is set just before the request, so the one-second minimum counts from
            // here.
            activity.viewModel.deleteAppData(position, entity)
        }
    }
}
