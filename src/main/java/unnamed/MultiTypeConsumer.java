/*
 * A single Consumer whose accept behaves according to the type fixed at construction. Type 0
 * ignores its input, 1 throws a SecurityException with the input as its message, 2 reports a
 * display event for each recommendation card, and any other value reports a restore event carrying
 * an UpgradeBean's VIP status. The caller must pass the object type that the chosen case casts to.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

import com.hihonor.hncloud.base.bean.UpgradeBean;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class MultiTypeConsumer implements Consumer {
    public final int type;

    public MultiTypeConsumer(int i) {
        this.type = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        switch (i) {
            case 0:
                // IntentSanitizer filtering: a dropped member is only skipped.
                return;
            case 1:
                // The input must be a String or null; any other type fails the cast with
                // ClassCastException before the throw.
                throw new SecurityException((String) obj);
            case 2: {
                List list = (List) obj;
                Preconditions2.checkNotNull(list, "cardList");
                ShareCloudTools.logInfo("RecommendCardListViewModel", "cardReportConsumer cardList: " + list.size());
                // An empty list logs a size of 0 and reports no events.
                for (RecommendCardInfo card : (List<RecommendCardInfo>) list) {
                    BiClickReporter.reportEvent(card.srcChannel, card.cardName, card.cardId, card.strategyId, card.position, "", "display");
                }
                return;
            }
            default: {
                UpgradeBean bean = (UpgradeBean) obj;
                Preconditions2.checkNotNull(bean, "bean");
                String vipStatus = ListUtils2.toReportString(bean);
                AbstractMap map = new LinkedHashMap<>();
                // LinkedHashMap keeps the event parameters in insertion order.
                map.put("vipStatus", vipStatus);
                EventReporter.reportEvent("SyncSwitchGalleryActivity_mistake_restore", map);
                return;
            }
        }
    }
}
