/*
 * Turns values from many unrelated Kotlin flows into updates on one screen object or view model,
 * with the branch fixed at construction by caseIndex. emit either handles a value inline or hands
 * it to one of five private helpers. Each branch casts target, checks which state type arrived,
 * and then writes text, colors, visibility, click listeners, adapter data or view-model state.
 * Several branches keep flags or sets on their target, such as configured, hasTracked,
 * pendingFlag, mobileTipsShown or reported card ids, so that analytics or dialogs fire only once
 * across repeated emissions. The backup-idle and freeze branches need a loading value before the
 * matching result, because the loading step records the start time that the result step uses to
 * hold its follow-up task for at least one second.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hihonor.android.support.SupportSDK;
import com.hihonor.hncloud.activity.FreezeActivity;
import com.hihonor.hncloud.activity.RecommendCardListActivity;
import com.hihonor.hncloud.backup.backup.vm.BackupIdleViewModel;
import com.hihonor.hncloud.backup.ui.BackupIdleDataActivity;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.base.bean.GuidePaidTag;
import com.hihonor.hncloud.base.bean.LevelIconUrl;
import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.base.bean.SyncAppsUsageDetail;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.bean.Usage;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.config.HomeMembershipLevelConfig;
import com.hihonor.hncloud.constant.GroupStatus;
import com.hihonor.hncloud.constant.MembershipLevel;
import com.hihonor.hncloud.constant.SpaceStatus;
import com.hihonor.hncloud.drive.databinding.HeadDirveSyncStatusBinding;
import com.hihonor.hncloud.drive.databinding.LayoutDriveBrowseTopBinding;
import com.hihonor.hncloud.drive.ui.DriveBrowseActivity;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.hncloud.drive.ui.DriveRecycleActivity;
import com.hihonor.hncloud.drive.ui.DriveSelectorActivity;
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter;
import com.hihonor.hncloud.drive.ui.adapter.DriveFileCategoryAdapter;
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveFileCategoryViewHolder;
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveHomeHeaderViewHolder;
import com.hihonor.hncloud.drive.ui.model.DirNavViewData;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveBrowseViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.hihonor.hncloud.home.R;
import com.hihonor.hncloud.home.adapter.HomePrivilegeAdapter;
import com.hihonor.hncloud.home.adapter.holder.HomeAccountItemHolder;
import com.hihonor.hncloud.home.adapter.holder.HomeBackupItemHolder;
import com.hihonor.hncloud.home.adapter.holder.HomeFamilyShareHolder;
import com.hihonor.hncloud.home.adapter.holder.HomePrivilegeItemHolder;
import com.hihonor.hncloud.home.adapter.holder.HomeRecommendItemHolder;
import com.hihonor.hncloud.home.adapter.holder.HomeSpaceItemHolder;
import com.hihonor.hncloud.home.databinding.ItemHomeAccountBinding;
import com.hihonor.hncloud.home.databinding.ItemHomeBackupBinding;
import com.hihonor.hncloud.home.databinding.ItemHomeFamilyShareBinding;
import com.hihonor.hncloud.home.databinding.ItemHomePrivilegeBinding;
import com.hihonor.hncloud.home.databinding.ItemHomeRecommendBinding;
import com.hihonor.hncloud.home.databinding.ItemHomeSpaceBinding;
import com.hihonor.hncloud.ui.databinding.HwsubheaderTitleMoreExBinding;
import com.hihonor.hncloud.vippay.adapter.SpaceUserListAdapter;
import com.hihonor.hncloud.vippay.data.family.SpaceInfoBean;
import com.hihonor.hncloud.vippay.data.family.SpaceMemberBeanVo;
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBeanVo;
import com.hihonor.hncloud.vippay.ui.family.SpaceUserListFragment;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;
import com.hihonor.hncloud.widget.SpaceUsedStateView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Pair;

/**
 * A single collector that serves many unrelated flows, selected by caseIndex in emit. Each case
 * casts target and the emitted value to its own types. Pairing a case index with the wrong target
 * or flow fails with a ClassCastException on the first emission. Every case returns
 * kotlin.Unit.INSTANCE and does its work synchronously on the caller's thread.
 */
public final class UiStateCollector implements FlowCollector {
    /**
     * Selects the branch in emit. Values 0 to 16 each map to a handler; any other value falls into
     * the default branch, which treats target as a SpaceUserListFragment. The field is final, so
     * one collector instance always serves the same branch.
     */
    public final int caseIndex;
    /**
     * The receiver that every branch casts and mutates: an activity, fragment, view holder or view
     * model, depending on caseIndex. The collector keeps a strong reference to it for as long as
     * the collector itself is reachable.
     */
    public final Object target;

    /**
     * The parameters come target first and index second, the reverse of the field order, so
     * callers pass (receiver, branchNumber).
     */
    public UiStateCollector(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Handles branch 11 for the backup card on the home screen. Backup state wins over restore
     * state: the restore branch runs only when the backup is missing or has a null or empty
     * backupId. Each path records isHandled, and the fallback at the end uses it to pick a "no
     * backup" tip or to hide the summary.
     */
    private final Object observeBackupState(Continuation scope, Object value) {
        HomeBackupItemHolder holder = (HomeBackupItemHolder) this.target;
        HomeBackupEntity entity = (HomeBackupEntity) value;
        ShareCloudTools.logInfo("HomeBackupItemHolder", "observeBackup onChanged:" + entity);
        BackupStateModel backup = entity.backup;
        String backupId;
        boolean isHandled;
        // The backupId is assigned inside the condition. An empty string counts as absent, so such
        // an entity is treated like one with no backup and goes on to the restore check.
        if (backup != null && (backupId = backup.backupId) != null && backupId.length() != 0) {
            ItemHomeBackupBinding binding = holder.getBinding();
            // The summary is made visible (0 is View.VISIBLE) and the safe icon hidden (8 is
            // View.GONE) before the state branches run. Only the successful-backup path below can
            // show the icon again.
            binding.listItem.summary.setVisibility(0);
            binding.listItem.dataSafeIcon.setVisibility(8);
            BackupStateModel backup2 = entity.backup;
            Preconditions2.checkNotNull(backup2);
            // isAuto is checked before state, so an automatic backup always shows the
            // space-exception text in the warning color, whatever its numeric state.
            if (backup2.isAuto) {
                binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_10_500));
                binding.listItem.summary.setText(R.string.home_auto_backup_space_exception);
                isHandled = true;
            } else {
                int state = backup2.state;
                // States 0 and 1 share the "sorting through data" text in the secondary color.
                if (state == 0 || state == 1) {
                    binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_text_secondary));
                    binding.listItem.summary.setText(R.string.backup_sorting_through_data);
                    isHandled = true;
                } else if (state == 2) {
                    // progress is treated as a fraction. For example, 0.4567 becomes 45.67, is
                    // formatted with "%.2f" in the default locale, gets "%" appended, and the
                    // result "45.67%" is inserted into backup_progress. A locale that uses a
                    // decimal comma yields "45,67%".
                    String backupProgressText = holder.getContext2()
                            .getString(R.string.backup_progress,
                            String.format(Locale.getDefault(), "%.2f",
                            Arrays.copyOf(new Object[]{Float.valueOf(backup2.progress * 100)}, 1)).concat("%"));
                    Preconditions2.checkNotNullExpressionValue(backupProgressText, "getString(...)");
                    binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_text_secondary));
                    binding.listItem.summary.setText(backupProgressText);
                    isHandled = true;
                } else if (state == 3) {
                    // The paused state sets only the text. Text color and any extra error display
                    // are left to showExceptionState, which receives the error code and true; the
                    // restore-pause path passes false instead.
                    binding.listItem.summary.setText(R.string.backup_pause);
                    holder.showExceptionState(backup2.errorCode, true);
                    isHandled = true;
                } else if (state == 4) {
                    // The success state reads three static extractors on BackupStateModel. Each
                    // must have been assigned before this emission; otherwise
                    // throwUninitializedPropertyAccessException raises, and the throw null after
                    // it only ends the branch for the compiler.
                    ValueExtractor valueExtractor = BackupStateModel.extractorA;
                    if (valueExtractor == null) {
                        Preconditions2.throwUninitializedPropertyAccessException("endTimeDescFuc");
                        throw null;
                    }
                    // The end-time description is computed first and applied to the summary after
                    // the color and icon logic, so both sub-branches show the same text.
                    String endTimeDesc = (String) valueExtractor.apply(backup2);
                    ValueExtractor valueExtractor2 = BackupStateModel.extractorB;
                    if (valueExtractor2 == null) {
                        Preconditions2.throwUninitializedPropertyAccessException("isBackupOver30DaysFuc");
                        throw null;
                    }
                    // A backup older than 30 days gets the warning color and keeps the safe icon
                    // hidden. Otherwise the secondary color is used and a third extractor decides
                    // whether the icon is shown.
                    if ((Boolean) valueExtractor2.apply(backup2)) {
                        binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_10_500));
                    } else {
                        binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_text_secondary));
                        ValueExtractor valueExtractor3 = BackupStateModel.extractorC;
                        if (valueExtractor3 == null) {
                            Preconditions2.throwUninitializedPropertyAccessException("isBackupIn30DaysFuc");
                            throw null;
                        }
                        // The icon is visible only when the backup is within 30 days. For example,
                        // a backup 10 days old shows the icon, and one 45 days old takes the
                        // earlier branch and keeps it hidden.
                        boolean isIn30Days = (Boolean) valueExtractor3.apply(backup2);
                        LogUtil2.logBoolean("BACKUP_SUCCESS, isIn30Days: ", "HomeBackupItemHolder", isIn30Days);
                        binding.listItem.dataSafeIcon.setVisibility(isIn30Days ? 0 : 8);
                    }
                    binding.listItem.summary.setText(endTimeDesc);
                    isHandled = true;
                } else if (state == 5) {
                    binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_10_500));
                    binding.listItem.summary.setText(R.string.backup_fail_tip);
                    isHandled = true;
                } else {
                    // An unrecognized state only logs and leaves isHandled false. The summary
                    // visibility set above can then be overridden by the fallback at the end of
                    // the method.
                    ShareCloudTools.logWarningWithError(null, "HomeBackupItemHolder", "handlerBackupState: unknown state:" + state);
                    isHandled = false;
                }
            }
        } else if (entity.restore != null) {
            // The restore path makes the summary visible but leaves the safe icon untouched, so it
            // keeps whatever visibility an earlier emission gave it.
            ItemHomeBackupBinding binding = holder.getBinding();
            binding.listItem.summary.setVisibility(0);
            RestoreState restoreState = entity.restore;
            Preconditions2.checkNotNull(restoreState);
            float rate = restoreState.progress;
            // Only restore states 1, 2, 4, 5, 8 and 9 are handled. Any other value, such as 3 or
            // 6, reaches default and is reported as unhandled.
            switch (restoreState.state) {
                case 1:
                    binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_text_secondary));
                    binding.listItem.summary.setText(R.string.backup_sorting_through_data);
                    isHandled = true;
                    break;
                case 2:
                    binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_text_secondary));
                    // Uses the same percentage formatting as backup progress, with
                    // restore_progress. For example, a rate of 0.5 becomes "50.00%".
                    String string = holder.getContext2()
                            .getString(R.string.restore_progress,
                            String.format(Locale.getDefault(), "%.2f",
                            Arrays.copyOf(new Object[]{Float.valueOf(rate * 100)}, 1)).concat("%"));
                    Preconditions2.checkNotNullExpressionValue(string, "getString(...)");
                    binding.listItem.summary.setText(string);
                    isHandled = true;
                    break;
                // The pause state sets text and warning color itself, then passes the error code
                // with false to showExceptionState.
                case 4:
                    binding.listItem.summary.setText(R.string.recover_pause);
                    binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_10_500));
                    holder.showExceptionState(restoreState.errorCode, false);
                    isHandled = true;
                    break;
                case 5:
                    binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_text_secondary));
                    // This extractor must be initialized, like the backup ones. A null description
                    // leaves the previous summary text in place, but the state still counts as
                    // handled.
                    ValueExtractor valueExtractor4 = RestoreState.stateCallback;
                    if (valueExtractor4 == null) {
                        Preconditions2.throwUninitializedPropertyAccessException("endTimeDescFuc");
                        throw null;
                    }
                    String endTimeDesc2 = (String) valueExtractor4.apply(restoreState);
                    if (endTimeDesc2 != null) {
                        binding.listItem.summary.setText(endTimeDesc2);
                    }
                    isHandled = true;
                    break;
                case 8:
                    binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_10_500));
                    binding.listItem.summary.setText(R.string.recover_part_fail_tip);
                    isHandled = true;
                    break;
                case 9:
                    binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_10_500));
                    binding.listItem.summary.setText(R.string.recover_task_empty_finish);
                    isHandled = true;
                    break;
                default:
                    isHandled = false;
                    break;
            }
        } else {
            isHandled = false;
        }
        // Logs the outcome together with the fromCloud flag of the backup, or null when there is
        // no backup.
        BackupStateModel backup3 = entity.backup;
        ShareCloudTools.logInfo("HomeBackupItemHolder",
                "observeBackup isHandled:" + isHandled + " cloudState:"
                + String.valueOf(backup3 != null ? Boolean.valueOf(backup3.fromCloud) : null));
        // Fallback for unhandled states. The "no backup" tip appears only when a backup model
        // exists and came from the cloud; otherwise the summary is hidden with GONE. For example,
        // no backup and restore state 3 leaves isHandled false with a null backup, so the summary
        // disappears.
        if (!isHandled) {
            BackupStateModel backup4 = entity.backup;
            if (backup4 != null && backup4.fromCloud) {
                ItemHomeBackupBinding binding = holder.getBinding();
                binding.listItem.summary.setVisibility(0);
                binding.listItem.summary.setTextColor(holder.getContext2().getColor(R.color.magic_color_text_secondary));
                binding.listItem.summary.setText(holder.getContext2().getString(R.string.home_no_backup_tip));
            } else {
                holder.getBinding().listItem.summary.setVisibility(8);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Handles branch 13 for the privilege card. An empty state does nothing, and any type other
     * than PrivilegeData throws NoWhenBranchMatchedException. The card is rebuilt only when both
     * the privilege list and the details are non-empty; otherwise every view keeps the contents of
     * the previous emission.
     */
    private final Object updatePrivilegeCard(Continuation scope, Object value) {
        PrivilegeUiState privilegeUiState = (PrivilegeUiState) value;
        if (!Preconditions2.areEqual(privilegeUiState, PrivilegeEmpty.INSTANCE)) {
            if (!(privilegeUiState instanceof PrivilegeData)) {
                throw new NoWhenBranchMatchedException();
            }
            PrivilegeLevel data = ((PrivilegeData) privilegeUiState).data;
            String levelName = data.levelName;
            List items = data.privileges;
            if (!items.isEmpty() && !data.details.isEmpty()) {
                HomePrivilegeItemHolder holder = (HomePrivilegeItemHolder) this.target;
                ItemHomePrivilegeBinding binding = holder.getBinding();
                // Report the page exposure only once per holder
                if (!holder.configured) {
                    // Setting the flag before reporting means later emissions skip the report,
                    // even when levelName has changed since.
                    holder.configured = true;
                    Map map = new LinkedHashMap<>();
                    map.put("levelName", levelName);
                    PageTracker.trackPage("MainVipPage", map);
                }
                // Counts the supported items. The loop is skipped for an empty collection, and the
                // counter is checked against int overflow while it increments.
                int size = items.size();
                Iterable<HomePrivilegeItem> iterable = (Iterable<HomePrivilegeItem>) items;
                int supportedCount = 0;
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    for (HomePrivilegeItem item : iterable) {
                        if (item.supported && ++supportedCount < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                int unsupportedCount = size - supportedCount;
                // Grid columns are capped at four, and the same value limits how many items reach
                // the adapter. For example, six items give four columns and four items shown,
                // while two items give two of each.
                int spanCount = Math.min(4, size);
                // Picks the number shown in the details text. At level 0 it is the count of
                // unsupported items; at other levels it is "supported/total" unless all are
                // supported, in which case it is the total. With 6 items and 4 supported, level 0
                // gives "2", level 10 gives "4/6", and 6 supported gives "6".
                String btnText = data.level == 0
                        ? String.valueOf(unsupportedCount)
                        : supportedCount != size ? supportedCount + "/" + size : String.valueOf(size);
                View recyclerView = binding.privilegeList;
                TextView tvDes = binding.tvDes;
                HwsubheaderTitleMoreExBinding titleContainer = binding.titleMoreUpgrade;
                TextView titleTextView = titleContainer.titleLeft;
                HwButton btnEquity = binding.btnEquity;
                Context context = recyclerView.getContext();
                // A new GridLayoutManager is created and installed on every emission, so the
                // column count follows the current item count.
                GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, spanCount);
                binding.privilegeList.setLayoutManager(mGridLayoutManager);
                boolean darkMode = ScreenLayoutUtils.isDarkMode(holder.getContext2());
                // Copies each item and fills iconUrl with the dark or light URL according to the
                // current dark mode; a null levelIconUrl leaves iconUrl null. The value 10 is only
                // the initial capacity used when the iterable is not a Collection.
                ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                for (HomePrivilegeItem item : iterable) {
                    String iconUrl = null;
                    LevelIconUrl levelIconUrl = item.levelIconUrl;
                    if (levelIconUrl != null) {
                        iconUrl = darkMode ? levelIconUrl.getDark() : levelIconUrl.getLight();
                    }
                    list.add(new HomePrivilegeItem(item.levelIconUrl, iconUrl, item.title, item.summary,
                            item.supported, item.priority, item.iconError));
                }
                HomePrivilegeAdapter adapter = holder.adapter;
                // subList is a view of the first spanCount copies. The adapter's own list is
                // cleared and refilled from it, then fully refreshed, so items beyond the first
                // four never reach the adapter.
                List subList = list.subList(0, spanCount);
                adapter.getClass();
                Preconditions2.checkNotNullParameter(subList, "list");
                ArrayList adapterItems = adapter.privilegeItems;
                adapterItems.clear();
                adapterItems.addAll((Collection) subList);
                adapter.notifyDataSetChanged();
                // Headline, details text, colors and button styling all come from this config,
                // with levelName filling the headline and btnText filling the details.
                HomeMembershipLevelConfig config = data.donutRainConfig;
                titleTextView.setText(config.getHeadline(levelName));
                titleTextView.setMaxLines(Integer.MAX_VALUE);
                tvDes.setText(config.getDetails(btnText));
                tvDes.setTextColor(config.getDetailsTextColorResId());
                // An empty button text from the config hides the equity button with GONE.
                // Otherwise the button shows the text with the config's background.
                if (Preconditions2.areEqual(config.getBtnText(), "")) {
                    btnEquity.setVisibility(8);
                } else {
                    btnEquity.setText(config.getBtnText());
                    btnEquity.setVisibility(0);
                    btnEquity.setBackgroundResource(config.getBtnBackgroundResId());
                }
                binding.cardBackground.setBackgroundResource(config.getBackgroundColorResId());
                // Both listeners are replaced on each rebuild with the current data: mode 0 for
                // the title's right container and mode 1 for the equity button.
                titleContainer.rightContainer.setOnClickListener(new HomePrivilegeClickListener(holder, data, 0));
                btnEquity.setOnClickListener(new HomePrivilegeClickListener(holder, data, 1));
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Handles branch 14 for the recommend card. Loading is ignored and null throws
     * NoWhenBranchMatchedException; any other value is cast straight to Success. The first item
     * sets the title and the total count, and the whole list decides whether the "new" badge
     * shows.
     */
    private final Object updateRecommendCard(Continuation scope, Object value) {
        HomeRecommendItemHolder holder = (HomeRecommendItemHolder) this.target;
        RecommendUiState homeRecommendUiModel = (RecommendUiState) value;
        if (!Preconditions2.areEqual(homeRecommendUiModel, RecommendUiState.Loading.INSTANCE)) {
            if (homeRecommendUiModel == null) {
                throw new NoWhenBranchMatchedException();
            }
            List recommend = ((RecommendUiState.Success) homeRecommendUiModel).getItems();
            ItemHomeRecommendBinding binding = holder.getBinding();
            RecommendUiItem recommendCard;
            // getItems may return null. A null or empty list leaves recommendCard null, which
            // hides the count and skips the badge scan.
            if (recommend != null) {
                recommendCard = (RecommendUiItem) kotlin.collections.CollectionsKt.firstOrNull(recommend);
            } else {
                recommendCard = null;
            }
            boolean hasNew = false;
            if (recommendCard != null) {
                TextView titleTv = binding.titleTv;
                HwTextView countTv = binding.countTv;
                String recommendTitle = recommendCard.getCardName();
                String string;
                // Only the card name "ServiceRecommend" gets the service title. "UseGuide" and any
                // other name get the use-guide title.
                if (recommendTitle.equals("ServiceRecommend")) {
                    string = holder.getContext2().getString(R.string.recommend_service_recommend_title);
                } else if (recommendTitle.equals("UseGuide")) {
                    string = holder.getContext2().getString(R.string.recommend_use_guide_title);
                } else {
                    string = holder.getContext2().getString(R.string.recommend_use_guide_title);
                }
                Preconditions2.checkNotNull(string);
                titleTv.setText(string);
                Object[] arguments = new Object[1];
                // The count covers the whole list, not just the first card, and the plural
                // resource picks the grammatical form. For example, three items use quantity 3
                // with 3 as the format argument.
                int size = recommend.size();
                countTv.setVisibility(0);
                Resources resources = holder.getContext2().getResources();
                int backupUnitItem = R.plurals.backup_unit_item;
                arguments[0] = size;
                countTv.setText(resources.getQuantityString(backupUnitItem, size, arguments));
                // The click guard is invoked with a lambda that does nothing but return Unit.
                holder.getClickGuard().invoke(() -> kotlin.Unit.INSTANCE);
            } else {
                // With no first card only the count is hidden. The title keeps its previous text.
                binding.countTv.setVisibility(8);
            }
            // Show the badge when any card is newer than the locally stored version
            if (recommend != null) {
                Iterable iterable = (Iterable) recommend;
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        RecommendUiItem card = (RecommendUiItem) iterator.next();
                        Context context = holder.getContext2();
                        long cardId = card.getCardId();
                        long serverVersion = card.getLastUpdateTime();
                        // The stored map is read from AccountSpUtil again for every card in the
                        // loop. A null map is replaced by an empty one, so every card then counts
                        // as new when its update time is above zero.
                        Map map = AccountSpUtil.getRecommendMap(context);
                        if (map == null) {
                            map = new LinkedHashMap<>();
                        }
                        Long localVersion = (Long) map.get(cardId);
                        // A card is new when its server time is above the stored value, or above 0
                        // when none is stored. For example, card 7 with time 200 against a stored
                        // 150 is new, against 200 it is not, and with no entry it is new; the
                        // first new card stops the scan.
                        if (serverVersion > (localVersion != null ? localVersion.longValue() : 0L)) {
                            hasNew = true;
                            break;
                        }
                    }
                }
            }
            // Runs for every non-loading emission, so the badge is turned off when the list is
            // null, empty, or has nothing newer.
            BackupPathUtils.updateVisibility(holder.getContext2(), holder.getBinding().ivRecommend, hasNew);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Handles branch 15 for the space card. It updates four parts in order: the used/total text,
     * the tips icon, the progress bar, and an optional operation card. A missing upgradeBean
     * produces placeholders and a zero bar; a missing spaceCard leaves the operation views hidden.
     */
    private final Object updateSpaceCard(Continuation scope, Object value) {
        HomeSpaceItemHolder holder = (HomeSpaceItemHolder) this.target;
        SpaceState spaceUiModel = (SpaceState) value;
        if (!Preconditions2.areEqual(spaceUiModel, SpaceEmpty.INSTANCE)) {
            if (!(spaceUiModel instanceof SpaceData)) {
                throw new NoWhenBranchMatchedException();
            }
            HomeSpaceEntity spaceEntity = ((SpaceData) spaceUiModel).data;
            UpgradeBean vipLevelInfo = spaceEntity.upgradeBean;
            HomeSpaceCardInfo homeSpaceCardInfo = spaceEntity.spaceCard;
            ItemHomeSpaceBinding binding = holder.getBinding();
            String usedAll;
            String localUsed;
            // Without upgrade info the unit slot gets "GB", the total gets "--GB", and the used
            // number shows "--".
            if (vipLevelInfo == null) {
                ShareCloudTools.logInfo("HomeSpaceItemHolder", "setSpaceView upgradeBean is null");
                usedAll = holder.getContext2().getString(R.string.home_space_total, "GB", "--GB");
                Preconditions2.checkNotNullExpressionValue(usedAll, "getString(...)");
                localUsed = "--";
            } else {
                Usage usage = vipLevelInfo.getUsage();
                // getSpace2 formats the used bytes, and splitNumber supplies the number shown
                // large. The unit for the total string comes from the regex below: for "12.5GB"
                // the first match is "GB", and a string with no match gives an empty unit.
                String spaceSize = ByteUtil.getSpace2(holder.getContext2(), usage.getUsed());
                localUsed = ByteUtil.splitNumber(spaceSize);
                Preconditions2.checkNotNullExpressionValue(localUsed, "splitNumber(...)");
                // Picks the unit part of the formatted size, Arabic units included
                Matcher matcher = Pattern.compile("[\\u0600-\\u06FF]+\\.[\\u0600-\\u06FF]+|[A-Z]+").matcher(spaceSize);
                Object[] arguments = {matcher.find() ? matcher.group() : "",
                        ByteUtil.formatSpaceSize(holder.getContext2(), usage.getLimit())};
                usedAll = holder.getContext2().getString(R.string.home_space_total, arguments);
                Preconditions2.checkNotNullExpressionValue(usedAll, "getString(...)");
            }
            TextView tvSpaceSize = binding.tvSpaceSize;
            int textSize = holder.getContext2().getResources().getDimensionPixelSize(R.dimen.magic_text_size_body2);
            int formatColor = holder.getContext2().getColor(R.color.magic_color_secondary);
            // The used number keeps the view's own style, while everything after it, from
            // localUsed.length() to the end, gets the body2 size and the secondary color. Flag 17
            // is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            String used = localUsed.concat(usedAll);
            SpannableStringBuilder textSpan = SpannableStringBuilder.valueOf(used);
            textSpan.setSpan(new AbsoluteSizeSpan(textSize), localUsed.length(), used.length(), 17);
            textSpan.setSpan(new ForegroundColorSpan(formatColor), localUsed.length(), used.length(), 17);
            tvSpaceSize.setText(textSpan);
            // The gravity of the size text depends on whether the layout is right-to-left; in RTL
            // it is 5, which is Gravity.RIGHT.
            if (AppUtils.isRtlLayout()) {
                tvSpaceSize.setGravity(5);
            } else {
                tvSpaceSize.setGravity(6);
            }
            if (vipLevelInfo == null) {
                ShareCloudTools.logInfo("HomeSpaceItemHolder", "setTipsImgVisibility upgradeBean is null");
                binding.ivTips.setVisibility(4);
            } else {
                // The tips icon is hidden with INVISIBLE (4) for status 0 or 3, so it keeps its
                // space, and is shown for any other status. Its click listener is set only when
                // upgrade info exists.
                int status = ListUtils2.getUpgradeStatus(vipLevelInfo);
                if (status != 0 && status != 3) {
                    binding.ivTips.setVisibility(0);
                } else {
                    binding.ivTips.setVisibility(4);
                }
                binding.ivTips.setOnClickListener(new ClickDispatcher3(12, holder, vipLevelInfo));
            }
            HwProgressBar usedProgress = binding.vipUsedProgress;
            if (vipLevelInfo == null) {
                ShareCloudTools.logInfo("HomeSpaceItemHolder", "updateProgress upgradeBean is null");
                usedProgress.setProgress(0);
            } else {
                // The bar runs from 0 to 100. Missing usage counts as zero for both used and
                // limit.
                usedProgress.setMax(100);
                Usage usage2 = vipLevelInfo.getUsage();
                long usedSpace = usage2 != null ? usage2.getUsed() : 0L;
                Usage usage3 = vipLevelInfo.getUsage();
                long limitSpace = usage3 != null ? usage3.getLimit() : 0L;
                ShareCloudTools.logInfo("HomeSpaceItemHolder", "level " + vipLevelInfo.getLevel() + ", usedSpace:" + usedSpace + ", limitSpace:" + limitSpace);
                // compare is the sign of the limit. A zero or negative limit forces 0% and skips
                // the progress update below.
                int compare = limitSpace < 0L ? -1 : limitSpace == 0L ? 0 : 1;
                int spacePercentage;
                if (compare <= 0) {
                    ShareCloudTools.logWarningWithError(null, "HomeProgressHelper", "limit is less than or equal to zero, return 0%");
                    spacePercentage = 0;
                } else {
                    // Example: 45 GB used of a 50 GB limit gives 90.0, stored as 90. The cast to
                    // int truncates, so 0.9% becomes 0.
                    double percentage = (double) usedSpace / limitSpace * 100;
                    ShareCloudTools.logInfo("HomeProgressHelper", "calculateSpacePercentage percentage: " + percentage + "%");
                    spacePercentage = (int) percentage;
                }
                // For the color, the default level turns at 90 and 100, level 1 at 95 and 100, and
                // levels 2 and 3 at 99 and 100. Any other level always gets control_normal_2. For
                // example, 92% at the default level gives color_10, and 100% or more gives
                // color_8.
                int level = vipLevelInfo.getLevel();
                ShareCloudTools.logDebug(null, "HomeProgressHelper",
                        StringBuilderHelper.formatCounts(level, spacePercentage, "getProgressColor leve:", " percent:", "%"));
                // Each membership level turns the bar to warning colors at its own threshold
                int progressColorId = level == MembershipLevel.DEFAULT.getValue()
                        ? spacePercentage < 90 ? R.color.magic_accent
                        : 90 <= spacePercentage && spacePercentage < 100 ? R.color.magic_color_10 : R.color.magic_color_8
                        : level == MembershipLevel.LEVEL_1.getValue()
                        ? spacePercentage < 95 ? R.color.magic_accent
                        : 95 <= spacePercentage && spacePercentage < 100 ? R.color.magic_color_10 : R.color.magic_color_8
                        : level != MembershipLevel.LEVEL_2.getValue() && level != MembershipLevel.LEVEL_3.getValue()
                        ? R.color.magic_control_normal_2
                        : spacePercentage < 99 ? R.color.magic_accent
                        : 99 <= spacePercentage && spacePercentage < 100 ? R.color.magic_color_10 : R.color.magic_color_8;
                // The bar is filled only when both used space and limit are positive. Zero usage
                // or a non-positive limit leaves it at 0.
                if (usedSpace > 0L && compare > 0) {
                    // spacePercentage is an int, so this holds only when it truncated to 0. That
                    // case still shows 1% with the support accent color: for example, 100 MB used
                    // of 50 GB gives 0.19%, so the bar shows 1.
                    if (spacePercentage <= 0.01F) {
                        usedProgress.setProgress(1);
                        holder.setProgressColor(usedProgress, R.color.magic_support_accent);
                    } else {
                        holder.setProgressColor(usedProgress, progressColorId);
                        // Progress is recomputed in float and capped at 100. For example, 60 GB
                        // used of a 50 GB limit gives 120, shown as 100.
                        int progress = (int) ((float) usedSpace / limitSpace * 100);
                        usedProgress.setProgress(progress > 100 ? 100 : progress);
                    }
                } else {
                    usedProgress.setProgress(0);
                }
            }
            // This set lives on the holder and persists across emissions. It records which card
            // ids have already sent a display report.
            Set reportedCards = holder.progressColors;
            View stateViewUp = binding.spaceStateUp;
            SpaceUsedStateView stateView = binding.spaceStateDown;
            View radialBackground = binding.radialBackground;
            View dividerDown = binding.dividerDown;
            View dividerUp = binding.dividerUp;
            // Both state views and both dividers are hidden first, so a null card info leaves them
            // all hidden, and a card info shows only the set chosen by its position.
            stateViewUp.setVisibility(8);
            stateView.setVisibility(8);
            dividerUp.setVisibility(8);
            dividerDown.setVisibility(8);
            if (homeSpaceCardInfo == null) {
                ShareCloudTools.logWarningWithError(null, "HomeSpaceItemHolder", "homeSpaceCardInfo is null");
            } else {
                SpaceCardOperate action = homeSpaceCardInfo.action;
                int cycleType = homeSpaceCardInfo.cycleType;
                int leve = homeSpaceCardInfo.level;
                String position = homeSpaceCardInfo.position;
                long cardId = homeSpaceCardInfo.cardId;
                // The position picks the layout. The "_Up" position uses the upper state view and
                // divider with the up gradient. The "_Down" position and any other value use the
                // lower ones, and only "_Down" changes the background.
                if (position.equals("HnCloudMainActivity_Space_Up")) {
                    // stateView is reassigned here, so every setter and listener below targets the
                    // upper view in this case.
                    stateView = binding.spaceStateUp;
                    stateView.setVisibility(0);
                    dividerUp.setVisibility(0);
                    dividerDown.setVisibility(8);
                    if (!ScreenLayoutUtils.isDarkMode(stateView.getContext())) {
                        radialBackground.setBackgroundResource(R.drawable.radial_gradient_background_up);
                    } else {
                        radialBackground.setBackgroundResource(R.drawable.radial_gradient_background_nigth_up);
                    }
                } else if (position.equals("HnCloudMainActivity_Space_Down")) {
                    stateView.setVisibility(0);
                    dividerDown.setVisibility(0);
                    dividerUp.setVisibility(8);
                    if (!ScreenLayoutUtils.isDarkMode(stateView.getContext())) {
                        radialBackground.setBackgroundResource(R.drawable.radial_gradient_background_down);
                    } else {
                        radialBackground.setBackgroundResource(R.drawable.radial_gradient_background_nigth_down);
                    }
                } else {
                    stateView.setVisibility(0);
                    dividerDown.setVisibility(0);
                    dividerUp.setVisibility(8);
                }
                // Title, summary and button text come directly from the card info, whichever view
                // was chosen.
                stateView.setSummary(homeSpaceCardInfo.content);
                stateView.setBtnText(homeSpaceCardInfo.btnText);
                stateView.setTitle(homeSpaceCardInfo.title);
                ShareCloudTools.logWarningWithError(null, "HomeSpaceItemHolder",
                        "getGuideTip leve:" + Integer.valueOf(leve) + ", cycleType:" + Integer.valueOf(cycleType));
                String guidTips;
                // The guide tip is the tag name of the first plan whose level and cycle type both
                // match the card. Missing upgrade info, plans, a match, a tag, or a tag name all
                // give an empty tip.
                if (vipLevelInfo != null) {
                    List<Plan> plans = vipLevelInfo.getPlans();
                    if (plans != null) {
                        Plan matchedPlan = null;
                        for (Plan plan : plans) {
                            if (leve == plan.getLevel() && cycleType == plan.getCycleType()) {
                                matchedPlan = plan;
                                break;
                            }
                        }
                        GuidePaidTag tag;
                        if (matchedPlan == null || (tag = matchedPlan.getGuidePaidTag()) == null
                                || (guidTips = tag.getTagName()) == null) {
                            guidTips = "";
                        }
                    } else {
                        guidTips = "";
                    }
                } else {
                    guidTips = "";
                }
                stateView.setGuideTip(guidTips);
                // checkNotNullParameter throws if the holder has no activity, before any listener
                // is attached.
                FragmentActivity activity = holder.getActivity();
                Preconditions2.checkNotNullParameter(activity, "activity");
                // Separate SpaceCardClick instances handle taps on the whole view and on its
                // action button, built with different argument orders; both receive the card's
                // action, the activity and the upgrade info.
                stateView.setOnClickListener(new SpaceCardClick(action, activity, vipLevelInfo, stateView));
                stateView.binding.btnAction.setOnClickListener(new SpaceCardClick(stateView, action, activity, vipLevelInfo));
                String url = homeSpaceCardInfo.url;
                // The log line lists card id, position, guide tip, action and URL.
                ShareCloudTools.logInfo("HomeSpaceItemHolder",
                        MessageFormatter.formatMessage("cardId = ", cardId, ",position = ", position).append(", guidTips = ").append(guidTips)
                        .append(", action = ").append(action).append(", ==> url = ").append(url).toString());
                // Report each card's display only once
                if (!reportedCards.contains(cardId)) {
                    reportedCards.add(cardId);
                    BiClickReporter.reportEvent("hncloud_space_card", homeSpaceCardInfo.cardName, cardId, homeSpaceCardInfo.strategyId, position, "", "display");
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Handles branch 16 for the recommend card list page. Connectivity is checked before the state
     * is read, so a disconnected device always gets the bad-network page. When connected, an
     * isLoading state changes nothing, a null list shows failure, an empty list shows the empty
     * page, and a non-empty list is shown and submitted to the adapter.
     */
    private final Object updateRecommendUiState(Continuation scope, Object value) {
        RecommendCardListActivity activity = (RecommendCardListActivity) this.target;
        RecommendState uiState = (RecommendState) value;
        if (!Preconditions2.areEqual(uiState, RecommendState.Loading.INSTANCE)) {
            if (!(uiState instanceof RecommendState.Success)) {
                throw new NoWhenBranchMatchedException();
            }
            if (!NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
                PageStatus pageStatus = PageStatus.GET_BAD_NETWORK;
                activity.showPageStatus(pageStatus);
                // Only sets the activity's retry flag; nothing in this collector clears it.
                activity.pendingNetworkRetry = true;
            } else {
                RecommendState.Success recommendUiModel = (RecommendState.Success) uiState;
                List list = recommendUiModel.list;
                boolean isLoading = recommendUiModel.isLoading;
                LogUtil2.logBoolean("recommendUiState: ", "RecommendCardListActivity", isLoading);
                if (!isLoading) {
                    if (list != null) {
                        if (list.isEmpty()) {
                            PageStatus pageStatus2 = PageStatus.EMPTY_DATA;
                            activity.showPageStatus(pageStatus2);
                        } else {
                            ShareCloudTools.logInfo("RecommendCardListActivity", "recommendUiState: " + list);
                            PageStatus pageStatus3 = PageStatus.NOT_EMPTY_DATA;
                            activity.showPageStatus(pageStatus3);
                            activity.recommendCardAdapter.submitList(list);
                        }
                    } else {
                        PageStatus pageStatus4 = PageStatus.GET_DATA_FAIL;
                        activity.showPageStatus(pageStatus4);
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Dispatches on caseIndex. Branches 11, 13, 14, 15 and 16 delegate to the helpers above; the
     * others run inline. Most branches treat their loading or empty value as a no-op and throw
     * NoWhenBranchMatchedException for a state type they do not list.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                {
                    // Branch 0. A loading event stamps lastTime and sets the "dialog_loading" key
                    // in the view model's SavedStateHandle; a result event posts a
                    // BackupIdleRunnable. Any other event type throws.
                    BackupIdleDataActivity activity = (BackupIdleDataActivity) this.target;
                    BackupIdleEvent event = (BackupIdleEvent) value;
                    if (Preconditions2.areEqual(event, BackupIdleEventLoading.INSTANCE)) {
                        activity.lastTime = System.currentTimeMillis();
                        activity.getViewModel().savedStateHandle.set("dialog_loading", Boolean.TRUE);
                    } else {
                        if (!(event instanceof BackupIdleEventResult)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Elapsed time is measured from the lastTime of the most recent loading
                        // event. Without a prior loading event it is measured from whatever
                        // lastTime already holds.
                        long currTime = System.currentTimeMillis() - activity.lastTime;
                        StringBuilderHelper.logElapsed(currTime, "delete consume time ", "BackupIdleDataActivity");
                        // Keep the loading state visible for at least one second
                        long delay = currTime < 1000L ? 1000L - currTime : 0L;
                        // Example of the one-second minimum: a result 300 ms after loading is
                        // delayed 700 ms, and one after 1500 ms runs with delay 0. The runnable
                        // receives both the activity and the result event.
                        MainHandler.postDelayed(new BackupIdleRunnable(activity, event), delay);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    // Branch 1 expects a Pair of a String and a Number, the Number being read as a
                    // long.
                    Pair pairResult = (Pair) value;
                    String first = (String) pairResult.component1();
                    long second = ((Number) pairResult.component2()).longValue();
                    BaseDriveListViewModel baseDriveListViewModel = (BaseDriveListViewModel) this.target;
                    // The root entry is seeded only while the directory stack is empty. Once any
                    // entry exists, later root pairs are only logged, so a second emission never
                    // resets navigation.
                    if (((List) baseDriveListViewModel.getDirStack().getValue()).isEmpty()) {
                        DriveConfigConverter.logWarn("BaseDriveListViewModel", "init: rootId to root Stack:" + second);
                        // Builds the root entry from the pair's name and id, with "" and
                        // Long.MAX_VALUE as its other arguments, and replaces the whole stack with
                        // a one-element list.
                        DirNavViewData rootData = new DirNavViewData(first, Long.valueOf(second), "", Long.MAX_VALUE);
                        kotlinx.coroutines.flow.MutableStateFlow dirStack = baseDriveListViewModel.getDirStack();
                        List list = kotlin.collections.CollectionsKt.listOf(rootData);
                        dirStack.getClass();
                        dirStack.setValue(list);
                    } else {
                        DriveConfigConverter.logDebug("BaseDriveListViewModel", "init: ignore init rootId of root existed");
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    DriveBrowseActivity activity = (DriveBrowseActivity) this.target;
                    // Branch 2. An empty path list changes nothing.
                    List dirList = (List) value;
                    ExceptionLogger.logListChanged(dirList.size(), "dirNavViewData changed ", "DriveBrowseActivity");
                    if (!dirList.isEmpty()) {
                        // If the deepest entry has an invalid local id, the folder is treated as
                        // gone: a toast shows and the activity finishes, without updating the
                        // navigation view.
                        if (((DirNavViewData) kotlin.collections.CollectionsKt.last(dirList)).isInvalidLocalId()) {
                            CloudDriveUtils.showShortToast(activity.getString(com.hihonor.hncloud.drive.R.string.folder_not_exist));
                            activity.finish();
                        } else {
                            // topBinding must already be set; a null value raises the
                            // uninitialized-property error.
                            LayoutDriveBrowseTopBinding layoutDriveBrowseTopBinding = activity.getTopBinding();
                            if (layoutDriveBrowseTopBinding == null) {
                                Preconditions2.throwUninitializedPropertyAccessException("topBinding");
                                throw null;
                            }
                            layoutDriveBrowseTopBinding.dirNavView.setData(dirList);
                            BaseDriveListViewModel driveBrowseViewModel = activity.getViewModel();
                            Iterable<DirNavViewData> iterable = (Iterable<DirNavViewData>) dirList;
                            // Collects local ids in the same order as the path, root first, so the
                            // view model receives them in navigation order.
                            ArrayList localIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                            for (DirNavViewData dirNavViewData : iterable) {
                                localIds.add(dirNavViewData.getLocalId());
                            }
                            driveBrowseViewModel.updateNavLocalIds(localIds);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    // Branch 3. The emitted boolean is stored in the adapter's disabled field as
                    // is, without inversion.
                    boolean isSortEnable = (Boolean) value;
                    DriveFileCategoryAdapter adapter = ((DriveFileCategoryViewHolder) this.target).getCategoryAdapter();
                    adapter.disabled = isSortEnable;
                    // Rebinds every category item, from position 0 to the current count, so each
                    // item picks up the new flag.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    // Branch 4. The value is a list of id strings, and each element is cast to
                    // String.
                    List selectedIds = (List) value;
                    Pair pairResult = new Pair<>(Boolean.FALSE, Boolean.FALSE);
                    // Produces (has a non-empty id, list is non-empty). For example, an empty list
                    // gives (false, false), [""] gives (false, true), and ["", "a"] gives (true,
                    // true).
                    if (!selectedIds.isEmpty()) {
                        boolean hasNonEmptyId = false;
                        for (Object id : selectedIds) {
                            if (((String) id).length() > 0) {
                                hasNonEmptyId = true;
                                break;
                            }
                        }
                        pairResult = new Pair<>(hasNonEmptyId, Boolean.TRUE);
                    }
                    DriveConfigConverter.logWarn("DriveFileListViewModel", "selectedFilesState:" + pairResult);
                    DriveFileListViewModel driveFileListViewModel = (DriveFileListViewModel) this.target;
                    driveFileListViewModel.getClass();
                    driveFileListViewModel.setCacheState(pairResult);
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    // Branch 5. The pair holds a show flag and a size in bytes that is formatted
                    // for the dialog text.
                    DriveHomeActivity activity = (DriveHomeActivity) this.target;
                    Pair pair = (Pair) value;
                    DriveConfigConverter.logWarn("DriveHomeActivity", "observe showMobileTipsDialogFlow: " + pair);
                    // mobileTipsShown makes the confirm dialog appear at most once for this
                    // activity, however many true values arrive afterward.
                    if ((Boolean) pair.getFirst() && !activity.mobileTipsShown) {
                        activity.mobileTipsShown = true;
                        MultiTypeCallback loadCallback = new MultiTypeCallback(activity, 9);
                        DelegatingCallback cancelCallback = new DelegatingCallback(activity, 7);
                        // formatSizeGbMb turns the pair's second value into the size text passed
                        // to createConfirmDialog.
                        String driveSpace = ByteUtil.formatSizeGbMb(((Number) pair.getSecond()).longValue());
                        Preconditions2.checkNotNullExpressionValue(driveSpace, "getDriveSpace(...)");
                        activity.loadDisposable = DialogFactory.createConfirmDialog(activity, loadCallback, cancelCallback, driveSpace);
                        PageTracker.trackDialogShow("", "DriveHomeActivity", "MobileTipsDialog");
                    }
                    // Runs on every emission, so whenever a dialog helper exists its dismiss
                    // listener is set again, even when no dialog was created this time.
                    DialogHelper dialogHelper = activity.loadDisposable;
                    if (dialogHelper != null) {
                        dialogHelper.setOnDismissListener(new DriveHomeDismissListener(activity));
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    // Branch 6. The value is one of three header states: hidden, pull-down, or
                    // error.
                    Object visibility = value;
                    DriveHomeHeaderViewHolder holder = (DriveHomeHeaderViewHolder) this.target;
                    HeadDirveSyncStatusBinding binding = holder.getBinding();
                    DriveConfigConverter.logWarn(holder.tag, "controlVisibility: " + visibility);
                    if (visibility instanceof SyncHeaderHidden) {
                        DriveConfigConverter.logWarn(holder.tag, "hideHeader");
                        View view = binding.rootView;
                        // Hiding is skipped when the header is already GONE or when an animation
                        // is still running, so a repeated hide request does not restart the
                        // collapse.
                        if (view.getVisibility() != 8) {
                            ValueAnimator valueAnimator = holder.animator;
                            if (valueAnimator == null || !valueAnimator.isRunning()) {
                                // Switching to INVISIBLE first hides the content right away while
                                // keeping its height for the animation.
                                view.setVisibility(4);
                                int height = view.getHeight();
                                // A header with no measured height cannot be animated, so it is
                                // set to GONE and its layout height to 0 at once.
                                if (height <= 0) {
                                    view.setVisibility(8);
                                    view.getLayoutParams().height = 0;
                                } else {
                                    ValueAnimator valueAnimator2 = holder.animator;
                                    if (valueAnimator2 != null) {
                                        valueAnimator2.cancel();
                                    }
                                    // Collapse the header height to zero
                                    ValueAnimator anim = ValueAnimator.ofInt(height, 0);
                                    // The 300 ms collapse animates from the current height to 0.
                                    // The update and end listeners both get mode 1, and the
                                    // animator is stored on the holder so the running check above
                                    // can see it.
                                    anim.setDuration(300L);
                                    anim.addUpdateListener(new AnimatorUpdateDispatcher(holder, 1));
                                    anim.addListener(new AnimationEndListener(holder, 1));
                                    anim.start();
                                    holder.animator = anim;
                                }
                            }
                        }
                    } else if (visibility instanceof SyncHeaderPullDown) {
                        // The pull-down and error states both call showHeader, then pass their own
                        // entity to the sync-status view.
                        holder.showHeader();
                        binding.syncStatus.display(((SyncHeaderPullDown) visibility).entity);
                    } else {
                        if (!(visibility instanceof SyncHeaderError)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        holder.showHeader();
                        binding.syncStatus.display(((SyncHeaderError) visibility).entity);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    // Branch 7. Only a loaded state reaches the adapter; the loading state and any
                    // other type are ignored here instead of throwing.
                    DriveRecycleActivity activity = (DriveRecycleActivity) this.target;
                    FilesUiState state = (FilesUiState) value;
                    // The list is submitted with a DriveFileRefreshTask as the commit callback.
                    if (!Preconditions2.areEqual(state, FilesLoadingState.INSTANCE) && state instanceof FilesLoaded) {
                        activity.getAdapter().submitList(((FilesLoaded) state).getItems(), new DriveFileRefreshTask(activity));
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                {
                    DriveSelectorActivity activity = (DriveSelectorActivity) this.target;
                    // The view model's start value 0 is no selector state and changes nothing.
                    if (!(value instanceof TokenHolder)) {
                        return kotlin.Unit.INSTANCE;
                    }
                    TokenHolder selectorState = (TokenHolder) value;
                    // Handles each selector state in turn. The same-name state flags an error on
                    // the rename dialog, rename failure resets it, and completion dismisses it and
                    // finishes the activity.
                    if (selectorState instanceof SameNameToken2) {
                        InputDialog inputDialog = activity.renameDialog;
                        if (inputDialog != null) {
                            inputDialog.setError(true);
                        }
                    } else if (selectorState instanceof CreateSuccessState) {
                        // Create success releases the loading dialog and only logs. selectCallback
                        // keeps its reference here.
                        DialogHelper dialogHelper = activity.selectCallback;
                        if (dialogHelper != null) {
                            dialogHelper.release();
                        }
                        DriveConfigConverter.logWarn("DriveSelectorActivity", "create file success, fileId is -1");
                    } else if (selectorState instanceof FailureToken) {
                        // Failure releases the loading dialog and finishes the activity.
                        DialogHelper dialogHelper = activity.selectCallback;
                        if (dialogHelper != null) {
                            dialogHelper.release();
                        }
                        activity.finish();
                    } else if (selectorState instanceof RenameFailState) {
                        InputDialog inputDialog = activity.renameDialog;
                        if (inputDialog != null) {
                            inputDialog.reset();
                        }
                    } else if (selectorState instanceof CompletedWithToken) {
                        InputDialog inputDialog = activity.renameDialog;
                        if (inputDialog != null) {
                            inputDialog.dismiss();
                        }
                        activity.finish();
                    } else if (selectorState instanceof CreateLoadingState) {
                        DriveConfigConverter.logWarn("DriveSelectorActivity", "create file loading " + activity.selectCallback);
                        // A loading dialog is created only while selectCallback is null. Only the
                        // no-network state below sets it back to null, so after success or failure
                        // the old reference stays in place and no new dialog is created.
                        if (activity.selectCallback == null) {
                            activity.selectCallback = DialogFactory.createLoadingDialog(activity);
                        }
                    } else if (selectorState instanceof NoNetworkState) {
                        // No network releases and clears the loading dialog, then shows the
                        // no-network toast.
                        DialogHelper dialogHelper = activity.selectCallback;
                        if (dialogHelper != null) {
                            dialogHelper.release();
                        }
                        activity.selectCallback = null;
                        CloudDriveUtils.showShortToastRes(com.hihonor.hncloud.drive.R.string.backup_toast_no_network_failed);
                    } else {
                        // Any other selector state only releases the loading dialog, if there is
                        // one.
                        DialogHelper dialogHelper = activity.selectCallback;
                        if (dialogHelper != null) {
                            dialogHelper.release();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 9:
                {
                    // Branch 9. The reset state is ignored. Init shows a tips dialog, loading
                    // shows a progress dialog and stamps the time, and success posts a close task.
                    // Any other type throws.
                    FreezeActivity freezeActivity = (FreezeActivity) this.target;
                    FreezeState uiState = (FreezeState) value;
                    ShareCloudTools.logInfo("FreezeActivity", "initViewModel uiState: " + uiState);
                    if (!Preconditions2.areEqual(uiState, FreezeReset.INSTANCE)) {
                        // A tips dialog that is still showing is not created again; one that
                        // exists but is not showing is replaced.
                        if (Preconditions2.areEqual(uiState, FreezeInit.INSTANCE)) {
                            DialogHelper tipsDialog = freezeActivity.freezeStateHolder;
                            if (tipsDialog != null && tipsDialog.isShowing()) {
                                ShareCloudTools.logInfo("FreezeActivity", "showFreezeTipsDialog is showing");
                            } else {
                                DialogHelper createDialog = DialogCreator.create("FreezeActivity", "showFreezeTipsDialog");
                                createDialog.title = freezeActivity.getString(com.hihonor.hncloud.account.R.string.home_freeze_data_tip);
                                createDialog.message = freezeActivity.getString(com.hihonor.hncloud.account.R.string.home_freeze_data_content);
                                createDialog.positiveText = freezeActivity.getString(com.hihonor.hncloud.account.R.string.home_freeze_data_pos);
                                createDialog.negativeText = freezeActivity.getString(com.hihonor.hncloud.account.R.string.home_freeze_data_neg);
                                createDialog.cancelable = true;
                                createDialog.showDialog(freezeActivity, 33947691);
                                // The positive and negative listeners are set after showDialog
                                // returns and are built the same way from the activity.
                                createDialog.positiveListener = new FreezeDialogListener(freezeActivity);
                                createDialog.negativeListener = new FreezeDialogListener(freezeActivity);
                                freezeActivity.freezeStateHolder = createDialog;
                            }
                        } else if (Preconditions2.areEqual(uiState, FreezeLoading.INSTANCE)) {
                            // The timestamp taken here is what the success branch measures
                            // against.
                            freezeActivity.freezeTimestamp = System.currentTimeMillis();
                            View loadView = LayoutInflater.from(freezeActivity).inflate(com.hihonor.hncloud.account.R.layout.loading_dialog, null);
                            ((TextView) loadView.findViewById(com.hihonor.hncloud.account.R.id.dialog_content))
                                    .setText(freezeActivity.getString(com.hihonor.hncloud.account.R.string.home_freeze_dialog_tip));
                            DialogHelper loadingDialog = new DialogHelper();
                            loadingDialog.contentView = loadView;
                            // The inflated layout gets the freeze tip text, and touches outside
                            // the dialog are turned off.
                            loadingDialog.outsideTouchEnabled = false;
                            loadingDialog.showDialog(freezeActivity, 33947691);
                            freezeActivity.freezeController = loadingDialog;
                        } else {
                            if (!(uiState instanceof FreezeSuccess)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // Same one-second minimum as branch 0. For example, success 400 ms
                            // after loading posts FreezeCloseTask with a 600 ms delay.
                            long currTime = System.currentTimeMillis() - freezeActivity.freezeTimestamp;
                            StringBuilderHelper.logElapsed(currTime, "freeze consume time ", "FreezeActivity");
                            // Keep the loading dialog visible for at least one second
                            long delay = currTime < 1000L ? 1000L - currTime : 0L;
                            MainHandler.postDelayed(new FreezeCloseTask(freezeActivity, uiState), delay);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 10:
                {
                    // Branch 10 fills the account card: name, avatar, membership status line,
                    // level badge and privileges text. The loading state is ignored, and any type
                    // other than a loaded state throws.
                    HomeAccountItemHolder holder = (HomeAccountItemHolder) this.target;
                    HomeAccountState result = (HomeAccountState) value;
                    if (!Preconditions2.areEqual(result, AccountLoadingState.INSTANCE)) {
                        if (!(result instanceof AccountLoadedState)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        HomeAccountEntity homeAccountEntity = ((AccountLoadedState) result).data;
                        AccountInfo accountInfo = homeAccountEntity.account;
                        UpgradeBean vipLevelInfo = homeAccountEntity.upgradeBean;
                        ItemHomeAccountBinding binding = holder.getBinding();
                        // An empty name leaves the previous text. Otherwise the text direction is
                        // 4 (View.TEXT_DIRECTION_RTL) for right-to-left text and 3
                        // (View.TEXT_DIRECTION_LTR) otherwise.
                        String nickName = accountInfo.userName;
                        if (!TextUtils.isEmpty(nickName)) {
                            if (AppUtils.isRtlText(nickName)) {
                                binding.nickNameTv.setTextDirection(4);
                            } else {
                                binding.nickNameTv.setTextDirection(3);
                            }
                            binding.nickNameTv.setText(nickName);
                        }
                        // Glide loads the avatar URL cropped to a circle, with the same head
                        // drawable as placeholder and error image.
                        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(binding.rootView.getContext()).load(accountInfo.userHead);
                        request.getClass();
                        com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsample = com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.FIT_CENTER;
                        com.bumptech.glide.RequestBuilder transformed = (com.bumptech.glide.RequestBuilder) request.transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
                        int headPlaceholder = R.drawable.vip_icsvg_public_head_filled;
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) transformed.placeholder(headPlaceholder)).error(headPlaceholder)).into(binding.ivAvatar);
                        // Status line, level badge and privileges text are all skipped when there
                        // is no upgrade info. The support user info below is still set.
                        if (vipLevelInfo != null) {
                            int status = ListUtils2.getUpgradeStatus(vipLevelInfo);
                            LogUtil2.logInt(status, "setUpgradeInfo, status is ", "HomeAccountItemHolder");
                            // Status 0 and status 1 both hide the date and expired views.
                            if (status == 0) {
                                binding.dateTv.setVisibility(8);
                                binding.expiredTv.setVisibility(8);
                            } else if (status == 1) {
                                binding.expiredTv.setVisibility(8);
                                binding.dateTv.setVisibility(8);
                            } else if (status == 2) {
                                HwTextView dateTv = binding.dateTv;
                                binding.expiredTv.setVisibility(8);
                                // With status 2 the expiry date shows unless the bean's own status
                                // is 1.
                                if (vipLevelInfo.getStatus() == 1) {
                                    dateTv.setVisibility(8);
                                } else {
                                    dateTv.setVisibility(0);
                                    dateTv.setText(holder.getContext2()
                                            .getString(R.string.expired_time, TimeUtil.formatZoneDate(vipLevelInfo.getExpiredTime())));
                                }
                            } else if (status == 3) {
                                // Status 3 shows only the expired view and sizes its text by
                                // language.
                                HwTextView expiredTv = binding.expiredTv;
                                binding.dateTv.setVisibility(8);
                                expiredTv.setVisibility(0);
                                List languageCodes = LanguageUtils.CHINA_LANGUAGES;
                                // Tibetan text needs a smaller font size
                                boolean isTibetan = false;
                                try {
                                    // Only the first locale in the default list is checked; "bo"
                                    // is the ISO 639-1 code for Tibetan. Any exception is logged
                                    // and treated as not Tibetan.
                                    LocaleList localeList = LocaleList.getDefault();
                                    if (!localeList.isEmpty()) {
                                        String language = localeList.get(0).getLanguage();
                                        ShareCloudTools.logInfo("LanguageUtils", "isTibetanLanguage: language: " + language);
                                        isTibetan = "bo".equals(language);
                                    }
                                } catch (Exception e) {
                                    ShareCloudTools.logError("LanguageUtils", "isTibetanLanguage error: " + e.getMessage());
                                }
                                // Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches
                                // getDimension returning pixels.
                                if (isTibetan) {
                                    expiredTv.setTextSize(0, holder.getActivity().getResources().getDimension(R.dimen.cs_7_dp));
                                } else {
                                    expiredTv.setTextSize(0, holder.getActivity().getResources().getDimension(R.dimen.cs_9_dp));
                                }
                            }
                            int level = vipLevelInfo.getLevel();
                            Integer defaultGravity = 17;
                            Integer iconGravity = 1;
                            LogUtil2.logInt(level, "setVipLeveBg, level is ", "HomeAccountItemHolder");
                            LinearLayout levelContainer = binding.levelContainer;
                            // Clearing the foreground first removes any badge left from a previous
                            // emission at another level.
                            levelContainer.setForeground(null);
                            Pair idAndGravity;
                            // Levels 10, 20 and 30 get a badge with gravity 1
                            // (Gravity.CENTER_HORIZONTAL). Level 0 and every other level get no
                            // badge and gravity 17 (Gravity.CENTER).
                            if (level == 0) {
                                idAndGravity = new Pair<>(null, defaultGravity);
                            } else if (level == 10) {
                                Integer iconId = R.drawable.vip_ic_medal;
                                idAndGravity = new Pair<>(iconId, iconGravity);
                            } else if (level == 20) {
                                Integer iconId = R.drawable.vip_icon_200;
                                idAndGravity = new Pair<>(iconId, iconGravity);
                            } else if (level == 30) {
                                Integer iconId = R.drawable.vip_icon_2048;
                                idAndGravity = new Pair<>(iconId, iconGravity);
                            } else {
                                idAndGravity = new Pair<>(null, defaultGravity);
                            }
                            Integer id = (Integer) idAndGravity.component1();
                            int gravityId = ((Number) idAndGravity.component2()).intValue();
                            levelContainer.setGravity(gravityId);
                            ShareCloudTools.logDebug(null, "HomeAccountItemHolder", "setVipLeveBg, gravityId is " + gravityId);
                            if (id != null) {
                                levelContainer.setForeground(AppCompatResources.getDrawable(holder.getContext2(), id.intValue()));
                            }
                            SpannableString privilegesText;
                            // Status 1 or 2 goes through the expiry check, status 3 uses the
                            // expired text, and any other status uses the level-0 text.
                            if (status != 1 && status != 2) {
                                if (status != 3) {
                                    String string = holder.getContext2().getString(R.string.vip_privileges_text_level_0);
                                    Preconditions2.checkNotNullExpressionValue(string, "getString(...)");
                                    privilegesText = holder.buildTitleWithArrow(string, true);
                                } else {
                                    String string = holder.getContext2().getString(R.string.vip_privileges_text_expired);
                                    Preconditions2.checkNotNullExpressionValue(string, "getString(...)");
                                    privilegesText = holder.buildTitleWithArrow(string, true);
                                }
                            } else {
                                // The formatted expiry date is parsed back with the pattern
                                // yyyy/MM/dd. A null result or any parse failure counts as not
                                // within seven days.
                                String time = TimeUtil.formatZoneDate(vipLevelInfo != null ? vipLevelInfo.getExpiredTime() : null);
                                ShareCloudTools.logDebug(null, "HomeAccountItemHolder",
                                        "setVipPrivilegesText, expiredTime is "
                                        + (vipLevelInfo != null ? vipLevelInfo.getExpiredTime() : null));
                                Preconditions2.checkNotNull(time);
                                boolean lessThan7Days;
                                try {
                                    Date date = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).parse(time);
                                    if (date != null) {
                                        long interval = date.getTime() - System.currentTimeMillis();
                                        ShareCloudTools.logDebug(null, "HomeAccountItemHolder",
                                                "isLessThan7Days, interval is " + interval / 86400000L);
                                        // 604800000 ms is seven days. An expiry at local midnight
                                        // three days ahead gives about 259200000 ms, which is
                                        // within range. Any date already past gives a negative
                                        // interval, which also counts as within seven days.
                                        lessThan7Days = interval < 604800000L;
                                    } else {
                                        lessThan7Days = false;
                                    }
                                } catch (Throwable e) {
                                    lessThan7Days = false;
                                }
                                if (lessThan7Days) {
                                    String string = holder.getContext2().getString(R.string.vip_expired_time_in_7_day);
                                    Preconditions2.checkNotNullExpressionValue(string, "getString(...)");
                                    privilegesText = holder.buildTitleWithArrow(string, true);
                                } else {
                                    int level2 = vipLevelInfo != null ? vipLevelInfo.getLevel() : 0;
                                    boolean showPrivilegeCount = homeAccountEntity.containsGalleryAndAddressBook;
                                    int privilegeCount = homeAccountEntity.count;
                                    String countText;
                                    // The plain count string is used only when gallery and address
                                    // book are included, the count is at least 3, and the level is
                                    // 10, 20 or 30. For example, count 5 at level 20 uses
                                    // vip_privileges_text, while count 2 or level 0 uses the
                                    // plural form.
                                    if (showPrivilegeCount && privilegeCount >= 3) {
                                        if (level2 != 10 && level2 != 20 && level2 != 30) {
                                            countText = CommonUtils2.getQuantityStringById(holder.getContext2(), R.plurals.vip_privileges_text_def, privilegeCount);
                                            Preconditions2.checkNotNullExpressionValue(countText, "getQuantityString(...)");
                                        } else {
                                            countText = holder.getContext2().getString(R.string.vip_privileges_text, Integer.valueOf(privilegeCount));
                                            Preconditions2.checkNotNullExpressionValue(countText, "getString(...)");
                                        }
                                    } else {
                                        countText = CommonUtils2.getQuantityStringById(holder.getContext2(), R.plurals.vip_privileges_text_def, privilegeCount);
                                        Preconditions2.checkNotNullExpressionValue(countText, "getQuantityString(...)");
                                    }
                                    privilegesText = holder.buildTitleWithArrow(countText, false);
                                }
                            }
                            ShareCloudTools.logDebug(null, "HomeAccountItemHolder", "setVipPrivilegesText, vipPrivilegesTxt is " + privilegesText);
                            binding.privilegesTv.setText(privilegesText);
                        }
                        // Runs for every loaded account state, whether or not upgrade info was
                        // present.
                        SupportSDK.setUserInfo(new SupportUserInfoProvider(13));
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 11:
                return observeBackupState(continuation, value);
            case 12:
                {
                    // Branch 12 picks one of six family-share scenes, runs the matching scene
                    // action with the used space, and rewires the two entry listeners. The empty
                    // state is ignored, and any other type throws.
                    Object familyUiState = value;
                    if (!Preconditions2.areEqual(familyUiState, FamilyShareEmpty.INSTANCE)) {
                        if (!(familyUiState instanceof FamilyShareValue)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        HomeFamilyShareEntity data = ((FamilyShareValue) familyUiState).getEntity();
                        String levelName = data.levelName;
                        HomeFamilyShareHolder holder = (HomeFamilyShareHolder) this.target;
                        // hasTracked limits the page report to the first loaded state this holder
                        // receives.
                        if (!holder.hasTracked) {
                            holder.hasTracked = true;
                            Map params = new LinkedHashMap<>();
                            params.put("levelName", levelName);
                            PageTracker.trackPage("MainFamilySharePage", params);
                        }
                        int level = data.level;
                        int spaceStatus = data.spaceStatus;
                        // A level above LEVEL_1 counts as the higher tier.
                        boolean sVipFlag = level > MembershipLevel.LEVEL_1.getValue();
                        // An owner is treated like a member when picking the scene
                        int code = spaceStatus == SpaceStatus.HAS_SPACE_OWNER.getCode()
                                ? SpaceStatus.HAS_SPACE_MEMBER.getCode() : spaceStatus;
                        SpaceStatus noSpace = SpaceStatus.NO_SPACE;
                        // Uses the raw spaceStatus, before the owner-to-member mapping. A status
                        // above NO_SPACE, or NO_SPACE together with a group status above NO_GROUP,
                        // counts as joined.
                        boolean joinedGroupFlag = spaceStatus > noSpace.getCode()
                                || (spaceStatus == noSpace.getCode() && data.groupStatus > GroupStatus.NO_GROUP.getCode());
                        SyncAppsUsageDetail usageDetail = data.familyShareInfo;
                        long spaceUsages = 0L;
                        if (usageDetail != null) {
                            spaceUsages = usageDetail.getSpace();
                        }
                        // If not joined, the scene depends only on tier. If joined with no space,
                        // it depends on tier again. Otherwise the mapped code separates "space
                        // exists but not joined" from every other status, and an owner ends up in
                        // JOINED_SHARE_JOINED.
                        HomeFamilyShareHolder.FamilyShareScene familyScene;
                        if (!joinedGroupFlag) {
                            familyScene = sVipFlag
                                    ? HomeFamilyShareHolder.FamilyShareScene.NOT_JOINED_SVIP
                                    : HomeFamilyShareHolder.FamilyShareScene.NOT_JOINED_NOT_SVIP;
                        } else if (code == noSpace.getCode()) {
                            familyScene = sVipFlag
                                    ? HomeFamilyShareHolder.FamilyShareScene.JOINED_SVIP_NO_SHARE
                                    : HomeFamilyShareHolder.FamilyShareScene.JOINED_NOT_SVIP_NO_SHARE;
                        } else if (code == SpaceStatus.HAS_SPACE_NOT_JOINED.getCode()) {
                            familyScene = HomeFamilyShareHolder.FamilyShareScene.JOINED_SHARE_NOT_JOINED;
                        } else {
                            familyScene = HomeFamilyShareHolder.FamilyShareScene.JOINED_SHARE_JOINED;
                        }
                        ShareCloudTools.logInfo("HomeFamilyShareHolder",
                                "sVipFlag:" + sVipFlag + " spaceStatus:" + code + " joinedGroupFlag:" + joinedGroupFlag + " spaceUsages:"
                                + spaceUsages + " familyScene:" + familyScene.name());
                        // A scene with no registered action is only logged. The used space passed
                        // on is 0 when familyShareInfo is missing.
                        SceneAction sceneAction = (SceneAction) ((Map) holder.sceneActions).get(familyScene);
                        if (sceneAction != null) {
                            sceneAction.invoke(spaceUsages);
                        }
                        ItemHomeFamilyShareBinding binding = holder.getBinding();
                        // Joined users get click modes 1 and 2 on the two entries, others get
                        // modes 3 and 0. Both listeners are replaced on every emission.
                        if (joinedGroupFlag) {
                            binding.primaryEntry.rootView.setOnClickListener(new FamilyShareClick(holder, levelName, 1));
                            binding.secondaryEntry.rootView.setOnClickListener(new FamilyShareClick(holder, levelName, 2));
                        } else {
                            binding.primaryEntry.rootView.setOnClickListener(new FamilyShareClick(holder, levelName, 3));
                            binding.secondaryEntry.rootView.setOnClickListener(new FamilyShareClick(holder, levelName, 0));
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 13:
                return updatePrivilegeCard(continuation, value);
            case 14:
                return updateRecommendCard(continuation, value);
            case 15:
                return updateSpaceCard(continuation, value);
            case 16:
                return updateRecommendUiState(continuation, value);
            default:
                {
                    // The default branch updates the share member list screen for every caseIndex
                    // not listed above. A null bean only logs. Otherwise it switches the join and
                    // stop buttons, reports the page once, refreshes the adapter, and sets the
                    // add-member, usage, upgrade and warning views.
                    SpaceShareDetailBeanVo shareDetailBean = (SpaceShareDetailBeanVo) value;
                    SpaceUserListFragment fragment = (SpaceUserListFragment) this.target;
                    ShareCloudTools.logDebug(null, fragment.logTag,
                            "updateUI, shareDetailBean: " + (shareDetailBean == null) + ", canAddShareMember: "
                            + String.valueOf(shareDetailBean != null ? Boolean.valueOf(shareDetailBean.getCanAddShareMember()) : null));
                    if (shareDetailBean != null) {
                        byte state = shareDetailBean.getState();
                        // State 1 shows join and hides stop. States 0 and 2 hide join and show
                        // stop. Any other state leaves both layouts as they were. Visibility is
                        // written only when it differs.
                        if (state != 0 && state != 2) {
                            if (state == 1) {
                                View joinLayout = fragment.joinShareStorageLayout;
                                if (joinLayout == null) {
                                    Preconditions2.throwUninitializedPropertyAccessException("mBtnJoinShareStorageLayout");
                                    throw null;
                                }
                                if (joinLayout.getVisibility() != 0) {
                                    joinLayout.setVisibility(0);
                                }
                                View stopLayout = fragment.stopShareStorageLayout;
                                if (stopLayout == null) {
                                    Preconditions2.throwUninitializedPropertyAccessException("mBtnStopShareStorageLayout");
                                    throw null;
                                }
                                if (stopLayout.getVisibility() != 8) {
                                    stopLayout.setVisibility(8);
                                }
                            }
                        } else {
                            View joinLayout = fragment.joinShareStorageLayout;
                            if (joinLayout == null) {
                                Preconditions2.throwUninitializedPropertyAccessException("mBtnJoinShareStorageLayout");
                                throw null;
                            }
                            if (joinLayout.getVisibility() != 8) {
                                joinLayout.setVisibility(8);
                            }
                            View stopLayout = fragment.stopShareStorageLayout;
                            if (stopLayout == null) {
                                Preconditions2.throwUninitializedPropertyAccessException("mBtnStopShareStorageLayout");
                                throw null;
                            }
                            if (stopLayout.getVisibility() != 0) {
                                stopLayout.setVisibility(0);
                            }
                            // State 0 uses the stop text and state 2 the quit text. The button
                            // gets this text through setWaitingEnable, then setText, and is
                            // colored red.
                            String stopText;
                            if (state == 0) {
                                stopText = fragment.hostActivity.getString(com.hihonor.hncloud.vippay.R.string.vip_stop_from_share_cloud_storage);
                            } else {
                                stopText = fragment.hostActivity.getString(com.hihonor.hncloud.vippay.R.string.vip_quit_from_share_cloud_storage);
                            }
                            Preconditions2.checkNotNull(stopText);
                            com.hihonor.uikit.hwbutton.widget.HwButton stopButton = fragment.stopShareButton;
                            if (stopButton == null) {
                                Preconditions2.throwUninitializedPropertyAccessException("mBtnStopShare");
                                throw null;
                            }
                            stopButton.setWaitingEnable(false, stopText);
                            TextView stopButton2 = fragment.stopShareButton;
                            if (stopButton2 == null) {
                                Preconditions2.throwUninitializedPropertyAccessException("mBtnStopShare");
                                throw null;
                            }
                            stopButton2.setText(stopText);
                            TextView stopButton3 = fragment.stopShareButton;
                            if (stopButton3 == null) {
                                Preconditions2.throwUninitializedPropertyAccessException("mBtnStopShare");
                                throw null;
                            }
                            stopButton3.setTextColor(fragment.hostActivity.getColor(com.hihonor.hncloud.vippay.R.color.magic_functional_red));
                        }
                        // Report the page exposure only once
                        if (!fragment.pendingFlag) {
                            fragment.pendingFlag = true;
                            // State 0 reports the fragment's spaceUserType as the role; every
                            // other state reports role "0". pageSource depends on
                            // ActivityStackManager's mKeepTopOnly flag.
                            byte currentState = shareDetailBean.getState();
                            String idPackage = "com.hihonor.id";
                            if (currentState == 0) {
                                int userType = fragment.spaceUserType;
                                boolean fromCloudApp = ActivityStackManager.INSTANCE.mKeepTopOnly;
                                LinkedHashMap params = new LinkedHashMap<>();
                                params.put("userRole", String.valueOf(userType));
                                params.put("pageSource", fromCloudApp ? "com.hihonor.hncloud" : idPackage);
                                CommonUtils3.trackPageExposureWithParams("SpaceUserListFragment", params);
                            } else {
                                boolean fromCloudApp = ActivityStackManager.INSTANCE.mKeepTopOnly;
                                LinkedHashMap params = new LinkedHashMap<>();
                                params.put("userRole", String.valueOf(0));
                                params.put("pageSource", fromCloudApp ? "com.hihonor.hncloud" : idPackage);
                                CommonUtils3.trackPageExposureWithParams("SpaceUserListFragment", params);
                            }
                        }
                        SpaceInfoBean spaceInfoBean = shareDetailBean.getSpaceInfoBean();
                        List<SpaceMemberBeanVo> spaceMemberBeanList = shareDetailBean.getSpaceMemberBeanList();
                        // The adapter first gets the invite state, then is refreshed with the
                        // member list, so rows bind with the new state.
                        SpaceUserListAdapter spaceUserListAdapter = fragment.userListAdapter;
                        if (spaceUserListAdapter != null) {
                            spaceUserListAdapter.inviteState = shareDetailBean.getState();
                        }
                        BaseAbsCardRvAdapter cardAdapter = fragment.userListAdapter;
                        if (cardAdapter != null) {
                            cardAdapter.notifyDataSetChanged(spaceMemberBeanList);
                        }
                        // Only the group owner may add members
                        boolean isOwner = false;
                        // The user counts as owner only when one member is both the current user
                        // and the group owner.
                        Iterable<SpaceMemberBeanVo> members = spaceMemberBeanList;
                        if (!(members instanceof Collection) || !((Collection) members).isEmpty()) {
                            for (SpaceMemberBeanVo member : members) {
                                if (member.isMe() && member.isGrouper()) {
                                    isOwner = true;
                                    break;
                                }
                            }
                        }
                        if (isOwner && shareDetailBean.getCanAddShareMember()) {
                            View addLayout = fragment.addFamilyShareMembersLayout;
                            if (addLayout == null) {
                                Preconditions2.throwUninitializedPropertyAccessException("mAddFamilyShareMember");
                                throw null;
                            }
                            // The add views are shown only when both are currently GONE, and the
                            // page report fires on that change. If just one of them is GONE,
                            // nothing changes.
                            if (addLayout.getVisibility() == 8) {
                                View addDesc = fragment.addFamilyShareMembersDesc;
                                if (addDesc == null) {
                                    Preconditions2.throwUninitializedPropertyAccessException("mAddFamilyShareMemberDesc");
                                    throw null;
                                }
                                if (addDesc.getVisibility() == 8) {
                                    View addLayout2 = fragment.addFamilyShareMembersLayout;
                                    if (addLayout2 == null) {
                                        Preconditions2.throwUninitializedPropertyAccessException("mAddFamilyShareMember");
                                        throw null;
                                    }
                                    addLayout2.setVisibility(0);
                                    View addDesc2 = fragment.addFamilyShareMembersDesc;
                                    if (addDesc2 == null) {
                                        Preconditions2.throwUninitializedPropertyAccessException("mAddFamilyShareMemberDesc");
                                        throw null;
                                    }
                                    addDesc2.setVisibility(0);
                                    PageTracker.trackPage("SpaceShareMainActivity_addSpaceShare", null);
                                }
                            }
                        } else {
                            // If the user is not the owner, or the bean does not allow adding
                            // members, both add views are hidden.
                            View addLayout = fragment.addFamilyShareMembersLayout;
                            if (addLayout == null) {
                                Preconditions2.throwUninitializedPropertyAccessException("mAddFamilyShareMember");
                                throw null;
                            }
                            addLayout.setVisibility(8);
                            View addDesc = fragment.addFamilyShareMembersDesc;
                            if (addDesc == null) {
                                Preconditions2.throwUninitializedPropertyAccessException("mAddFamilyShareMemberDesc");
                                throw null;
                            }
                            addDesc.setVisibility(8);
                        }
                        // Builds the text "used / limit", reversed to "limit / used" in a
                        // right-to-left layout.
                        String total = ByteUtil.getSpace2(fragment.getContext(), spaceInfoBean.getUsage().getUsed());
                        String limitText = ByteUtil.formatSpaceSize(fragment.getContext(), spaceInfoBean.getUsage().getLimit());
                        String useDetail = AppUtils.isRtlLayout()
                                ? StringUtils2.join(limitText, " / ", total) : StringUtils2.join(total, " / ", limitText);
                        TextView shareSubtitle = fragment.shareSubtitle;
                        if (shareSubtitle == null) {
                            Preconditions2.throwUninitializedPropertyAccessException("mTvShareSub");
                            throw null;
                        }
                        shareSubtitle.setText(useDetail);
                        SpaceUserListViewModel spaceUserListViewModel = fragment.viewModel;
                        Preconditions2.checkNotNull(spaceUserListViewModel);
                        // If the view model is limited to joined members, everything below is
                        // skipped and the final block hides the tips, description, divider and
                        // upgrade button.
                        if (!spaceUserListViewModel.onlyJoined) {
                            SpaceUserListViewModel spaceUserListViewModel2 = fragment.viewModel;
                            kotlinx.coroutines.flow.StateFlow shareFlow;
                            SpaceShareDetailBeanVo currentDetail;
                            // The join check reads the view model's current flow value, which may
                            // differ from the bean being handled. A current state of 1 also leads
                            // to the final hiding block.
                            boolean isJoinState = spaceUserListViewModel2 != null && (shareFlow = spaceUserListViewModel2.spaceShareFlow) != null
                                    && (currentDetail = (SpaceShareDetailBeanVo) shareFlow.getValue()) != null
                                    && 1 == currentDetail.getState();
                            if (!isJoinState) {
                                long spaceUsed = spaceInfoBean.getUsage().getUsed();
                                long spaceTotal = spaceInfoBean.getUsage().getLimit();
                                // The upgrade label depends on canUpgradeSpace and is set before
                                // deciding whether the button is visible.
                                if (ShareCloudTools.canUpgradeSpace(fragment.viewModel)) {
                                    TextView upgradeText = fragment.upgradeStorageText;
                                    if (upgradeText == null) {
                                        Preconditions2.throwUninitializedPropertyAccessException("mBtnUpgradeStorage");
                                        throw null;
                                    }
                                    upgradeText.setText(com.hihonor.hncloud.vippay.R.string.update_store_vip);
                                } else {
                                    TextView upgradeText = fragment.upgradeStorageText;
                                    if (upgradeText == null) {
                                        Preconditions2.throwUninitializedPropertyAccessException("mBtnUpgradeStorage");
                                        throw null;
                                    }
                                    upgradeText.setText(com.hihonor.hncloud.vippay.R.string.vip_upgrade_of_cloud_storage);
                                }
                                // The upgrade button and divider are hidden only when space is
                                // still free and the share is not active. A full space or an
                                // active share shows them.
                                if (spaceUsed < spaceTotal && !ShareCloudTools.isShareActive(fragment.viewModel)) {
                                    View upgradeView = fragment.upgradeStorageText;
                                    if (upgradeView == null) {
                                        Preconditions2.throwUninitializedPropertyAccessException("mBtnUpgradeStorage");
                                        throw null;
                                    }
                                    upgradeView.setVisibility(8);
                                    View dividerView = fragment.dividerView;
                                    if (dividerView == null) {
                                        Preconditions2.throwUninitializedPropertyAccessException("mViewDivider");
                                        throw null;
                                    }
                                    dividerView.setVisibility(8);
                                } else {
                                    View upgradeView = fragment.upgradeStorageText;
                                    if (upgradeView == null) {
                                        Preconditions2.throwUninitializedPropertyAccessException("mBtnUpgradeStorage");
                                        throw null;
                                    }
                                    upgradeView.setVisibility(0);
                                    View dividerView = fragment.dividerView;
                                    if (dividerView == null) {
                                        Preconditions2.throwUninitializedPropertyAccessException("mViewDivider");
                                        throw null;
                                    }
                                    dividerView.setVisibility(0);
                                }
                                // A full space, for example 50 GB used of 50 GB, shows the tips
                                // icon and description with upgrade or manage text and returns
                                // early.
                                if (spaceUsed >= spaceTotal) {
                                    View tipsImage = fragment.upgradeTipsImage;
                                    if (tipsImage == null) {
                                        Preconditions2.throwUninitializedPropertyAccessException("mImgUpgradeTips");
                                        throw null;
                                    }
                                    tipsImage.setVisibility(0);
                                    View description = fragment.shareDescription;
                                    if (description == null) {
                                        Preconditions2.throwUninitializedPropertyAccessException("mTvShareDes");
                                        throw null;
                                    }
                                    description.setVisibility(0);
                                    if (ShareCloudTools.canUpgradeSpace(fragment.viewModel)) {
                                        TextView descriptionText = fragment.shareDescription;
                                        if (descriptionText == null) {
                                            Preconditions2.throwUninitializedPropertyAccessException("mTvShareDes");
                                            throw null;
                                        }
                                        descriptionText.setText(com.hihonor.hncloud.vippay.R.string.vip_insufficient_storage_space_please_upgrade_space);
                                        return kotlin.Unit.INSTANCE;
                                    }
                                    TextView descriptionText = fragment.shareDescription;
                                    if (descriptionText == null) {
                                        Preconditions2.throwUninitializedPropertyAccessException("mTvShareDes");
                                        throw null;
                                    }
                                    descriptionText.setText(com.hihonor.hncloud.vippay.R.string.vip_insufficient_storage_space_please_manage_space);
                                    return kotlin.Unit.INSTANCE;
                                }
                                // With space still free, a status of 1 on the flow's current space
                                // info shows the expiring-package warning: renew text when the
                                // share is active, plain text otherwise.
                                SpaceUserListViewModel spaceUserListViewModel3 = fragment.viewModel;
                                if (spaceUserListViewModel3 != null) {
                                    kotlinx.coroutines.flow.StateFlow shareFlow2 = spaceUserListViewModel3.spaceShareFlow;
                                    if (shareFlow2 != null) {
                                        SpaceShareDetailBeanVo currentDetail2 = (SpaceShareDetailBeanVo) shareFlow2.getValue();
                                        if (currentDetail2 != null) {
                                            SpaceInfoBean currentSpaceInfo = currentDetail2.getSpaceInfoBean();
                                            if (currentSpaceInfo != null && currentSpaceInfo.getStatus() == 1) {
                                                View tipsImage = fragment.upgradeTipsImage;
                                                if (tipsImage == null) {
                                                    Preconditions2.throwUninitializedPropertyAccessException("mImgUpgradeTips");
                                                    throw null;
                                                }
                                                tipsImage.setVisibility(0);
                                                View description = fragment.shareDescription;
                                                if (description == null) {
                                                    Preconditions2.throwUninitializedPropertyAccessException("mTvShareDes");
                                                    throw null;
                                                }
                                                description.setVisibility(0);
                                                if (ShareCloudTools.isShareActive(fragment.viewModel)) {
                                                    TextView descriptionText = fragment.shareDescription;
                                                    if (descriptionText == null) {
                                                        Preconditions2.throwUninitializedPropertyAccessException("mTvShareDes");
                                                        throw null;
                                                    }
                                                    descriptionText.setText(com.hihonor.hncloud.vippay.R.string.vip_space_package_about_expire_renew_it);
                                                    return kotlin.Unit.INSTANCE;
                                                }
                                                TextView descriptionText = fragment.shareDescription;
                                                if (descriptionText == null) {
                                                    Preconditions2.throwUninitializedPropertyAccessException("mTvShareDes");
                                                    throw null;
                                                }
                                                descriptionText.setText(com.hihonor.hncloud.vippay.R.string.vip_space_package_about_expire);
                                                return kotlin.Unit.INSTANCE;
                                            }
                                        }
                                    }
                                }
                                // No warning applies, so the tips icon and description are hidden.
                                // The upgrade button and divider keep the visibility set above.
                                View tipsImage = fragment.upgradeTipsImage;
                                if (tipsImage == null) {
                                    Preconditions2.throwUninitializedPropertyAccessException("mImgUpgradeTips");
                                    throw null;
                                }
                                tipsImage.setVisibility(8);
                                View description = fragment.shareDescription;
                                if (description == null) {
                                    Preconditions2.throwUninitializedPropertyAccessException("mTvShareDes");
                                    throw null;
                                }
                                description.setVisibility(8);
                                return kotlin.Unit.INSTANCE;
                            }
                        }
                        // Reached for joined-only view models or the join state: all four
                        // upgrade-related views are hidden.
                        View tipsImage = fragment.upgradeTipsImage;
                        if (tipsImage == null) {
                            Preconditions2.throwUninitializedPropertyAccessException("mImgUpgradeTips");
                            throw null;
                        }
                        tipsImage.setVisibility(8);
                        View description = fragment.shareDescription;
                        if (description == null) {
                            Preconditions2.throwUninitializedPropertyAccessException("mTvShareDes");
                            throw null;
                        }
                        description.setVisibility(8);
                        View dividerView = fragment.dividerView;
                        if (dividerView == null) {
                            Preconditions2.throwUninitializedPropertyAccessException("mViewDivider");
                            throw null;
                        }
                        dividerView.setVisibility(8);
                        View upgradeView = fragment.upgradeStorageText;
                        if (upgradeView == null) {
                            Preconditions2.throwUninitializedPropertyAccessException("mBtnUpgradeStorage");
                            throw null;
                        }
                        upgradeView.setVisibility(8);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
