/*
 * Forwards each overridden CardOperate call to one implementation looked up through
 * AppRouter.getService when the class is initialized, and returns a fixed fallback when that
 * lookup gave null. The lookup runs once: service is static final, so a null result stays null for
 * the life of the class, and every method then returns null, an empty Bundle, zero or a pair of
 * zeros, or does nothing. Callers reach it through the shared instance. The constructor touches
 * nothing, so building instance before service is assigned does no harm.
 */
package unnamed;

import android.os.Bundle;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.router.constants.CardConstants;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardServiceDelegate implements CardOperate {

    @NotNull
    public static final CardServiceDelegate instance = new CardServiceDelegate();
    /**
     * Resolved once at class load. A router result that is neither null nor a CardOperate fails
     * the cast, and class initialization fails with it.
     */
    public static final CardOperate service = (CardOperate) AppRouter.getService(CardOperate.class);

    @Override
    @Nullable
    public List<Object> getRecommendCardInfoList() {
        CardOperate cardOperate = service;
        if (cardOperate != null) {
            // The cast only restates the element type; it is unchecked and does not inspect the
            // list.
            return (List<Object>) cardOperate.getRecommendCardInfoList();
        }
        return null;
    }

    @Override
    @NotNull
    public Bundle queryCardView(@Nullable Bundle bundle) {
        CardOperate cardOperate = service;
        if (cardOperate != null) {
            return cardOperate.queryCardView(bundle);
        }
        // Without a service, callers still get a non-null, empty Bundle, which keeps the @NotNull
        // contract.
        return new Bundle();
    }

    @Override
    @Nullable
    public HomeSpaceCardInfo getSpaceCardInfo() {
        CardOperate cardOperate = service;
        if (cardOperate != null) {
            return cardOperate.getSpaceCardInfo();
        }
        return null;
    }

    @Override
    public void refreshUpgradeInfo(@Nullable UpgradeBean upgradeBean) {
        CardOperate cardOperate = service;
        if (cardOperate != null) {
            cardOperate.refreshUpgradeInfo(upgradeBean);
        }
    }

    @Override
    public void refreshCardByScene(@NotNull CardConstants.Scene scene) {
        Preconditions2.checkNotNullParameter(scene, "scene");
        CardOperate cardOperate = service;
        if (cardOperate != null) {
            cardOperate.refreshCardByScene(scene);
        }
    }

    @Override
    public void updateLastUpdateTime(long time, @NotNull String appName) {
        Preconditions2.checkNotNullParameter(appName, "appName");
        CardOperate cardOperate = service;
        if (cardOperate != null) {
            cardOperate.updateLastUpdateTime(time, appName);
        }
    }

    @Override
    public void setSpaceOperationState(int state, boolean flag) {
        CardOperate cardOperate = service;
        if (cardOperate != null) {
            cardOperate.setSpaceOperationState(state, flag);
        }
    }

    @Override
    public long getCardTimestamp(long timestamp) {
        CardOperate cardOperate = service;
        if (cardOperate != null) {
            return cardOperate.getCardTimestamp(timestamp);
        }
        // With no service the result is zero, which looks the same as a zero returned by a real
        // service.
        return 0L;
    }

    @Override
    @NotNull
    public Pair<Long, Long> getCardIds(@NotNull String appName) {
        Preconditions2.checkNotNullParameter(appName, "appName");
        CardOperate cardOperate = service;
        if (cardOperate != null) {
            return cardOperate.getCardIds(appName);
        }
        // Both ids fall back to 0L rather than null, so the @NotNull return still holds.
        return new Pair<>(0L, 0L);
    }

    @Override
    public void clearCardRecords() {
        CardOperate cardOperate = service;
        if (cardOperate != null) {
            cardOperate.clearCardRecords();
        }
    }

    @Override
    public long getCardType(long cardId) {
        // Reads the final field directly instead of copying it to a local; both reads see the same
        // value.
        return service != null ? service.getCardType(cardId) : 0L;
    }

    @Override
    public void closeCard(long cardId, @NotNull String appName) {
        if (service != null) {
            service.closeCard(cardId, appName);
        }
    }
}
