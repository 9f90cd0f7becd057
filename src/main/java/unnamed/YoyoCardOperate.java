/*
 * Decides, per app scene, whether to clear or send a suggestion card through the intelligence
 * feedback service. It acts only when the region check passes. BACKUP_SUCCESS and PUSH clear
 * stored display records. APP_START fetches card info at most hourly. SPACE_NOT_ENOUGH looks up
 * the VIP level before offering a card. A card goes out through handleYoyoCardOut only if a remote
 * config switch is on and the feature is supported. It is also capped by a per-intent-type record
 * of last display time and count kept in the "card_info" preferences.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.android.magicx.intelligence.suggestion.Suggestion;
import com.hihonor.android.magicx.intelligence.suggestion.api.FeedbackClient;
import com.hihonor.android.magicx.intelligence.suggestion.common.enumrate.FeatureEnum;
import com.hihonor.android.magicx.intelligence.suggestion.model.EventFeedbackReq;
import com.hihonor.android.magicx.intelligence.suggestion.model.FeatureCheckReq;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.card.bean.HnCardInfo;
import com.hihonor.hncloud.router.constants.CardConstants;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;

/**
 * YoyoCardOperate
 */
public final class YoyoCardOperate extends CardSceneCallback {
    private static final String TAG = "YOYOCardOperate";
    /**
     * Intent type for SPACE_NOT_ENOUGH cards; it is also the preferences key for that card's
     * "lastTime,count" record.
     */
    private static final String YOYO_CARD_INTENT_TYPE = "1040200061";
    /**
     * Intent type for VIP_EXPIRED cards and the preferences key of their display record.
     */
    private static final String YOYO_REQUEST_NORMAL_INTENT_TYPE = "1040200062";
    private static final String YOYO_SWITCH = "yoyoCardSwitch";
    /**
     * A stored count at or above this blocks the card even after a week has passed.
     */
    private static final int YOYO_CARD_COUNT_MAX = 3;

    public static final YoyoCardOperate INSTANCE = new YoyoCardOperate();

    /**
     * Created when the class loads, from whatever CommonUtils4.context holds at that moment.
     */
    public static final Suggestion SUGGESTION = Suggestion.getInstance(CommonUtils4.context);

    /**
     * Handles the card operation for the given scene.
     *
     * @param scene scene
     */
    @Override
    public final void onScene(CardConstants.Scene scene) {
        ShareCloudTools.logInfo(TAG, "handleCardOperationByScene, scene= " + scene);
        // Every scene, including an unknown one, stops here unless the region check returns true.
        if (!DeviceUtils.isNaRegion()) {
            ShareCloudTools.logInfo(TAG, "handleCardOperationByScene, newDev false");
            return;
        }
        switch (scene) {
            case BACKUP_SUCCESS:
                ShareCloudTools.logInfo(TAG, "handleCardOperationByScene, scene is BACKUP_SUCCESS");
                // Deleting the space card's record resets both its weekly wait and its count.
                SpUtils.remove(CommonUtils4.context, "card_info", YOYO_CARD_INTENT_TYPE);
                break;
            case PUSH:
                ShareCloudTools.logInfo(TAG, "handleCardOperationByScene, scene is push");
                HnCardInfo cardInfo = YoyoCardOperate.getCardInfo();
                if (cardInfo != null) {
                    // The VIP-expired record is cleared when the server reports no card or a card
                    // with an empty scene name.
                    if (CollectionUtils.isEmpty(cardInfo.getSceneName())) {
                        SpUtils.remove(CommonUtils4.context, "card_info", YOYO_REQUEST_NORMAL_INTENT_TYPE);
                    }
                } else {
                    ShareCloudTools.logInfo(TAG, "handleCardOperationByScene, cardInfo is null");
                    SpUtils.remove(CommonUtils4.context, "card_info", YOYO_REQUEST_NORMAL_INTENT_TYPE);
                }
                break;
            case APP_START:
                boolean isNetworkConfirmed;
                if (AccountUtil.isNetworkConfirmed(CommonUtils4.context)) {
                    Context context = CommonUtils4.context;
                    String hmacUserId = AccountSpUtil.getString(context, "hmacUserId");
                    // The network only counts as confirmed when a non-empty HMAC user id is also
                    // stored.
                    isNetworkConfirmed = hmacUserId.length() > 0;
                } else {
                    isNetworkConfirmed = false;
                }
                boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(CommonUtils4.context);
                if (!isNetworkConfirmed || !isNetworkAvailable) {
                    ShareCloudTools.logWarningWithError(null, TAG, "handleCardOperationByScene: isNetworkConfirmed "
                            + isNetworkConfirmed + ", isNetworkAvailable " + isNetworkAvailable);
                    return;
                }
                long lastRequestTime = AccountSpUtil.getLong(CommonUtils4.context, "yoyo_card_request_time", 0L);
                long requestTime = System.currentTimeMillis();
                ShareCloudTools.logInfo(TAG, StringUtils2.buildMessage(lastRequestTime,
                        "canRequestCardInfo: lastRequestTime ", ", currentTime ").append(requestTime).toString());
                // card info is requested at most once an hour
                if (lastRequestTime != 0L && requestTime - lastRequestTime <= 3600000L) {
                    ShareCloudTools.logWarningWithError(null, TAG, "handleCardOperationByScene: "
                            + "can't request card info");
                    return;
                }
                // The request time is saved before the fetch, so a failed or empty fetch still
                // uses up the hour.
                AccountSpUtil.putLong(CommonUtils4.context, "yoyo_card_request_time", System.currentTimeMillis());
                HnCardInfo cardInfoByStartApp = YoyoCardOperate.getCardInfo();
                if (cardInfoByStartApp != null) {
                    String sceneName = cardInfoByStartApp.getSceneName();
                    // Only a non-empty scene name leads to the VIP-expired card; an empty one ends
                    // the case without sending anything.
                    if (CollectionUtils.isNotEmpty(sceneName)) {
                        LogUtil2.logWithValue("handleCardOperationByScene, sceneName is ", sceneName, TAG);
                        handleYoyoCardOut(CardConstants.CardType.VIP_EXPIRED);
                    }
                } else {
                    ShareCloudTools.logInfo(TAG, "handleCardOperationByScene, cardInfo is null");
                    return;
                }
                break;
            case SPACE_NOT_ENOUGH:
                // The request runs synchronously on the calling thread.
                ApiCall levelCall = Pack.createRequest("privilege,level,subscription");
                int vipLevelSync;
                // the VIP level is -1 when it can't be read
                queryLevel:
                {
                    // The labeled block exits early with the server level only on a non-null
                    // response with code 0 and data. Every other path, including an IOException,
                    // falls through to -1.
                    try {
                        BaseResp levelResp = (BaseResp) levelCall.execute().body;
                        if (levelResp != null && levelResp.getCode() == 0 && levelResp.getData() != null) {
                            vipLevelSync = ((UpgradeBean) levelResp.getData()).getLevel();
                            ShareCloudTools.logInfo("VipInfoUtil", "getVipLevel level: " + vipLevelSync);
                            break queryLevel;
                        }
                    } catch (IOException e) {
                        ShareCloudTools.logErrorWithThrowable("VipInfoUtil", "getVipLevel exception: ", e);
                    }
                    ShareCloudTools.logInfo("VipInfoUtil", "getVipLevel end");
                    vipLevelSync = -1;
                }
                LogUtil2.logWithInt(vipLevelSync, "handleCardOperationByScene, space not enough level: ", TAG);
                // Any level other than 30, including the -1 from a failed query, leads to the
                // space card.
                if (vipLevelSync != 30) {
                    handleYoyoCardOut(CardConstants.CardType.SPACE_NOT_ENOUGH);
                }
                break;
            default:
                ShareCloudTools.logInfo(TAG, "handleCardOperationByScene, unknown scene");
                break;
        }
    }


    /**
     * Fetches the guide card synchronously. A non-null body returns its data, which may itself be
     * null. A null body logs isFailure false and any Throwable logs true, and both return null.
     */
    public static HnCardInfo getCardInfo() {
        boolean isFailure;
        try {
            BaseResp baseResp = (BaseResp) CryptoUtils.getCardService().getHnGuideCard("yoyo")
                    .execute().body;
            ShareCloudTools.logInfo("YOYOCardOperate", "getCardInfo, body: " + baseResp);
            if (baseResp != null) {
                return (HnCardInfo) baseResp.getData();
            }
            isFailure = false;
        } catch (Throwable th) {
            isFailure = true;
        }
        LogUtil2.logWithBoolean("getCardInfo, isFailure: ", "YOYOCardOperate", isFailure);
        return null;
    }

    /**
     * Treats a null, empty or "0" config value as switched off. It then maps the card type to its
     * intent type, applies the weekly and count limits from the stored record, and sends an event
     * through the feedback client.
     */
    public static void handleYoyoCardOut(CardConstants.CardType type) {
        String isSwitchOpen = ConfigMonitor.getInstance().getConfigValue(YOYO_SWITCH);
        ShareCloudTools.logInfo(TAG, "handleYOYOCardOut, isSwitchOpen " + isSwitchOpen);
        if (!CollectionUtils.isEmpty(isSwitchOpen) && !"0".equals(isSwitchOpen)) {
            FeatureCheckReq featureCheckReq = new FeatureCheckReq();
            featureCheckReq.setFeatureName(FeatureEnum.FEEDBACK_EVENT.getValue());
            featureCheckReq.setPackageName("com.hihonor.hncloud");
            if (!SUGGESTION.hasFeature(featureCheckReq)) {
                ShareCloudTools.logInfo(TAG, "handleYOYOCardOut, isSupportSuggestion false");
                return;
            }
            String intentType;
            // Only VIP_EXPIRED and SPACE_NOT_ENOUGH map to an intent type; any other type throws
            // NoWhenBranchMatchedException.
            switch (type) {
                case VIP_EXPIRED:
                    intentType = YOYO_REQUEST_NORMAL_INTENT_TYPE;
                    break;
                case SPACE_NOT_ENOUGH:
                    intentType = YOYO_CARD_INTENT_TYPE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // stored as "lastTime,count"
            Context context = CommonUtils4.context;
            String[] split;
            // A null context or a missing record leaves split empty, which counts as never
            // displayed, so the limits are skipped.
            if (context == null) {
                split = new String[0];
            } else {
                String data = SpUtils.getString(context, "card_info", intentType);
                ShareCloudTools.logInfo("CardSpUtil", "getDisplayedCardTimeAndCount, data: " + data);
                if (!TextUtils.isEmpty(data)) {
                    split = data.split(",");
                } else {
                    split = new String[0];
                }
            }
            // The record needs at least two fields; a non-numeric field makes parseLong throw
            // NumberFormatException.
            if (CollectionUtils.isNotEmpty(split) && split.length >= 2) {
                long lastTime = Long.parseLong(split[0]);
                long count = Long.parseLong(split[1]);
                long currentTime = System.currentTimeMillis();
                StringBuilder builder = new StringBuilder(MessageFormatter.concat("isCardCanOut, intentType: ", intentType, ", "
                        + "lastTime: ", lastTime));
                StringBuilderHelper.appendLongPair(builder, ", curTime: ", currentTime, " , count: ");
                ShareCloudTools.logInfo(TAG, builder.append(count).toString());
                // a card may come out again only after a week
                boolean isWeekPassed = currentTime - lastTime > 604800000L;
                if (!isWeekPassed || count >= YOYO_CARD_COUNT_MAX) {
                    ShareCloudTools.logInfo(TAG, "isCardCanOut, ret: " + isWeekPassed + ", "
                            + "count: " + count);
                    ShareCloudTools.logInfo(TAG, "handleYOYOCardOut, card can not out");
                    return;
                }
            }
            ShareCloudTools.logInfo(TAG, "isCardCanOut, return true");
            final FeedbackClient feedbackClient = SUGGESTION.getFeedbackClient();
            final EventFeedbackReq eventFeedbackReq = new EventFeedbackReq();
            String str;
            // Repeats the same type-to-intent mapping for the request sent out.
            switch (type) {
                case VIP_EXPIRED:
                    str = YOYO_REQUEST_NORMAL_INTENT_TYPE;
                    break;
                case SPACE_NOT_ENOUGH:
                    str = YOYO_CARD_INTENT_TYPE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            eventFeedbackReq.setIntentType(str);
            eventFeedbackReq.setCreateTime(System.currentTimeMillis());
            eventFeedbackReq.setBeginTime(System.currentTimeMillis());
            eventFeedbackReq.setEventStatus("00");
            eventFeedbackReq.setEventId("1");
            eventFeedbackReq.setPackageName("com.hihonor.hncloud");
            // The parsed record and the request go to the callback, and only whether feedbackEvent
            // returned true is logged here.
            boolean isFeedbackOk = feedbackClient.feedbackEvent(eventFeedbackReq, new DispatchCallback(18,
                    split, eventFeedbackReq));
            LogUtil2.logWithBoolean("handleYOYOCardOut, card is feedbackOk = ", "YOYOCardOperate", isFeedbackOk);
            return;
        }
        ShareCloudTools.logInfo(TAG, "handleYOYOCardOut, isSwitchOpen is false");
    }
}
