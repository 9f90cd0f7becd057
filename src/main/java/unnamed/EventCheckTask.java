/*
 * Packs three unrelated callbacks into one class, and which one is meaningful depends on the
 * constructor used and on kind. The six fields are untyped slots that each callback casts to the
 * types it needs, so calling a method with slots filled for another role throws
 * ClassCastException. In apply, kind 2 checks sets of stored records inside one database
 * transaction, while any other kind builds a report diagnostic string. attachCompleter runs a
 * block on an executor and completes a future, and onResult opens one of two web pages for a
 * clicked link.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;
import androidx.work.Tracer;

import com.hihonor.hncloud.base.grs.GrsUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class EventCheckTask implements CallbackToFutureAdapter.Resolver, StringCallback, ConfirmListener {

    /**
     * Selects the branch in apply: 2 runs the record check and any other value the report string.
     * The two typed constructors set 1 and 3.
     */
    public final int kind;
    public final Serializable appId;
    public final Object context;
    public final Object tag;
    public final Object pageName;
    public final Object extra;

    public EventCheckTask(Object context, Object tag, Serializable appId, Object pageName, Object extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.tag = tag;
        this.appId = appId;
        this.pageName = pageName;
        this.extra = extra;
    }

    @Override
    public Object apply() {
        // Kind 2 validates stored records. Every other kind only builds a diagnostic string from a
        // ReportSession.
        switch (kind) {
            // Slots hold the store, then sets of ProcessInfo, TagTypeInfo and IdAttrs, and an
            // event list that is only counted for the log.
            case 2: {
                EventStore store = (EventStore) context;
                HashSet processInfoSet = (HashSet) tag;
                HashSet tagTypeSet = (HashSet) appId;
                HashSet idSet = (HashSet) pageName;
                List events = (List) extra;

                long startTimeNanos = SystemClock.elapsedRealtimeNanos();
                ConfigUpdate updater = store.dbHelper;
                // One transaction covers all checks, and the finally block ends it and closes the
                // database on every path, including the early returns.
                SQLiteDatabase database = updater.openDatabase(true);
                database.beginTransaction();

                try {
                    Iterator processIterator = processInfoSet.iterator();
                    while (processIterator.hasNext()) {
                        ProcessInfo pInfo = (ProcessInfo) processIterator.next();
                        // Checks stop at the first failing record: process infos first, then tag
                        // types, then id attributes. A false return leaves the transaction
                        // unmarked, so endTransaction rolls it back.
                        boolean processChecked = store.checkProcessInfo(database, pInfo);

                        if (processChecked) {
                            continue;
                        }

                        AnalyticsLogger.warn("EventSqliteHandler", "checkEvents failByProcessInfo=" + pInfo);
                        return false;
                    }

                    Iterator tagTypeIterator = tagTypeSet.iterator();
                    while (tagTypeIterator.hasNext()) {
                        TagTypeInfo tagInfo = (TagTypeInfo) tagTypeIterator.next();

                        boolean tagChecked = store.checkTagTypeInfo(database, tagInfo);
                        if (tagChecked) {
                            continue;
                        }

                        AnalyticsLogger.warn("EventSqliteHandler", "checkEvents failByTagTypeInfo=" + tagInfo);
                        return false;
                    }

                    Iterator idIterator = idSet.iterator();
                    while (idIterator.hasNext()) {
                        IdAttrs idAttr = (IdAttrs) idIterator.next();

                        boolean idChecked = store.checkIdAttrs(database, idAttr);
                        if (idChecked) {
                            continue;
                        }

                        AnalyticsLogger.warn("EventSqliteHandler", "checkEvents failByIdAttrs=" + idAttr);
                        return false;
                    }

                    // Reached only when every record in all three sets passed; empty sets pass
                    // trivially.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    updater.closeDatabase();
                }

                // Logged only on success, with spendTime measured from the elapsedRealtimeNanos
                // reading taken before the database opened.
                String summary = "checkEvents spendTime=" + CommonUtils.elapsedSince(startTimeNanos) + ",processSize=" + processInfoSet.size() + ",tagTypeInfoSize=" + tagTypeSet.size() + ",idAttrsSize=" + idSet.size() + ",eventSize=" + events.size();
                AnalyticsLogger.debug("EventSqliteHandler", summary);

                return true;
            }
            default: {
                // Reads the slots as the ReportSession constructor fills them: pageName carries
                // the app-id exclude type and extra the tag exclude type. The string is returned,
                // not logged.
                ReportSession protector = (ReportSession) context;
                String appId = (String) this.appId;
                String type = (String) tag;
                String platform = (String) pageName;
                String testId = (String) extra;

                String errorMessage = "checkAllowReportByAppIdAndTagType appId=" + appId + ",tag=" + type + ",isDataReport=" + protector.isDataReport + ",currentAppIdExcludeType=" + platform + ",currentTagExcludeType=" + testId + ",size=" + protector.pendingReports.size() + ",limitReportSize=" + protector.limitReports.size() + ",memLimitReportSize=" + protector.memLimitReports.size();

                return errorMessage;
            }
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Ignores kind: the slots must hold an Executor, a Tracer, a work spec id, a Kotlin
        // Function0 and a MutableLiveData.
        Executor executor = (Executor) context;
        Tracer tracer = (Tracer) tag;
        String workSpecId = (String) appId;
        kotlin.jvm.functions.Function0 block = (kotlin.jvm.functions.Function0) pageName;
        MutableLiveData liveData = (MutableLiveData) extra;

        // The operation runs on the executor, traced under the work spec id; its state goes to both
        // the live data and the future.
        executor.execute(() -> {
            // The enabled flag is read once, so endSection runs exactly when beginSection ran,
            // even if tracing is toggled while the block runs.
            boolean traceEnabled = tracer.isEnabled();
            try {
                if (traceEnabled) {
                    tracer.beginSection(workSpecId);
                }
                try {
                    block.invoke();
                    liveData.postValue(Operation.SUCCESS);
                    completer.set(Operation.SUCCESS);
                } catch (Throwable t) {
                    liveData.postValue(new Operation.State.FAILURE(t));
                    completer.setException(t);
                }
            } finally {
                if (traceEnabled) {
                    tracer.endSection();
                }
            }
        });
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void onResult(String url) {
        // Slots as the kind-1 constructor fills them: appId holds the first link URL, tag the id
        // passed to GrsUtil, pageName the tracked page name and extra the second link URL.
        String currentUrl = (String) appId;
        FragmentActivity activity = (FragmentActivity) context;
        String appId = (String) tag;
        String platform = (String) pageName;
        String testId = (String) extra;

        // The clicked url is matched against the first URL and then the second; Objects.equals
        // tolerates nulls, and a url matching neither does nothing. If both stored URLs are equal,
        // only this branch runs.
        if (Objects.equals(currentUrl, url)) {
            String userAgreementUrl = GrsUtil.getVipUrl(activity, appId, 22);

            StringBuilderHelper.logWithPrefix("url: ", userAgreementUrl, "VipDialogUtils");

            NavigationActions.jumpToWebView(activity, "", userAgreementUrl);
            CommonUtils4.trackPurchaseDialogClick(platform, "User_Protocol_Click", "Auto_Renew_Dialog", null, "");
        } else if (Objects.equals(testId, url)) {
            String autoRenewalUrl = GrsUtil.getVipUrl(activity, appId, 24);

            StringBuilderHelper.logWithPrefix("url: ", autoRenewalUrl, "VipDialogUtils");

            NavigationActions.jumpToWebView(activity, "", autoRenewalUrl);
            String tipMessage = "setClickSpan, pageName is ";
            ShareCloudTools.logInfo("VipDialogUtils", tipMessage + platform);
            CommonUtils4.trackPurchaseDialogClick(platform, "Automatic_Renewal_Click", "Auto_Renew_Dialog", null, "");
        }
    }

    /**
     * Kind-1 constructor for onResult: appId receives the first link URL while tag receives the
     * id.
     */
    public EventCheckTask(String appId, FragmentActivity context, String tag, String pageName, String extra) {
        this.kind = 1;
        this.appId = appId;
        this.context = context;
        this.tag = tag;
        this.pageName = pageName;
        this.extra = extra;
    }

    /**
     * Kind-3 constructor for apply's report string, storing sequence in pageName and testId in
     * extra.
     */
    public EventCheckTask(ReportSession context, String appId, String tag, String sequence, String testId) {
        this.kind = 3;
        this.context = context;
        this.appId = appId;
        this.tag = tag;
        this.pageName = sequence;
        this.extra = testId;
    }
}
