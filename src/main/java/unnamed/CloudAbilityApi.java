package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hncloud.base.bean.UpgradeBean;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Only declarations: null, empty-string and ordering rules for each call are set by the
 * implementation. getPrefs, getConfig and getStore all return a Flow, and nothing here makes them the
 * same instance.
 */
public interface CloudAbilityApi {
    void dismissPrompt(Context context, String str);

    CharSequence buildTitle(Context context, String str);

    void resetState();

    void exitService(final Context context);

    int queryCode(Context context, String str, int i);
    Flow<?> getPrefs();


    void release();

    void prepareService(Context context);

    Flow<?> getConfig();

    void setEnabled(Context context, String str, boolean z);
    String readValue(String key, Context context);
    void initialize(Context context);
    void removeRecord(Context context, String str);


    void markShown(Context context, String str);

    void updateList(String str, ArrayList arrayList);


    Flow<?> getStore();

    void restoreState(Context context, Bundle bundle);

    void handleResult(Context context, Bundle bundle);

    void notifyUpgrade(Context context, String str, String str2, UpgradeBean upgradeBean);


    void reportEvent(Context context, String str, String str2, String str3);

    void syncData(String str, String str2, List list, boolean z);
}
