/*
 * Routes clicks from many unrelated list rows, dialogs, toolbars and cards through one
 * View.OnClickListener. The integer given at construction picks a branch, and the two other
 * constructor objects are cast to the types that branch expects. Each branch reads listeners, view
 * models or views from those objects. It then either forwards the click to them or does the work
 * itself, such as opening a folder, confirming a conflict decision, building a popup menu or
 * sending an invitation. Objects that do not match the chosen branch's casts make the click fail
 * at runtime.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.hihonor.android.support.adapter.LogUpHistAdapter
import com.hihonor.android.support.logservice.bean.LogUploadLog
import com.hihonor.hncloud.backup.adapter.holder.BackupIdleListHolder
import com.hihonor.hncloud.backup.bean.BackupDevice
import com.hihonor.hncloud.backup.databinding.ItemBackupDeviceListBinding
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.grs.GrsUtil
import com.hihonor.hncloud.data.MainPopupMenuItem
import com.hihonor.hncloud.drive.R as DriveR
import com.hihonor.hncloud.drive.task.conflict.DriveConflictFileUIEntity
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity
import com.hihonor.hncloud.drive.ui.CloudDriveSettingActivity
import com.hihonor.hncloud.drive.ui.adapter.CloudDriveSettingAdapter
import com.hihonor.hncloud.drive.ui.adapter.DriveFileCategoryAdapter
import com.hihonor.hncloud.drive.ui.adapter.DriveTypeChooserAdapter
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveFileCategoryViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveHomeHeaderViewHolder
import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import com.hihonor.hncloud.drive.ui.vm.CloudDriveSettingViewModel
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel
import com.hihonor.hncloud.drive.ui.vm.DriveHomeViewModel
import com.hihonor.hncloud.drive.ui.widget.DirNavigationView
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar
import com.hihonor.hncloud.drive.ui.widget.refresh.DriveRefreshHeadView
import com.hihonor.hncloud.home.HomeMenuDelegate
import com.hihonor.hncloud.home.R as HomeR
import com.hihonor.hncloud.home.adapter.holder.HomeSpaceItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomeSyncItemSubHolder
import com.hihonor.hncloud.home.adapter.holder.RecommendCardListHolder
import com.hihonor.hncloud.home.viewmodel.RecommendCardListViewModel
import com.hihonor.hncloud.operation.bean.IntentConf
import com.hihonor.hncloud.sync.adapter.holder.SyncAppTextViewHolder
import com.hihonor.hncloud.vippay.R as VipR
import com.hihonor.hncloud.vippay.adapter.PrivilegesDetailsAdapter
import com.hihonor.hncloud.vippay.adapter.SpaceUserListAdapter
import com.hihonor.hncloud.vippay.data.family.SpaceMemberBeanVo
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel
import com.hihonor.hncloud.vippay.widget.VipPrivilegesLayout
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import java.io.File
import java.lang.ref.WeakReference
import java.util.Arrays
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

/**
 * Shared click listener; the case index given at construction selects the handler
 * and the two captured objects it works on.
 */
class ClickDispatcher3(
    val defaultValue: Int,
    val interfaceInstance: Any?,
    val extra: Any?
) : View.OnClickListener {
    /**
     * Values 0 through 20 each select one branch, and any other value falls to the final branch,
     * which shows VIP privilege details. Every branch returns after its own work, so one handler
     * runs per click. Most branches wrap that work in instrumentation enter and exit calls for v.
     * The view is forwarded in branches 14 and 17 and anchors the popup in branch 11.
     */
    override fun onClick(v: View?) {
        when (defaultValue) {
            0 -> {
                // Branch 0 flips the device's selection flag and writes it back to the bean before
                // the holder's listener is called, so the listener already sees the new state.
                val backupDevice = interfaceInstance as BackupDevice
                val idleListHolder = extra as BackupIdleListHolder
                val isChecked = !backupDevice.isChecked

                Logger.info("BackupIdleListHolder", "isChecked: $isChecked, position: ${idleListHolder.getAdapterPosition()}")
                backupDevice.isChecked = isChecked
                // The listener receives the row's checkbox view from the binding together with the
                // new state. With no listener set, the bean still changes but nobody is notified.
                idleListHolder.checkChangeListener?.onCheckedChanged(
                    (idleListHolder.binding as ItemBackupDeviceListBinding).checkboxDevice, isChecked)
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            1 -> {
                // Branch 1 acts only when the adapter has a click listener and the tapped row is
                // the file location setting. Taps on other setting rows do nothing here.
                val cloudDriveSettingAdapter = interfaceInstance as CloudDriveSettingAdapter
                val text = extra as SettingItem
                NBSActionInstrumentation.onClickEventEnter(v)
                val nb = cloudDriveSettingAdapter.clickListener
                if (nb != null) {
                    val service2 = nb as KvSqliteHandler

                    val activity = service2.target as CloudDriveSettingActivity
                    val viewModel = activity.viewModel as CloudDriveSettingViewModel
                    if (text.titleRes == DriveR.string.cloud_drive_file_location_title) {
                        val context = CommonUtils4.context
                        val intent = Intent("android.intent.action.VIEW")
                        intent.setPackage("com.hihonor.filemanager")
                        // The download folder is the external storage root plus the fixed Drive
                        // download subfolder, with a trailing separator. For example, a root of
                        // /storage/emulated/0 gives that root, a separator, the subfolder and a
                        // final separator.
                        val path = Environment.getExternalStorageDirectory().path
                        val separator = File.separator
                        val dirPath = LogUtil2.concat(path, separator, "HnCloud/Drive/Download", separator)
                        val file = File(dirPath)
                        // The folder is created on demand so there is something to open. If it is
                        // absent and mkdirs returns false, creation failed: the user sees a toast
                        // and no intent is started.
                        if (!file.exists() && !file.mkdirs()) {
                            val msg = "Failed to create download directory: $dirPath"
                            Logger.error("Drive_" + "FileOpenHelper", msg, null)
                            CloudDriveUtils.showToast(
                                CommonUtils4.context.getString(DriveR.string.toast_backup_app_not_install, ""))
                        } else {
                            // The folder path is the data URI with a directory MIME type. The
                            // new-task flag is set because the intent is started from
                            // CommonUtils4.context rather than from the settings activity.
                            intent.setDataAndType(Uri.parse(dirPath), "filemanager.dir/*")
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The intent is pinned to one file manager package, so that app's
                            // presence is checked first. When it is missing, the same failure
                            // toast as in the mkdirs case is shown.
                            if (AppUtils.isAppInstalled(context, "com.hihonor.filemanager")) {
                                ActivityLauncher.safeStartActivity(context, intent)
                            } else {
                                Logger.error("Drive_" + "FileOpenHelper", "File manager is not installed", null)
                                CloudDriveUtils.showToast(
                                    CommonUtils4.context.getString(DriveR.string.toast_backup_app_not_install, ""))
                            }
                        }
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            2 -> {
                // Branch 2 confirms a conflict decision through the registry's payload. If that
                // payload is null, the click does nothing beyond instrumentation.
                val registry = interfaceInstance as RemoteConfigFetcher
                val item = extra as DriveConflictFileUIEntity
                NBSActionInstrumentation.onClickEventEnter(v)
                val android = registry.payload as AccountManagerImpl?
                if (android != null) {
                    var ret = false
                    // The action is allowed only if adding one item keeps the target folder at or
                    // below the configured maximum. With a limit of 1000, a count of 999 gives
                    // 1000 and passes, while a count of 1000 gives 1001 and fails.
                    if (item.dstFolderCount + 1 <= DriveConfigProvider.getMaxSubFileCount()) {
                        ret = true
                    }
                    val callback = android.callback as RemoteConfigFetcher
                    val targetDst = android.context as BaseDriveFileActivity<*, *>
                    // On success, the file list view model gets decision 4 with the checkbox state
                    // looked up for the conflict's single file. The dialog helper is released only
                    // after that decision has been handed off. On failure, the dialog stays and a
                    // count error toast appears.
                    if (ret) {
                        (targetDst.viewModel as DriveFileListViewModel).onUserDecision(
                            4, callback.isCheckboxChecked((android.manager as DriveConflictFileUIEntity).singleFile))
                        val pay = callback.context as DialogHelper?
                        if (pay != null) {
                            pay.release()
                        }
                    } else {
                        CloudDriveUtils.showShortToast(targetDst.getString(DriveR.string.drive_file_count_error))
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            3 -> {
                // Branch 3 follows the same steps as branch 2 through a different callback chain.
                // The folder-count check is identical, but the checkbox state comes from the
                // owner's isConflictChecked rather than a per-file lookup.
                val element = interfaceInstance as AccountManagerImpl
                val instance = extra as DriveConflictFileUIEntity
                NBSActionInstrumentation.onClickEventEnter(v)
                val println = element.callback as ConflictDecisionCallback?
                if (println != null) {
                    var ret = false
                    if (instance.dstFolderCount + 1 <= DriveConfigProvider.getMaxSubFileCount()) {
                        ret = true
                    }
                    val parent = println.owner as AccountManagerImpl
                    val targetDst = println.activity as BaseDriveFileActivity<*, *>
                    // Decision 4 is sent and the dialog released only when the count check passed.
                    // Otherwise only the count error toast appears and the dialog remains.
                    if (ret) {
                        (targetDst.viewModel as DriveFileListViewModel).onUserDecision(4, parent.isConflictChecked())
                        val pay = parent.context as DialogHelper?
                        if (pay != null) {
                            pay.release()
                        }
                    } else {
                        CloudDriveUtils.showShortToast(targetDst.getString(DriveR.string.drive_file_count_error))
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            4 -> {
                // Branch 4 hands the tapped navigation entry's data to the view's onItemClick
                // consumer. With no consumer set, the tap is ignored.
                val trackingInstance = interfaceInstance as DirNavigationView
                val service1 = extra as DirNavViewData
                NBSActionInstrumentation.onClickEventEnter(v)
                val t = trackingInstance.onItemClick
                if (t != null) {
                    t.accept(service1)
                }
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            5 -> {
                // Branch 5 lets an external listener take over the More button. Only when none is
                // registered does the toolbar show its own menu anchored at the text view.
                val view = interfaceInstance as DriveBottomToolbar
                val text = extra as HwTextView
                NBSActionInstrumentation.onClickEventEnter(v)
                val listener = view.onMoreClickListener
                if (listener != null) {
                    // This inner enter and exit pair records the forwarded click on the text view,
                    // nested inside the outer pair recorded for v.
                    NBSActionInstrumentation.onClickEventEnter(text)
                    listener.onMoreClick(text)
                    NBSActionInstrumentation.onClickEventExit()
                } else {
                    view.showMoreMenuAt(text)
                }
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            6 -> {
                // Branch 6 runs the listener's onCancel first and releases the dialog helper
                // second, so the cancel handling happens before the dialog is released.
                val dangerBtn = interfaceInstance as DownloadProgressDialogListener
                val viewOnClickListener = extra as DialogHelper
                NBSActionInstrumentation.onClickEventEnter(v)
                dangerBtn.onCancel()
                viewOnClickListener.release()
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            7 -> {
                // Branch 7 opens browsing for a file category. It needs both a listener on the
                // adapter and a false disabled flag, so a disabled adapter swallows the click.
                val view = interfaceInstance as DriveFileCategoryAdapter
                val data = extra as DriveCategoryItem
                NBSActionInstrumentation.onClickEventEnter(v)
                val listener = view.itemClickListener
                if (listener != null) {
                    val categoryListener = listener as CallbackWrapper
                    val category = data.categoryId
                    val holder = categoryListener.keyFirst as DriveFileCategoryViewHolder
                    if (!view.disabled) {
                        // The tracking event carries the category's name under the fileCategory
                        // key. The launch context comes from the HwRecyclerView stored as the
                        // listener wrapper's second key.
                        val map: MutableMap<String, String> = LinkedHashMap()
                        map["fileCategory"] = FileTypeRegistry.categoryName(category)
                        PageTracker.trackEvent("DriveHomeActivity", "DriveFileCategoryModule_click", "", "", map)
                        val context = (categoryListener.keySecond as HwRecyclerView).context
                        DriveBrowseLauncher.start(context, category, null, 12)
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            8 -> {
                // Branch 8 passes the sync display entity and the holder's activity to the home
                // view model's exception handling. The entity is asserted non-null there, so this
                // branch has to be built with one.
                val view = interfaceInstance as DriveRefreshHeadView
                val notReachAction = extra as DriveSyncDisplayEntity?
                NBSActionInstrumentation.onClickEventEnter(v)
                val listener = view.refreshListener
                if (listener != null) {
                    val holder = (listener as HeaderRefreshListener).holder as DriveHomeHeaderViewHolder
                    DriveLogger.logWarn(holder.tag, "handleExceptionClick")
                    val model = holder.viewModel as DriveHomeViewModel
                    val activity = holder.activity
                    model.handleExceptionClick(activity, notReachAction!!)
                }
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            9 -> {
                // Branch 9 reports the chosen file type option to the adapter's selection
                // callback, if one is set.
                val luCompose = interfaceInstance as DriveTypeChooserAdapter
                val service1 = extra as FileTypeOption
                NBSActionInstrumentation.onClickEventEnter(v)
                luCompose.itemSelectListener?.invoke(service1)
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            10 -> {
                // Branch 10 stops a space share. Nothing happens beyond instrumentation when the
                // dialog parameters are null. The view model is looked up through the handler's
                // activity, which may also be null.
                val spaceListAdapter = interfaceInstance as DialogParams?
                val PAY_OPERATION = extra as CloudUpgradeCouponHandler
                val viewModel = PAY_OPERATION.activity?.spaceUserListViewModel
                NBSActionInstrumentation.onClickEventEnter(v)
                if (spaceListAdapter != null) {
                    val uiBean = spaceListAdapter.uiData
                    val spaceId = uiBean?.spaceId
                    // With a space id, the operation state is posted and the repository is asked
                    // to stop sharing, with a StopShareCallback bound to the view model. Both
                    // steps are skipped if the view model is null. Without a space id, the dialog
                    // is simply dismissed.
                    if (spaceId != null) {
                        viewModel?.postOperationState(43.toByte())
                        if (viewModel != null) {
                            val longValue: Long = spaceId
                            viewModel.userRepository.stopSpaceShare(longValue, StopShareCallback(viewModel))
                        }
                    } else {
                        PAY_OPERATION.dismissDialog()
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            11 -> {
                // Branch 11 builds and shows the main overflow menu. While the bubble tip is on
                // screen, the tap only logs and no menu or event follows.
                val menuDelegate = interfaceInstance as HomeMenuDelegate
                val element: Ref.BooleanRef = extra as Ref.BooleanRef
                NBSActionInstrumentation.onClickEventEnter(v)
                if (menuDelegate.bubblePop?.isShowing == true) {
                    Logger.info("HomeMenuDelegate", "showPopupMenu: tip is showing")
                } else {
                    // The shortcut entry appears only when the captured flag is set and the
                    // shortcut manager reports support. shortcutShown decides whether that entry
                    // carries its red dot.
                    val isShowShortcutButton =
                        element.element && ShortcutManager.getInstance().isSupported
                    val popupMenu = menuDelegate.menuHelper
                    val shortcutShown = menuDelegate.shortcutShown
                    val items = popupMenu.items
                    val context = popupMenu.context
                    Logger.info("MainPopupMenu",
                        "showPopupMenu: isShowShortcutButton$isShowShortcutButton, isShowShortcutRedDot: $shortcutShown")
                    if (v != null) {
                        // One ListPopupWindow is created lazily on the menu helper and reused
                        // across taps. If it is already open, it is dismissed before its content
                        // is rebuilt.
                        if (popupMenu.popupWindow == null) {
                            popupMenu.popupWindow = ListPopupWindow(context)
                        }
                        if (popupMenu.popupWindow!!.isShowing) {
                            popupMenu.popupWindow!!.dismiss()
                        }
                        // The item list is cleared and refilled on every tap in a fixed order: the
                        // optional shortcut, then coupons, bill and settings. Only the shortcut
                        // entry can carry a red dot.
                        items.clear()
                        if (isShowShortcutButton) {
                            items.add(MainPopupMenuItem(HomeR.string.add_shortcut_icon,
                                context.getString(HomeR.string.add_shortcut_icon), shortcutShown))
                        }
                        items.add(MainPopupMenuItem(HomeR.string.vip_coupons,
                            context.getString(HomeR.string.vip_coupons), false))
                        items.add(MainPopupMenuItem(HomeR.string.bill_title,
                            context.getString(HomeR.string.bill_title), false))
                        items.add(MainPopupMenuItem(HomeR.string.str_cbk_setting_name,
                            context.getString(HomeR.string.str_cbk_setting_name), false))
                        // Text widths are measured once and kept on the menu
                        if (popupMenu.shortcutTextWidth == 0) {
                            // maxTextWidth covers every item except the shortcut, and items with
                            // empty text are skipped. The shortcut text is measured separately
                            // into shortcutTextWidth, even when it is not shown, so its width can
                            // be added later only when needed.
                            val itemView = LayoutInflater.from(context).inflate(HomeR.layout.popup_menu_list_item, null)
                            if (itemView != null) {
                                val paint = itemView.findViewById<TextView>(HomeR.id.tv_text).paint
                                var maxWidth = 0
                                for (item in items) {
                                    if (item.id == HomeR.string.add_shortcut_icon) {
                                        continue
                                    }
                                    val itemText = item.text
                                    if (TextUtils.isEmpty(itemText)) {
                                        continue
                                    }
                                    val rect = Rect()
                                    paint.getTextBounds(itemText, 0, itemText.length, rect)
                                    maxWidth = Math.max(maxWidth, rect.right - rect.left)
                                }
                                popupMenu.maxTextWidth = maxWidth
                                val rect = Rect()
                                val shortcutText = context.getString(HomeR.string.add_shortcut_icon)
                                paint.getTextBounds(shortcutText, 0, shortcutText.length, rect)
                                popupMenu.shortcutTextWidth = rect.right - rect.left
                            }
                        }
                        // With the shortcut shown, the text width is the larger of two values: the
                        // widest other item, or the shortcut width plus the cs_14_dp size when its
                        // red dot is on. For example, a shortcut of 120 plus a dot of 42 gives
                        // 162, which beats a widest item of 150.
                        val textWidth = if (isShowShortcutButton) {
                            Math.max(popupMenu.shortcutTextWidth
                                + (if (shortcutShown) context.resources.getDimensionPixelSize(HomeR.dimen.cs_14_dp) else 0),
                                popupMenu.maxTextWidth)
                        } else {
                            popupMenu.maxTextWidth
                        }
                        // The content width is twice the large horizontal padding, plus the text
                        // width, plus 10. It is then clamped between the column system's min and
                        // max column widths, and finally capped at the screen width. For example,
                        // padding 24 and text 162 give 48 + 162 + 10 = 220, which stays 220 when
                        // the columns allow 200 to 300.
                        val contentWidth = context.resources
                            .getDimensionPixelSize(HomeR.dimen.magic_dimens_element_horizontal_large) * 2 + textWidth + 10
                        val columnSystem = HwColumnSystem(context, 10)
                        val width = Math.min(Math.max(Math.min(contentWidth, columnSystem.maxColumnWidth),
                            columnSystem.minColumnWidth), context.resources.displayMetrics.widthPixels)
                        // The adapter gets the same width that is later set as the popup's content
                        // width. The popup is modal, aligned to the end and anchored to the
                        // clicked view.
                        val adapter = MainPopupMenuAdapter(context, width, items)
                        popupMenu.popupWindow!!.setAnchorView(v)
                        popupMenu.popupWindow!!.setAdapter(adapter)
                        popupMenu.popupWindow!!.setModal(true)
                        popupMenu.popupWindow!!.setDropDownGravity(Gravity.END)
                        popupMenu.popupWindow!!.setContentWidth(width)
                        popupMenu.popupWindow!!.setOnItemClickListener(popupMenu.itemClickListener)
                        popupMenu.popupWindow!!.show()
                    }
                    // The shortcut display event is reported whenever the shortcut entry was
                    // eligible, even if v was null and no popup was shown.
                    if (isShowShortcutButton) {
                        PageTracker.reportEvent("HnCloudMainActivity",
                            if (menuDelegate.shortcutShown) "PopupMenuShortCutShowTure" else "PopupMenuShortCutShowFalse", "")
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            12 -> {
                // Branch 12 opens the upgrade page for the bean, using the holder's context.
                val spaceItemHolder = interfaceInstance as HomeSpaceItemHolder
                val title = extra as UpgradeBean
                NBSActionInstrumentation.onClickEventEnter(v)
                ActivityRouter.instance.openUpgrade(spaceItemHolder.context, title)
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            13 -> {
                // Branch 13 opens the sync page for the item's app id from the holder's activity,
                // passing false as the last argument.
                val syncItem = interfaceInstance as SyncItem
                val holder = extra as HomeSyncItemSubHolder
                NBSActionInstrumentation.onClickEventEnter(v)
                SyncManager.INSTANCE.openSyncPage(holder.activity, syncItem.appId, false)
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            14 -> {
                // Branch 14 passes the adapter, the log entry and the clicked view to the
                // adapter's static item click handler. This branch makes no instrumentation calls
                // of its own.
                LogUpHistAdapter.onItemClick(
                    interfaceInstance as LogUpHistAdapter,
                    extra as LogUploadLog, v)
                return
            }
            15 -> {
                // Branch 15 toggles a privilege row's detail section. If the section is VISIBLE,
                // it is hidden and the arrow points down. Any other visibility, including
                // INVISIBLE, makes it visible with the arrow pointing up.
                val privilegesDetailsAdapter = interfaceInstance as PrivilegesDetailsAdapter.ViewHolder
                val context = (extra as PrivilegesDetailsAdapter).activity
                NBSActionInstrumentation.onClickEventEnter(v)
                val detailLayout = privilegesDetailsAdapter.detailLayout
                val expandIcon = privilegesDetailsAdapter.expandIcon
                if (detailLayout.visibility == View.VISIBLE) {
                    detailLayout.visibility = View.GONE
                    expandIcon.setImageDrawable(context.getDrawable(VipR.drawable.icsvg_public_arrowdown12_regular))
                } else {
                    detailLayout.visibility = View.VISIBLE
                    expandIcon.setImageDrawable(context.getDrawable(VipR.drawable.icsvg_public_arrowup12_regular))
                }
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            16 -> {
                // Branch 16 handles a tap on a recommend card. A null card info makes the click a
                // no-op apart from instrumentation.
                val cardListInfo = interfaceInstance as RecommendCardInfo?
                val cardListHolder = extra as RecommendCardListHolder
                NBSActionInstrumentation.onClickEventEnter(v)
                if (cardListInfo != null) {
                    val model = cardListHolder.viewModel as RecommendCardListViewModel
                    // The click is reported with the card's fields and the fixed action confirm,
                    // before any local state changes.
                    ReportUtil.reportCardClick(cardListInfo.cardName, cardListInfo.title, cardListInfo.cardId,
                        cardListInfo.position, cardListInfo.srcChannel, "", "confirm")
                    val context = cardListHolder.context
                    val cardId = cardListInfo.cardId
                    StringBuilderHelper.logLong(cardId, "onCardClicked: cardId: ", "RecommendCardListViewModel")
                    val clickValue = cardListInfo.lastUpdateTime
                    // The card's lastUpdateTime is stored under its id in the clicked cards map,
                    // which is written to shared preferences as Gson JSON. A missing map starts
                    // empty, and any exception from serializing or writing is logged instead of
                    // propagating.
                    val map = AccountSpUtil.getRecommendMap(context) ?: LinkedHashMap<Any?, Any?>()
                    map[cardId] = clickValue
                    if (!TextUtils.isEmpty("clicked_cards")) {
                        try {
                            AccountSpUtil.putString(context, "clicked_cards", Gson().toJson(map))
                        } catch (e: Exception) {
                            ExceptionLogger.log(e, "putRecommendMap exception: ", "AccountSpUtil")
                        }
                    }
                    // Replace the clicked card in the current list, keeping the flag
                    model.cards.update { pair ->
                        val (list, flag) = pair
                        // update may rerun this lambda if the flow changes concurrently, so it has
                        // no side effects. When the list is null or lacks the card, the same pair
                        // is returned and the state does not change.
                        if (list != null && list.any { it.cardId == cardId }) {
                            Pair(list.map { card ->
                                if (card.cardId == cardId) RecommendCardInfo.withRedDot(card, false) else card
                            }, flag)
                        } else {
                            pair
                        }
                    }
                    // The navigation target comes entirely from the card: its button URL and goto
                    // type go into an IntentConf tagged with the card list page name.
                    val conf = IntentConf()
                    conf.setPageName("RecommendCardListActivity")
                    conf.setUrl(cardListInfo.btnUrl)
                    conf.setGotoType(cardListInfo.gotoType)
                    ToastUtils2.jumpTo(context, conf)
                }
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            // Branch 17 runs the supplied action listener with the clicked view first and
            // dismisses the Snackbar afterward. The action therefore runs before the bar is taken
            // away.
            17 -> {
                (extra as View.OnClickListener).onClick(v)
                (interfaceInstance as Snackbar).dismiss()
                return
            }
            18 -> {
                // Branch 18 sends a space invitation, subject to a busy check and a limit on
                // recent invitations to the same user. loadingState is posted to the operation
                // state just before invite work starts.
                val loadingState: Byte = 41
                val spaceInviteListener = interfaceInstance as SpaceUserListAdapter
                val allSharesItem = extra as SpaceMemberBeanVo
                NBSActionInstrumentation.onClickEventEnter(v)
                val hnBubblePop = spaceInviteListener.inviteClickListener
                if (hnBubblePop != null) {
                    val fragment = (hnBubblePop as ManageCloudDataJumper).fragment
                    // While the share space operation is marked busy, only a busy toast appears
                    // and no invitation is attempted.
                    if (BusyGuard.helper.isBusy(ActivityConstants.SHARE_SPACE)) {
                        ToastUtils2.showToast(VipR.string.hncloud_server_busy_tips)
                    } else {
                        val viewModel = fragment.viewModel
                        if (viewModel != null) {
                            val stateLiveData = viewModel.operationStateLive
                            val activity = fragment.activity
                            if (activity != null) {
                                // The repository returns a comma-separated list of earlier click
                                // times for this user. An empty value means no history, so the
                                // invitation goes ahead with an empty times array.
                                val clickTime = viewModel.userRepository.getClickTime(activity, allSharesItem.userId)
                                if (TextUtils.isEmpty(clickTime)) {
                                    // The activity is held through a WeakReference so the pending
                                    // invite work does not keep it reachable. The same reference
                                    // goes to both the action and the manager setup.
                                    val reference = WeakReference(activity)
                                    val times = LongArray(0)
                                    stateLiveData.postValue(loadingState)
                                    BigIntMath.initSpaceUserManager(
                                        SpaceInviteAction(viewModel, allSharesItem, reference, times, 1), viewModel, reference)
                                } else {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    // Only invitations sent within the last hour are counted
                                    val oneHourAgo = currentTimeMillis - 3600000L
                                    // Splitting with trailing empty parts dropped turns "100,200,"
                                    // into two parts. A part that is not a number becomes 0, and
                                    // the window filter then removes it, because 0 lies before
                                    // oneHourAgo.
                                    val parts = Regex(",").split(clickTime, 0).dropLastWhile { it.isEmpty() }
                                    val stream = Arrays.stream(parts.toTypedArray())
                                    // Only parsed times within the window
                                    // from oneHourAgo to currentTimeMillis are kept, so older
                                    // invitations stop counting toward the limit below.
                                    val times = stream.mapToLong { it.toLongOrNull() ?: 0L }
                                        .filter { it in oneHourAgo..currentTimeMillis }
                                        .toArray()
                                    LogHelper.logValue(times.size, "onInviteClick array : ", "SpaceShareViewModel")
                                    // Five or more recent invitations to this user block a new
                                    // one. With four recent times the invite still goes ahead, and
                                    // those four times are passed on to SpaceInviteAction.
                                    if (times.size >= 5) {
                                        // Over the limit, a TaskRunnable2 is run on the UI thread
                                        // instead. No loading state is posted and no invitation
                                        // starts.
                                        activity.runOnUiThread(TaskRunnable2(14))
                                    } else {
                                        val reference = WeakReference(activity)
                                        stateLiveData.postValue(loadingState)
                                        BigIntMath.initSpaceUserManager(
                                            SpaceInviteAction(viewModel, allSharesItem, reference, times, 1), viewModel, reference)
                                    }
                                }
                            }
                        }
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            19 -> {
                // Branch 19 runs the entity's own click action with the holder's activity. Reading
                // activityLazy.value initializes that lazy value on first use.
                val syncUIEntity = interfaceInstance as SyncUIEntity
                val holder = extra as SyncAppTextViewHolder
                NBSActionInstrumentation.onClickEventEnter(v)
                syncUIEntity.onClickAction
                    .invoke(holder.activityLazy.value as FragmentActivity)
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            20 -> {
                // Branch 20 opens the VIP web page, whose URL GrsUtil builds from the stored site
                // value. It then passes comps to the purchase dialog click tracker for the upgrade
                // protocol click.
                val activity = interfaceInstance as FragmentActivity
                val comps = extra as String
                NBSActionInstrumentation.onClickEventEnter(v)
                val vipUrl = GrsUtil.getVipUrl(activity, AccountSpUtil.getString(
                    activity, "site"), 25)
                LogUtil2.logWithString("url= ", vipUrl, "VipDialogUtils")
                ActivityLauncher.openWebPage(activity, vipUrl, "")
                CommonUtils4.trackPurchaseDialogClick(comps,
                    "Upgrade_protocol_click", "Confirm_Upgrade_Dialog", null, "")
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            else -> {
                // The final branch shows privilege details only when level, a non-empty total list
                // and the current member level are all present. The dialog title always comes from
                // the privileges details string.
                val layout = interfaceInstance as VipPrivilegesLayout
                val context = extra as Context
                NBSActionInstrumentation.onClickEventEnter(v)
                if (layout.level != null && !ListUtils2.isEmpty(layout.totalList) && layout.currentMemberLevel != null) {
                    val title = context
                        .getResources()
                        .getString(VipR.string.privileges_details_vip)
                    // The checks above are what let these three fields be read with !! here.
                    val totalList = layout.totalList!!
                    val level: Int = layout.level!!
                    val memberLevel = layout.currentMemberLevel!!
                    layout.showPrivilegeDetail(level, title, totalList, memberLevel)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }
}
