/*
 * Packs several unrelated callbacks into one class: each constructor places its arguments in four
 * untyped slots, and each callback casts those slots back to the types it expects. The two
 * onResult methods and onViewReady ignore the type code and assume their own slot layout, whereas
 * apply switches on it to run one of three database writes or a read-only count query. A caller
 * must therefore pair every instance with the interface its constructor filled the slots for, or
 * the casts fail with ClassCastException.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;
import android.view.View;

import com.hihonor.hncloud.base.bean.Privileges;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.vippay.data.bean.membership.UILevelBean;
import com.hihonor.hncloud.vippay.data.family.SpaceInfoBean;
import com.hihonor.hncloud.vippay.data.family.SpaceMemberBeanVo;
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBeanVo;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;
import com.hihonor.hncloud.vippay.widget.PayBottomView;
import com.hihonor.hncloud.vippay.widget.VipPrivilegesLayout;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class SpaceInviteAction implements StringCallback, UserSpaceCallback, PositionedViewCallback, DatabaseTask {
    // Selects which of the callback bodies this instance serves
    /** The agreements of the pay bar, as GrsUtil's span ids. */
    public static final int SPACE_RTLM_TERMS = GrsUtil.SPAN_ID_AGREEMENT;
    public static final int SPACE_RENEWAL_TERMS = GrsUtil.SPAN_ID_VIP_RENEWAL_AGREEMENT;
    public final int type;
    /**
     * The meaning of each slot depends on the constructor that filled it; nothing here checks
     * which layout is stored.
     */
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments in slot order with any type code. It is the only constructor that can
     * yield type 4, whose layout apply reads as store, process set, tag type info set and tag type
     * list.
     */
    public SpaceInviteAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Type 0. The view goes into fourth, not second, to fit the slot layout that onResult
     * reads.
     */
    public SpaceInviteAction(String str, PayBottomView payBottomView, String str2, String str3) {
        this.type = 0;
        this.first = str;
        this.fourth = payBottomView;
        this.second = str2;
        this.third = str3;
    }

    /**
     * Type 3 for apply: the tag goes in first, the store in second, the new column values in
     * third, and the where clause with its arguments in fourth.
     */
    public SpaceInviteAction(EventStore eventSqliteRepo, ContentValues contentValues, Pair pair, String str) {
        this.type = 3;
        this.second = eventSqliteRepo;
        this.third = contentValues;
        this.fourth = pair;
        this.first = str;
    }

    /**
     * Type 5 for apply: a conditional key-value write, with the key, expected value and new value
     * in the first three slots and the handler in fourth.
     */
    public SpaceInviteAction(KvSqliteHandler kVSqliteHandler, String str, String str2, String str3) {
        this.type = 5;
        this.fourth = kVSqliteHandler;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    /**
     * Type 6, which apply handles in its default branch as a count query.
     */
    public SpaceInviteAction(EventStore eventSqliteRepo, String str, String str2, int[] iArr) {
        this.type = 6;
        this.third = eventSqliteRepo;
        this.first = str;
        this.second = str2;
        this.fourth = iArr;
    }

    @Override
    public void onResult(boolean confirmed) {
        SpaceUserListViewModel viewModel = (SpaceUserListViewModel) this.first;
        SpaceMemberBeanVo member = (SpaceMemberBeanVo) this.second;
        WeakReference reference = (WeakReference) this.third;
        long[] result = (long[]) this.fourth;
        if (!confirmed) {
            viewModel.postOperationState((byte) 0);
            return;
        }
        SpaceShareDetailBeanVo detail = viewModel.spaceShareFlow.getValue();
        SpaceInfoBean spaceInfoBean;
        long spaceId;
        // A missing share detail or space info does not stop the invite; it is sent with space id
        // 0.
        if (detail != null && (spaceInfoBean = detail.getSpaceInfoBean()) != null) {
            spaceId = spaceInfoBean.getSpaceId();
        } else {
            spaceId = 0L;
        }
        ShareCloudTools.logInfo("SpaceShareViewModel", "inviteSpaceShare spaceId : " + spaceId);
        viewModel.getUserRepository().inviteSpaceShare(spaceId, member.getUserId(),
                new InviteFetchListener(viewModel, reference, result, member));
    }

    @Override
    public void onViewReady(int position, View privilegeView) {
        // Shows details for the privilege at the tapped position, using the level bean's level and
        // current member level. The position must be a valid index into the privilege list, or get
        // throws IndexOutOfBoundsException.
        List privileges = (List) this.first;
        VipPrivilegesLayout layout = (VipPrivilegesLayout) this.second;
        List levels = (List) this.third;
        UILevelBean levelBean = (UILevelBean) this.fourth;
        String name = ((Privileges) privileges.get(position)).getName();
        layout.showPrivilegeDetail(levelBean.getLevel(), name, levels, levelBean.getCurrentMemberLevel());
    }

    @Override
    public void onResult(String str) {
        String userProtocolText = (String) this.first;
        PayBottomView payBottomView = (PayBottomView) this.fourth;
        String urlKey = (String) this.second;
        String autoPayProtocolText = (String) this.third;
        if (Objects.equals(userProtocolText, str)) {
            String vipUrl = GrsUtil.getVipUrl(payBottomView.getContext(), urlKey, 22);
            ShareCloudTools.logDebugWithError(null, "PayBottomView", "url= " + vipUrl);
            NavigationActions.jumpToWebView(payBottomView.getContext(), "", vipUrl);
            ReportHelper.reportClick(payBottomView.pageName, "880702010006", "User_Protocol_Click");
            return;
        }
        if (Objects.equals(autoPayProtocolText, str)) {
            String vipUrl = GrsUtil.getVipUrl(payBottomView.getContext(), urlKey, 24);
            ShareCloudTools.logDebugWithError(null, "PayBottomView", "url= " + vipUrl);
            NavigationActions.jumpToWebView(payBottomView.getContext(), "", vipUrl);
            LogUtil2.infoConcat("setClickSpan, pageName is ", payBottomView.pageName, "PayBottomView");
            ReportHelper.reportClick(payBottomView.pageName, "880702070014", "AutoPayProtocol_Click");
        }
    }

    @Override
    public Object apply() {
        switch (this.type) {
            case 3: {
                EventStore repo = (EventStore) this.second;
                ContentValues values = (ContentValues) this.third;
                Pair selection = (Pair) this.fourth;
                String tag = (String) this.first;
                long startNanos = SystemClock.elapsedRealtimeNanos();
                ConfigUpdate holder = repo.dbHelper;
                SQLiteDatabase database = holder.getDatabase(true);
                // Changes become permanent only when setTransactionSuccessful runs; an exception
                // skips that call, and endTransaction then rolls the update back.
                database.beginTransaction();
                try {
                    // The result is the number of rows changed, which is both logged and returned
                    // boxed.
                    int update = database.update("events", values, (String) selection.first, (String[]) selection.second);
                    database.setTransactionSuccessful();
                    SdkLog.i("EventSqliteHandler",
                            "delEventsByTag spendTime=" + CommonUtils.elapsedSince(startNanos) + ",num=" + update + ",tag="
                            + tag);
                    return update;
                } finally {
                    database.endTransaction();
                    holder.closeDatabase();
                    // This runs in finally, so the store's onEventsUpdated is called even when the
                    // update failed.
                    repo.onEventsUpdated();
                }
            }
            case 4: {
                EventStore repo = (EventStore) this.first;
                HashSet processes = (HashSet) this.second;
                HashSet tagTypeInfos = (HashSet) this.third;
                List tagTypes = (List) this.fourth;
                long startNanos = SystemClock.elapsedRealtimeNanos();
                ConfigUpdate holder = repo.dbHelper;
                SQLiteDatabase database = holder.getDatabase(true);
                database.beginTransaction();
                try {
                    // Checks stop at the first failure and return false before the transaction is
                    // marked successful, so the finally block rolls back the whole transaction and
                    // the timing log is skipped.
                    for (Object process : processes) {
                        if (!repo.checkProcessInfo(database, (ProcessInfo) process)) {
                            return Boolean.FALSE;
                        }
                    }
                    for (Object tagTypeInfo : tagTypeInfos) {
                        if (!repo.checkTagTypeInfo(database, (TagTypeInfo) tagTypeInfo)) {
                            return Boolean.FALSE;
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    holder.closeDatabase();
                }
                SdkLog.d("EventSqliteHandler",
                        "checkTagTypeInfoList spendTime=" + CommonUtils.elapsedSince(startNanos) + ",processSize="
                        + processes.size() + ",tagTypeInfoSize=" + tagTypeInfos.size() + ",tagTypeSize="
                        + tagTypes.size());
                // tagTypes only feeds the size in the log; it is never checked.
                return Boolean.TRUE;
            }
            case 5: {
                KvSqliteHandler handler = (KvSqliteHandler) this.fourth;
                String key = (String) this.first;
                String expectValue = (String) this.second;
                String newValue = (String) this.third;
                long startNanos = SystemClock.elapsedRealtimeNanos();
                ConfigUpdate holder = (ConfigUpdate) handler.target;
                SQLiteDatabase database = holder.getDatabase(true);
                database.beginTransaction();
                String value;
                try {
                    // The read and the conditional write below run inside the same transaction.
                    value = KvSqliteHandler.queryKeyValue(database, key);
                    Pair pair;
                    // Only write when the stored value is missing or matches the expected one
                    if (!Objects.equals(value, expectValue) && value != null) {
                        // A refused write yields the pair (-100, -1); its negative second value
                        // sends the log to level 5, and value keeps the stored one, e.g. with
                        // stored "a" and expected "b", nothing is written and "a" is returned.
                        pair = Pair.create(-100, -1L);
                    } else {
                        pair = KvSqliteHandler.upsertKeyValue(database, key, newValue);
                        // value switches to newValue only when the upsert reports a positive
                        // second value; otherwise the stored value, possibly null, is returned.
                        if ((Long) pair.second > 0L) {
                            value = newValue;
                        }
                    }
                    database.setTransactionSuccessful();
                    Object second = pair.second;
                    int level;
                    // Level 3 is used for a write whose second value is positive, and level 5 for
                    // a refused or failed one.
                    if (second != null && (Long) second > 0L) {
                        level = 3;
                    } else {
                        level = 5;
                    }
                    SdkLog.log(level, "KVSqliteHandler",
                            "putValueSpendTime=" + CommonUtils.elapsedSince(startNanos) + ",expectValue=" + expectValue
                            + ",isContainNull=true,newValue=" + newValue + ",first=" + pair.first + ",second="
                            + pair.second + ",key=" + key + ",value=" + value);
                } finally {
                    database.endTransaction();
                    holder.closeDatabase();
                }
                return value;
            }
            default: {
                // The default branch serves type 6 and any other unmatched code: it opens the
                // database with false, uses no transaction, and returns true when the count is at
                // least one.
                EventStore repo = (EventStore) this.third;
                String key = (String) this.first;
                String subKey = (String) this.second;
                int[] types = (int[]) this.fourth;
                ConfigUpdate holder = repo.dbHelper;
                SQLiteDatabase database = holder.getDatabase(false);
                try {
                    return EventStore.queryCount(database, key, subKey, types) > 0;
                } finally {
                    holder.closeDatabase();
                }
            }
        }
    }
}
