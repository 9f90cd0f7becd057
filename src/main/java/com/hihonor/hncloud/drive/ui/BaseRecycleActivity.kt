/*
 * Base recycle-bin screen: tapping an item opens a detail dialog with its type, size or child
 * count, modification time and a full path, plus restore and permanent-delete buttons. Restore and
 * delete requests arrive as boolean LiveData entries in the view model's SavedStateHandle.
 * Progress for each operation arrives through the view model's delete and recover state flows. The
 * collectors, action callbacks and cancel listeners receive this activity and an integer, with 0
 * paired with delete and 1 with restore. The progress dialog and its binding are kept in public
 * fields rather than in locals.
 */
package com.hihonor.hncloud.drive.ui

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.DialogProgressSingleTipBinding
import com.hihonor.hncloud.drive.databinding.DialogRecycleFileDetailBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel
import com.hihonor.hncloud.drive.ui.vm.BaseRecycleViewModel
import com.hihonor.hncloud.ui.R.color
import kotlinx.coroutines.launch
import unnamed.ByteUtil
import unnamed.CloudDriveUtils
import unnamed.CommonUtils2
import unnamed.TimeUtil
import unnamed.DialogFactory
import unnamed.DialogHelper
import unnamed.DriveLogger
import unnamed.FunctionObserver
import unnamed.ProgressDialogCancelListener
import unnamed.RecycleActionCallback
import unnamed.RecycleActionListener
import unnamed.RecycleDismissListener
import unnamed.RecycleStateCollector

/**
 * 回收站页面的抽象基类。
 *
 * 继承自 [DriveFileListActivity]，在文件详情对话框中提供 **恢复** 和 **永久删除** 操作，
 * 显示对应的进度弹窗，并收集 [BaseRecycleViewModel] 的状态流。
 *
 * @see DriveFileListActivity
 * @see BaseRecycleViewModel
 * @see RecycleActionListener
 */
abstract class BaseRecycleActivity<VB : ViewBinding, VM : BaseRecycleViewModel> :
    DriveFileListActivity<VB, VM>() {

    /**
     * Created on first access and assigned in initView after super.initView(), so it replaces any
     * layout manager the parent set.
     */
    val layoutManager2 by lazy { LinearLayoutManager(this) }
    /**
     * Selection changes passed in are ignored, and this page always reports preview mode.
     */
    override fun setSelectable(integer: Int?) {}
    override fun isPreviewMode(): Boolean = true

    /**
     * 永久删除或恢复操作的进度对话框。
     *
     * 在 [showDeleteProgressDialog] 或 [showRestoreProgressDialog] 中与 [progressBinding] 一起创建并显示。
     */
    var progressDialog: DialogHelper? = null

    /** 永久删除或恢复操作进度对话框的 ViewBinding。 */
    var progressBinding: DialogProgressSingleTipBinding? = null

    /**
     * 显示永久删除进度弹窗。
     *
     * @param size 删除的文件数量，显示在提示文案中。
     */
    fun showDeleteProgressDialog(size: Int) {
        // Each call inflates a new binding and overwrites progressBinding, so the field always
        // holds the views of the most recently shown dialog.
        val binding = DialogProgressSingleTipBinding.inflate(LayoutInflater.from(this))
        progressBinding = binding
        binding.processText.text = "0%"
        // The count is passed both as the plural selector and as the format argument; for example,
        // size 3 selects the plural form for 3 and inserts 3.
        progressBinding?.tipText?.text = getString(
            R.string.drive_recycle_dialog_delete_tip,
            CommonUtils2.getQuantityStringFromActivity(
                this, R.plurals.backup_unit_item, size, size
            )
        )
        // Touches outside the dialog do not close it; the negative button is the stop action,
        // wired with code 0 here and code 1 in the restore dialog.
        progressDialog = DialogHelper().apply {
            contentView = progressBinding?.root
            outsideTouchEnabled = false
            negativeText = this@BaseRecycleActivity.getString(R.string.drive_recycle_dialog_stop_tip)
            negativeListener = ProgressDialogCancelListener(this@BaseRecycleActivity, 0)
            showDialog(this@BaseRecycleActivity, 33947691)
        }
    }

    /**
     * 显示恢复进度弹窗。
     *
     * @param list 要恢复的项列表，其数量显示在提示文案中。
     */
    fun showRestoreProgressDialog(list: List<*>) {
        // Only the list's size is read; its elements are not used.
        val binding = DialogProgressSingleTipBinding.inflate(LayoutInflater.from(this))
        progressBinding = binding
        binding.processText.text = "0%"
        progressBinding?.tipText?.text = getString(
            R.string.drive_recycle_dialog_restore_tip, CommonUtils2.getQuantityStringFromActivity(
                this, R.plurals.backup_unit_item, list.size, list.size
            )
        )
        progressDialog = DialogHelper().apply {
            contentView = progressBinding?.root
            outsideTouchEnabled = false
            negativeText = this@BaseRecycleActivity.getString(R.string.drive_recycle_dialog_stop_tip)
            negativeListener = ProgressDialogCancelListener(this@BaseRecycleActivity, 1)
            showDialog(this@BaseRecycleActivity, 33947691)
            // The dismiss listener is attached after showDialog has been called on the helper.
            setOnDismissListener(RecycleDismissListener(this@BaseRecycleActivity, 0))
        }
    }

    override fun initView() {
        super.initView()
        // This must follow super.initView() so that this manager is the one left on the list.
        getRecyclerView().layoutManager = layoutManager2
    }

    override fun initViewModel() {
        super.initViewModel()
        // Collection runs only while the lifecycle is at least CREATED: repeatOnLifecycle cancels
        // it when the activity is destroyed and restarts the block if that state is reached again.
        val deleteStateFlow = viewModel.deleteStateFlow
        val state = Lifecycle.State.CREATED
        // Each flow needs its own coroutine, because collect suspends until it is cancelled, so a
        // second collect in the same block would never start.
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                deleteStateFlow.collect(RecycleStateCollector(this@BaseRecycleActivity, 0))
            }
        }
        val recoverStateFlow = viewModel.recoverStateFlow
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                recoverStateFlow.collect(RecycleStateCollector(this@BaseRecycleActivity, 1))
            }
        }

        // 监听永久删除操作请求
        val savedStateHandle = viewModel.savedStateHandle
        // getLiveData with a default stores false under the key when nothing is saved yet, so the
        // observer also receives that initial value once the activity is started.
        savedStateHandle.getLiveData("dialog_delete_selected", false)
            .observe(this, FunctionObserver(3, RecycleActionCallback(this, 0)))

        // 监听恢复操作请求
        viewModel.savedStateHandle.getLiveData("dialog_recover_selected", false)
            .observe(this, FunctionObserver(3, RecycleActionCallback(this, 1)))
    }

    /**
     * 处理返回键 / 退出。
     *
     * 同样处理选择模式的退出。
     */
    override fun handleBackPressed() {
        DriveLogger.w("BaseRecycleActivity", "interceptBackPressed")
        // 如果在选择模式，退出选择模式
        if ((viewModel as BaseDriveListViewModel).isSelectionMode()) {
            (viewModel as BaseDriveListViewModel).exitSelectionMode()
            // Returning here keeps the activity open; only a back press outside selection mode
            // reaches finish().
            return
        }
        finish()
    }

    /**
     * 处理回收站项点击。
     *
     * 显示带有恢复和永久删除按钮的文件详情对话框。
     */
    override fun onFileItemClicked(item: CloudDriveFileUIEntity, position: Int) {
        // The page source is captured once and passed with the item to both button listeners.
        val from = pageSource
        val binding = DialogRecycleFileDetailBinding.inflate(LayoutInflater.from(this))
        // An icon value of 0 is treated below as having no status icon.
        val icon = CloudDriveUtils.getSyncStatusIcon(item.fileStatus, true)
        val time = TimeUtil.formatDateTimeSeconds(this, item.modifyTime)
        // The third row shows the time with seconds and is the same for folders and files.
        binding.valueFileThird.text = time

        if (item.isDir) {
            binding.labelFileFirst.text = getString(R.string.drive_detail_dir)
            binding.labelFileSecond.text = getString(R.string.drive_detail_dir_contains)
            binding.valueFileFirst.text = item.fileName
            // For folders the second row shows a pluralised child count taken from fileSize; for
            // example, fileSize 5 shows the plural form for 5 items.
            binding.valueFileSecond.text = CommonUtils2.getQuantityStringById(
                this, R.plurals.drive_detail_dir_item_count, item.fileSize.toInt()
            )
        } else {
            binding.labelFileFirst.text = getString(R.string.drive_detail_file)
            binding.labelFileSecond.text = getString(R.string.drive_detail_file_size)
            if (icon != 0) {
                val lineHeight = resources.getDimensionPixelSize(R.dimen.cs_16_sp)
                // The icon is sized to the 16sp dimension so that it matches the height of the
                // name text.
                binding.valueFileFirst.text = DialogFactory.withStatusIcon(item.fileName, icon, lineHeight)
            } else {
                binding.valueFileFirst.text = item.fileName
            }
            // For files the second row shows the byte size formatted by ByteUtil.
            binding.valueFileSecond.text = ByteUtil.formatSizeGbMb(item.fileSize)
        }

        val sb = StringBuilder()
        sb.append(getString(R.string.honor_drive))

        // Path examples: a null srcPath gives "<drive>/name"; "/" gives "<drive>/name" with no
        // doubled slash; "/docs" gives "<drive>/docs/name".
        if (item.srcPath == null) {
            sb.append("/")
            sb.append(item.fileName)
        } else if (item.srcPath == "/") {
            sb.append(item.srcPath)
            sb.append(item.fileName)
        } else {
            sb.append(item.srcPath)
            sb.append("/")
            sb.append(item.fileName)
        }

        binding.valueFileFourth.text = sb.toString()
        // The detail dialog can be cancelled, and each button gets its own RecycleActionListener
        // built from the same item and source.
        val dialog = DialogHelper().apply {
            title = this@BaseRecycleActivity.getString(R.string.des_info)
            contentView = binding.root
            negativeText = this@BaseRecycleActivity.getString(R.string.restore)
            positiveText = this@BaseRecycleActivity.getString(R.string.drive_recycle_delete)
            // 恢复与永久删除按钮的点击监听
            negativeListener = RecycleActionListener(this@BaseRecycleActivity, item, from)
            positiveListener = RecycleActionListener(this@BaseRecycleActivity, item, from)
            cancelable = true
            showDialog(this@BaseRecycleActivity, 33947691)
        }
        // The button colour is set after showDialog has run on the helper.
        dialog.setButtonColor(-1, getColor(color.magic_functional_red))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
