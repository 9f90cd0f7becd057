/*
 * Turns one integer into one of 30 different single-argument callbacks, so a single function type
 * can serve many unrelated call sites. The `kind` fixed at construction picks a branch; that
 * branch casts `target` to the type it expects and applies the call argument to it. The branches
 * cover four areas: Room and SQLite plumbing, observers that update views and dialogs from emitted
 * values, steps that build kotlinx.serialization descriptors, and a purchase-matching check. The
 * instance keeps no state of its own; any effect lands on `target` or on objects reached through
 * it. Most branches return Unit. Kinds 0, 5, 20, 23 and 26 and the fallback return a value, and
 * kind 2 returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.viewbinding.ViewBindings
import com.hihonor.hncloud.activity.ExtendedBusinessActivity
import com.hihonor.hncloud.backup.observer.BackupIdleActivityResultObserver
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository
import com.hihonor.hncloud.drive.ui.CloudDriveSettingActivity
import com.hihonor.hncloud.drive.ui.DriveHomeActivity
import com.hihonor.hncloud.drive.ui.DriveRecycleActivity
import com.hihonor.hncloud.drive.ui.DriveSearchActivity
import com.hihonor.hncloud.drive.ui.DriveSelectorActivity
import com.hihonor.hncloud.drive.ui.DriveShareSelectorActivity
import com.hihonor.hncloud.drive.ui.RecycleSearchActivity
import com.hihonor.hncloud.drive.ui.adapter.CloudDriveSettingAdapter
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveHomeHeaderViewHolder
import com.hihonor.hncloud.home.ActiveDialogClickListener
import com.hihonor.hncloud.home.adapter.holder.HomeBannerItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomeDriveItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomePortalItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomeSyncItemHolder
import com.hihonor.hncloud.operation.bean.AlertInfo
import com.hihonor.hncloud.vippay.data.bean.membership.UIMembershipBean
import com.hihonor.hncloud.vippay.purchase.bean.DeveloperPayload
import com.hihonor.hncloud.vippay.ui.PrivilegesDetailsActivity
import com.hihonor.iap.sdk.bean.PurchaseProductInfo
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout
import com.hihonor.uikit.hwscrollview.widget.HwScrollView
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout as PhoneHwColumnLinearLayout
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Ref
import kotlinx.serialization.PolymorphicSerializer as PolymorphicDescriptorHolder
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl as BuiltSerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as ClassSerializerDescriptor

/**
 * Single-argument callback that runs one of several handlers, chosen by [kind], against [target].
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Every cast is unchecked against `kind`: pairing a kind with the wrong target or value type
     * throws ClassCastException at the cast. Generic casts such as List<Nothing> are erased, so a
     * wrong element type shows up only later, where the elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any kind outside 0..28 falls to the last branch, which treats `target` as a built serial
        // descriptor.
        when (kind) {
            // Kind 0 renders one element of `target` for a collection's string form. An element
            // that is the collection itself becomes "(this Collection)", which stops endless
            // recursion. A null element renders as "null" through Kotlin's nullable toString.
            0 -> return if (value === target as Collection<*>) "(this Collection)" else value.toString()
            1 -> {
                // Kind 1 is called once per candidate list of matches and keeps the smallest
                // Solution in the shared ObjectRef. After all candidates, the ref holds the best
                // one. A tie (compareTo returns 0) keeps the earlier solution, because only a
                // strictly smaller one replaces it.
                val solution = AmbiguousColumnResolver.Solution.build(value as List<AmbiguousColumnResolver.Match>)
                val bestSolution = target as Ref.ObjectRef<AmbiguousColumnResolver.Solution>
                if (solution.compareTo(bestSolution.element) < 0) bestSolution.element = solution
                return Unit
            }
            // Kind 2 applies the target Locale to the database passed in, and returns null rather
            // than Unit.
            2 -> { (value as SupportSQLiteDatabase).setLocale(target as Locale); return null }
            3 -> {
                val backupIdleActivityResultObserver = target as BackupIdleActivityResultObserver
                val list = value as List<Nothing>?
                val pendingList = backupIdleActivityResultObserver.backupList
                // The list is cleared and refilled in place, so anything holding a reference to
                // backupList sees the new contents. A null argument throws at the !! only after
                // the clear has run, which leaves the list empty.
                pendingList.clear()
                pendingList.addAll(list!!)
                return Unit
            }
            4 -> {
                // Kind 4 hands the emitted list straight to the settings list adapter, which must
                // be a CloudDriveSettingAdapter or the cast fails.
                val cloudDriveSettingActivity = target as CloudDriveSettingActivity
                val list2 = value as List<Nothing>?
                val adapter = cloudDriveSettingActivity.binding.cloudDriveSetupList.adapter
                (adapter as CloudDriveSettingAdapter).submitList(list2)
                return Unit
            }
            // Kind 5 runs the Callable on the calling thread and returns its result; any exception
            // it throws propagates to the caller.
            5 -> return (target as Callable<*>).call()
            6 -> {
                val booleanRef = target as Ref.BooleanRef
                // Kind 6 ignores its argument. It logs, clears the repository's static
                // updateFileJob, and requests a "content_modify" sync only if the shared flag was
                // set to true.
                DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "driveContentModifyFileTask completed successfully.")
                DriveDefaultTaskRepository.updateFileJob = null
                if (booleanRef.element) {
                    DriveDefaultTaskRepository.requestSync("content_modify")
                }
                return Unit
            }
            7 -> {
                val driveHomeActivity = target as DriveHomeActivity
                val bool = value as Boolean?
                DriveConfigConverter.logWarn("DriveHomeActivity", "observe welcomeDialogState: " + bool)
                // Because && short-circuits, a share entry skips the dialog without reaching
                // `bool!!`. Otherwise a null state throws, and only a false state opens the
                // dialog.
                if (!driveHomeActivity.isShareEnter && !bool!!) {
                    val qd = driveHomeActivity.observeDisposable
                    // A dialog that is already stored and still showing blocks a second one. A
                    // missing dialog, or one no longer showing, leads to building a fresh dialog.
                    if (qd == null || !qd.isShowing()) {
                        val viewInflate = LayoutInflater.from(driveHomeActivity).inflate(R.layout.dialog_welcome_page, null, false)
                        // Binds the welcome page; missingId holds the first required child that is not found
                        var missingId = R.id.bottom_minibar
                        val textView: TextView? = run bind@{
                            if (ViewBindings.findChildViewById<LinearLayout>(viewInflate, missingId) == null) return@bind null
                            missingId = R.id.btn_confirm
                            if (ViewBindings.findChildViewById<HwButton>(viewInflate, missingId) == null) return@bind null
                            missingId = R.id.card_layout
                            if (ViewBindings.findChildViewById<LinearLayoutCompat>(viewInflate, missingId) == null) return@bind null
                            missingId = R.id.drag_view
                            if (ViewBindings.findChildViewById<PhoneHwColumnLinearLayout>(viewInflate, missingId) == null) return@bind null
                            missingId = R.id.hwscrollview
                            if (ViewBindings.findChildViewById<HwScrollView>(viewInflate, missingId) == null) return@bind null
                            missingId = R.id.iv_welcome
                            if (ViewBindings.findChildViewById<HwImageView>(viewInflate, missingId) == null) return@bind null
                            missingId = R.id.ll_cancel_backup
                            if (ViewBindings.findChildViewById<PhoneHwColumnLinearLayout>(viewInflate, missingId) == null) return@bind null
                            missingId = R.id.tv_welcome_description_1
                            if (ViewBindings.findChildViewById<HwTextView>(viewInflate, missingId) == null) return@bind null
                            missingId = R.id.tv_welcome_description_2
                            if (ViewBindings.findChildViewById<HwTextView>(viewInflate, missingId) == null) return@bind null
                            missingId = R.id.tv_welcome_sub_title
                            // Only the sub-title view is kept out of the checks, because it is the
                            // one whose paint gets the gradient below.
                            val subTitleView: TextView = ViewBindings.findChildViewById<HwTextView>(viewInflate, missingId) ?: return@bind null
                            missingId = R.id.tv_welcome_title
                            if (ViewBindings.findChildViewById<HwTextView>(viewInflate, missingId) == null) return@bind null
                            subTitleView
                        }
                        if (textView == null) {
                            // missingId still names the child whose lookup failed. For example, if
                            // drag_view is absent, the exception message carries that resource
                            // name.
                            val resourceName = viewInflate.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                        // The inflated root itself becomes the dialog's content view.
                        val hwColumnLinearLayout = viewInflate as HwColumnLinearLayout
                        // A vertical gradient runs from y=0 down to the text size, so a single
                        // line of text blends from one color to the other. With a 48px text size,
                        // the top row gets color_1_600 and row 48 gets the blue. CLAMP holds the
                        // end colors outside that range.
                        val linearGradient = LinearGradient(0.0f, 0.0f, 0.0f, textView.textSize, driveHomeActivity.resources.getColor(R.color.magic_color_1_600, null), driveHomeActivity.resources.getColor(R.color.magic_functional_blue, null), Shader.TileMode.CLAMP)
                        textView.paint.shader = linearGradient
                        val builder1 = DialogHelper()
                        builder1.contentView = hwColumnLinearLayout
                        builder1.neutralText = driveHomeActivity.getString(R.string.backup_neg_button)
                        builder1.cancelable = true
                        // The button listener receives both the activity and this helper, so it
                        // can reach the dialog it belongs to.
                        builder1.buttonListenerHolder = PopupCallback(8, driveHomeActivity, builder1)
                        builder1.show(driveHomeActivity, 33948078)
                        builder1.setButtonColor(-3, driveHomeActivity.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_blue))
                        // Storing the helper in observeDisposable is what the isShowing check
                        // above reads on the next emission.
                        driveHomeActivity.observeDisposable = builder1
                        PageTracker.track("DriveHomeActivity", "DriveWelcomeDialog", "")
                        val qd2 = driveHomeActivity.observeDisposable
                        if (qd2 != null) {
                            // The dismiss listener is attached only after the helper is stored,
                            // and only when the stored value is non-null.
                            qd2.setOnDismissListener(DismissListener(driveHomeActivity, 9))
                        }
                        return Unit
                    }
                    // Reached only when the stored dialog is still showing; in that case nothing
                    // new is built.
                    DriveConfigConverter.logDebug("DriveHomeActivity", "welcome dialog is showing")
                }
                return Unit
            }
            8 -> {
                val driveHomeHeaderViewHolder = target as DriveHomeHeaderViewHolder
                val freshStatus = value as DriveSyncDisplayEntity?
                val str = driveHomeHeaderViewHolder.tag
                val headDirveSyncStatusBinding = driveHomeHeaderViewHolder.binding
                val visibility = headDirveSyncStatusBinding.root.visibility
                // Visibility is logged before showHeader, so the log records the header's state
                // prior to this update.
                DriveConfigConverter.logWarn(str, "freshStatusFlow: " + freshStatus + ", visibility: " + visibility)
                // A null status leaves the header untouched; a non-null status first makes the
                // header visible and then renders the status.
                if (freshStatus != null) {
                    driveHomeHeaderViewHolder.showHeader()
                    headDirveSyncStatusBinding.syncStatus.display(freshStatus)
                }
                return Unit
            }
            9 -> {
                val activity = target as DriveRecycleActivity
                val isShow = value as Boolean?
                DriveConfigConverter.logWarn("DriveRecycleActivity", "deleteDialogState isShow:" + isShow)
                // A null state throws here, and false does nothing.
                if (isShow!!) {
                    // The selection is captured now and handed to the confirm callback, so
                    // confirming acts on the items selected when the dialog opened.
                    val lastSelectItems = activity.viewModel.getSelectedItems()
                    // One helper is created on first use and kept on the activity; later emissions
                    // reconfigure the same instance.
                    if (activity.popupWindow == null) {
                        activity.popupWindow = DialogHelper()
                    }
                    val popupWindow = activity.popupWindow
                    if (popupWindow != null) {
                        popupWindow.message = activity.getString(R.string.drive_recycle_clear_tip)
                        popupWindow.cancelable = true
                        popupWindow.positiveText = activity.getString(R.string.drive_recycle_clear)
                        popupWindow.dismissListenerHolder = PopupCallback(9, lastSelectItems, activity)
                        popupWindow.negativeText = activity.getString(R.string.cancel)
                        popupWindow.itemListenerHolder = ClickCallback(activity, 22)
                    }
                    // The dialog is shown, tinted and given its dismiss listener only while the
                    // activity is neither finishing nor destroyed. Otherwise it stays configured
                    // but hidden.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        val popupWindow2 = activity.popupWindow
                        if (popupWindow2 != null) {
                            popupWindow2.show(activity, 33947691)
                            popupWindow2.setButtonColor(-1, activity.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_red))
                        }
                        val popupWindow3 = activity.popupWindow
                        if (popupWindow3 != null) {
                            popupWindow3.setOnDismissListener(DismissListener(activity, 10))
                        }
                    }
                }
                return Unit
            }
            10 -> {
                val driveSearchActivity = target as DriveSearchActivity
                // A null value throws on this non-null cast. When true, the keyboard is hidden
                // using the focused view's window token, and with no focused view nothing happens.
                val hideInput = value as Boolean
                if (hideInput) {
                    val currentFocus = driveSearchActivity.currentFocus
                    if (currentFocus != null) {
                        // "input_method" is the system service name for the InputMethodManager.
                        val systemService = driveSearchActivity.getSystemService("input_method")
                        (systemService as InputMethodManager).hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    }
                }
                return Unit
            }
            11 -> {
                val driveSelectorActivity = target as DriveSelectorActivity
                val isRename = value as Boolean?
                DriveConfigConverter.logWarn("DriveSelectorActivity", "observeViewModel  createDialogState: " + isRename)
                // A null state throws, and false does nothing.
                if (isRename!!) {
                    val inputDialog = InputDialog(driveSelectorActivity)
                    inputDialog.listener = SelectorDialogCallback(driveSelectorActivity, inputDialog)
                    // A name kept in saved state under "dialogFolderName" takes precedence over
                    // the default.
                    var str2 = driveSelectorActivity.viewModel.savedState.getLiveData<String?>("dialogFolderName", null).value
                    if (str2 == null) {
                        // The default is the base string, with the index appended when it is
                        // non-zero. For example, index 2 gives the base text followed by "2",
                        // while index 0 gives the bare base text.
                        if (driveSelectorActivity.viewModel.defaultFolderIndex == 0) {
                            str2 = driveSelectorActivity.getString(R.string.cloud_drive_select_create_file)
                        } else {
                            str2 = driveSelectorActivity.getString(R.string.cloud_drive_select_create_file) + driveSelectorActivity.viewModel.defaultFolderIndex
                        }
                    }
                    inputDialog.show(str2, null, true)
                    // The dialog is kept on the activity so it can be reached after it is shown.
                    driveSelectorActivity.renameDialog = inputDialog
                }
                return Unit
            }
            12 -> {
                val thisApply = target as DriveShareSelectorActivity
                // Same flow as kind 11 for the share selector, but it uses maxSuffix and a null
                // value throws at the non-null cast.
                val isCreate = value as Boolean
                if (isCreate) {
                    val inputDialog2 = InputDialog(thisApply)
                    inputDialog2.listener = CallbackRouter(thisApply, inputDialog2)
                    var str3 = thisApply.viewModel.savedStateHandle.getLiveData<String?>("dialogFolderName", null).value
                    if (str3 == null) {
                        if (thisApply.viewModel.maxSuffix == 0) {
                            str3 = thisApply.getString(R.string.cloud_drive_select_create_file)
                        } else {
                            // The suffix is logged only when it is non-zero, which is the only
                            // case where it changes the default name.
                            ExceptionLogger.logValue(thisApply.viewModel.maxSuffix, "getDefaultFolderName viewModel.maxSuffix = ", "DriveShareSelectorActivity")
                            str3 = thisApply.getString(R.string.cloud_drive_select_create_file) + thisApply.viewModel.maxSuffix
                        }
                    }
                    inputDialog2.show(str3, null, true)
                    thisApply.createRenameDialog = inputDialog2
                }
                return Unit
            }
            13 -> {
                // Kind 13 calls the extension declared on the activity's companion; a null state
                // is passed through unchanged.
                with(ExtendedBusinessActivity) { (target as ExtendedBusinessActivity).updateSwitchState(value as Boolean?) }
                return Unit
            }
            14 -> {
                val bannerDelegate = target as BannerDelegate
                val alertInfo = value as AlertInfo?
                ShareCloudTools.logInfo("HomeBannerDelegate", "alertConfigLiveData onChanged")
                // Each non-null alert gets its own dialog, wired with a click listener and a show
                // listener, and the newest dialog is stored on the delegate. A null alert only
                // logs a warning.
                if (alertInfo != null) {
                    val showListener = AlertShowListener(alertInfo, 0)
                    val hostActivity = bannerDelegate.activity
                    val activeDialog = ActiveDialog(hostActivity, alertInfo)
                    activeDialog.listener = ActiveDialogClickListener(alertInfo, bannerDelegate)
                    activeDialog.setOnShowListener(showListener)
                    activeDialog.show()
                    bannerDelegate.dialog = activeDialog
                } else {
                    ShareCloudTools.logWarningWithError(null, "HomeBannerDelegate", "alertConfigLiveData alertInfo is null")
                }
                return Unit
            }
            15 -> {
                val holder = target as HomeBannerItemHolder
                val bannerConfigs = value as List<Nothing>?
                ShareCloudTools.logInfo("HomeBannerItemHolder", "bannersLiveData onChanged")
                // A non-null list replaces the shown banners; null only logs a warning.
                if (bannerConfigs != null) {
                    holder.binding.bannerSecond.showBanners(bannerConfigs)
                } else {
                    ShareCloudTools.logWarningWithError(null, "HomeBannerItemHolder", "bannersLiveData bannerConfigs is null")
                }
                return Unit
            }
            16 -> {
                val holder = target as HomeDriveItemHolder
                val visible = value as Boolean?
                val root = holder.binding.root
                // Kind 16 toggles the whole item root between VISIBLE and GONE; a null value
                // throws at !!.
                root.visibility = if (visible!!) View.VISIBLE else View.GONE
                return Unit
            }
            17 -> {
                val holder = target as HomePortalItemHolder
                val visible = value as Boolean?
                val portalLayout = holder.binding.portalEntry
                // Kind 17 toggles only the portal entry, leaving the rest of the holder visible.
                portalLayout.visibility = if (visible!!) View.VISIBLE else View.GONE
                return Unit
            }
            18 -> {
                val holder = target as HomeSyncItemHolder
                val visible = value as Boolean
                // Kind 18 toggles the item root like kind 16, but a null value throws at the
                // non-null cast instead.
                holder.binding.root.visibility = if (visible) View.VISIBLE else View.GONE
                return Unit
            }
            19 -> {
                val serializer = target as kotlinx.serialization.internal.ObjectSerializer<*>
                val builder = value as SerialDescriptorBuilder
                // Kind 19 runs inside an object serializer's descriptor construction and copies
                // that serializer's annotations onto the builder.
                builder.annotations = serializer._annotations
                return Unit
            }
            20 -> {
                val descriptor = target as ClassSerializerDescriptor
                val index = value as Int
                // Kind 20 formats one element as "name: serialName". For example, index 0 naming
                // "id" with an Int descriptor gives "id: kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            21 -> {
                val polymorphicDescriptorHolder = target as PolymorphicDescriptorHolder<*>
                val serialDescriptorBuilder = value as SerialDescriptorBuilder
                // "type" is added before "value", so the two become elements 0 and 1 in that
                // order.
                serialDescriptorBuilder.element("type", kotlinx.serialization.internal.StringSerializer.descriptor)
                // Contextual descriptor for the "value" element, named after the base class
                val serialName = "kotlinx.serialization.Polymorphic<" + (polymorphicDescriptorHolder.baseClass as ClassReference).simpleName + ">"
                // The two checks below repeat the rules for building a non-class descriptor. With
                // CONTEXTUAL and a non-blank name, neither of them throws. For example, a base
                // class named Shape gives "kotlinx.serialization.Polymorphic<Shape>".
                val kind = SerialKind.CONTEXTUAL
                val typeParameters = arrayOf<SerialDescriptor>()
                if (serialName.isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (kind == StructureKind.CLASS) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                val valueBuilder = SerialDescriptorBuilder(serialName)
                // The value builder is left empty, so the contextual descriptor has zero elements
                // and no type parameters.
                serialDescriptorBuilder.element("value", BuiltSerialDescriptor(serialName, kind, valueBuilder.elementNames.size, typeParameters.toList(), valueBuilder))
                // Annotations come from the polymorphic serializer and are set after both elements
                // are added.
                serialDescriptorBuilder.annotations = polymorphicDescriptorHolder._annotations
                return Unit
            }
            22 -> {
                val activity2 = target as PrivilegesDetailsActivity
                val uIMembershipBean = value as UIMembershipBean
                // With no plan module, the error is logged and reported only while the network is
                // available; offline, nothing happens.
                if (uIMembershipBean.uiPlanModuleBean == null) {
                    if (NetworkUtils.isNetworkAvailable(activity2)) {
                        ShareCloudTools.logWarningWithError(null, "PrivilegesDetailsActivity", "upgradeBean is null")
                        CommonUtils4.trackNetServerError(null)
                    }
                } else {
                    // A null privilege list leaves both adapters unchanged. Otherwise each adapter
                    // gets fresh items followed by a full refresh, and the list is stored on the
                    // activity last.
                    val privilegeDetailList = uIMembershipBean.originData.privilegeDetailList
                    if (privilegeDetailList != null) {
                        activity2.equityDetailsAdapter.privileges = activity2.fillPrivilegeDescriptions(privilegeDetailList)
                        activity2.equityDetailsAdapter.notifyDataSetChanged()
                        activity2.comparisonAdapter.items = activity2.buildComparisonItems(privilegeDetailList)
                        activity2.comparisonAdapter.notifyDataSetChanged()
                        activity2.privilegesList = privilegeDetailList
                    }
                }
                return Unit
            }
            23 -> {
                val purchaseProductInfo = target as PurchaseProductInfo
                val upgradeBean = value as UpgradeBean
                val subscription = upgradeBean.subscription
                // A missing subscription gives a null planId.
                val planId: Int? = if (subscription != null) subscription.planId else null
                val developerPayload = GsonUtil.GsonToBean(purchaseProductInfo.developerPayload, DeveloperPayload::class.java)
                // Kind 23 returns true when the developer payload's planId equals the
                // subscription's planId, except that a subscription planId of 0 always yields
                // false. With 5 and 5 the result is true, and with 0 and 0 it is false. With no
                // subscription and no payload, both sides are null, and null == null gives true.
                return !(planId != null && planId == 0) && (if (developerPayload != null) developerPayload.planId else null) == planId
            }
            24 -> {
                val recycleSearchActivity = target as RecycleSearchActivity
                val isEnterEditMode = value as Boolean
                // Kind 24 hides the keyboard when edit mode is entered; otherwise it works the
                // same way as kind 10.
                if (isEnterEditMode) {
                    val currentFocus2 = recycleSearchActivity.currentFocus
                    if (currentFocus2 != null) {
                        val systemService2 = recycleSearchActivity.getSystemService("input_method")
                        (systemService2 as InputMethodManager).hideSoftInputFromWindow(currentFocus2.windowToken, 0)
                    }
                }
                return Unit
            }
            // Kind 25 stores the database on the connection manager.
            25 -> { (target as RoomConnectionManager).supportDatabase = value as SupportSQLiteDatabase; return Unit }
            // Kind 26 returns the open helper the database builds from the given configuration.
            26 -> return (target as RoomDatabase).createOpenHelper(value as DatabaseConfiguration)
            // Kind 27 applies the stored statement lambda to the statement passed in.
            27 -> { (target as (SQLiteStatement) -> Unit)(value as SQLiteStatement); return Unit }
            // Kind 28 binds the query's arguments onto the given statement.
            28 -> { (target as RoomSQLiteQuery).bindTo(value as SQLiteStatement); return Unit }
            else -> {
                val descriptor = target as BuiltSerialDescriptor
                val index = value as Int
                // The fallback uses the same "name: serialName" format as kind 20, but reads it
                // from the descriptor's name and element lists. An index outside those lists
                // throws IndexOutOfBoundsException.
                return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
        }
    }
}
