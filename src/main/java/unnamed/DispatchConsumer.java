/*
 * Packs several small callbacks into one Consumer: kind picks the branch in accept, and first and
 * second carry the objects that branch needs, cast on each call. The branches register archive or
 * compressor providers by upper-cased name, number pack200 methods and fields per class, and
 * handle a real-name check result. Others forward app-size and restore-progress updates to static
 * helpers, or pick a space member's name by user id. Any kind outside 0 to 5 falls to the
 * member-name branch, so its casts fail if the fields hold other types.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.home.viewmodel.HomeDialogViewModel;
import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;
import com.hihonor.hncloud.space.data.AppSizeBean;
import com.hihonor.hncloud.vippay.data.family.SpaceMemberBean;
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.ArchiveStreamProvider;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.apache.commons.compress.compressors.CompressorStreamProvider;
import org.apache.commons.compress.harmony.pack200.CPMethodOrField;
import org.apache.commons.compress.harmony.pack200.CpBands;

import kotlin.text.StringsKt;

public final class DispatchConsumer implements Consumer {
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchConsumer(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ((TreeMap) first).put(((String) value).toUpperCase(java.util.Locale.ROOT), (ArchiveStreamProvider) second);
                return;
            case 1:
                ((TreeMap) first).put(((String) value).toUpperCase(java.util.Locale.ROOT), (CompressorStreamProvider) second);
                return;
            case 2:
                CPMethodOrField m = (CPMethodOrField) value;
                // first counts members seen per class name and second counts constructors; an
                // absent count reads as 0 and is stored back as 1. Example: the third member of
                // class A gets index 2 and leaves 3 in the map.
                Integer index = (Integer) ((HashMap) first).get(m.getClassName());
                m.setIndexInClass(index == null ? 0 : index);
                ((HashMap) first).put(m.getClassName(), index == null ? 1 : index + 1);
                // Constructors, named "<init>", also get a separate index that counts only the
                // constructors of the same class.
                if (m.getDesc().getName().equals("<init>")) {
                    index = (Integer) ((HashMap) second).get(m.getClassName());
                    m.setIndexInClassForConstructor(index == null ? 0 : index);
                    ((HashMap) second).put(m.getClassName(), index == null ? 1 : index + 1);
                }
                return;
            case 3:
                HomeDialogViewModel homeDialogViewModel = (HomeDialogViewModel) first;
                Context context = (Context) second;
                String str = (String) value;
                ShareCloudTools.logInfo("HomeViewModel", "checkRealNameStatus result:" + str);
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("eventName", "Check_RealName_Status");
                linkedHashMap.put("pageName", "HonorCloudPage");
                linkedHashMap.put("resultCode", str);
                HiAnalyticsUtil.sendBiEvent("880701070001", linkedHashMap);
                // A result starting with "1" only sets the stored dialog flag; any other result is
                // passed to checkNotNull and then posted to the message flow.
                if (str == null || !StringsKt.startsWith(str, "1", false)) {
                    Preconditions2.checkNotNull(str);
                    homeDialogViewModel.getMessageFlow().setValue(str);
                    return;
                }
                AccountLoginManager accountManager = AccountLoginState.manager;
                AccountSpUtil.putBoolean(context, "isRealNameShowDialog", true);
                return;
            case 4:
                ManageCloudDataActivity.updateAppSize((ManageCloudDataActivity) first, (HashMap) second, (AppSizeBean) value);
                return;
            case 5:
                RestoreDataRecoverTask.onScardDataProgress((RestoreDataRecoverTask) first, (AtomicLong) second, (Long) value);
                return;
            default:
                SpaceShareDetailBean spaceShareDetailBean = (SpaceShareDetailBean) first;
                AtomicReference atomicReference = (AtomicReference) second;
                SpaceMemberBean spaceMemberBean = (SpaceMemberBean) value;
                // Long.equals only matches another Long of the same value, so the reference keeps
                // its previous content unless the ids agree.
                if (Long.valueOf(spaceMemberBean.getUserId()).equals(spaceShareDetailBean.getSpaceInfoBean().getUserId())) {
                    atomicReference.set(spaceMemberBean.getUserName());
                    return;
                }
                return;
        }
    }
}
