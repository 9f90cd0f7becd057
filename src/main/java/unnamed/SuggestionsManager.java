/*
 * Records which suggestion cards have been shown and sends a one-time feedback event for a card
 * through the suggestion service. The shown cards live in one shared-preferences string joined
 * with semicolons. sendFeedback reads that string to decide what to do, and updateDisplayedCard
 * extends it. sendFeedback needs an instance from getInstance, whose suggestion client and
 * reportId it reads.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.android.magicx.intelligence.suggestion.Suggestion;
import com.hihonor.android.magicx.intelligence.suggestion.api.FeedbackClient;
import com.hihonor.android.magicx.intelligence.suggestion.common.enumrate.FeatureEnum;
import com.hihonor.android.magicx.intelligence.suggestion.model.EventFeedbackReq;
import com.hihonor.android.magicx.intelligence.suggestion.model.FeatureCheckReq;

public final class SuggestionsManager {
    public static volatile SuggestionsManager instance;
    public Suggestion suggestion;
    public String reportId;

    /**
     * Checks run in order: unsupported feature, then the bl flag, then already shown. Only a card
     * passing all three is marked shown and sent. Presence is a substring test on the stored
     * string.
     */
    public static void sendFeedback(SuggestionsManager suggestionsManager, boolean bl, String string) {
        Suggestion suggestion = suggestionsManager.suggestion;
        String displayedCards = SpUtils.getString(CommonUtils4.context, "application_info", "isDisplayedSuggestionCard");
        boolean bl2 = displayedCards != null && displayedCards.contains((CharSequence) string);
        FeatureCheckReq featureCheckReq = new FeatureCheckReq();
        featureCheckReq.setFeatureName(FeatureEnum.FEEDBACK_EVENT.getValue());
        featureCheckReq.setPackageName("com.hihonor.hncloud");
        if (!suggestion.hasFeature(featureCheckReq)) {
            // Unsupported service: the result status -1 is reported once per card, because the
            // card is recorded right after.
            if (bl2) {
                ShareCloudTools.logInfo("SuggestionsManager", "YOYO card are not supported");
                return;
            }
            ShareCloudTools.logInfo("SuggestionsManager", "YOYO card are not supported, and report HA");
            ActiveDialogReport.setResultStatus(suggestionsManager.reportId, "-1");
            SuggestionsManager.updateDisplayedCard(string);
            return;
        }
        // When bl is set and the sync config is not unregistered, the card is recorded without
        // sending any event.
        if (bl && !SyncConfigRepoDelegate.getInstance().unregistered) {
            ShareCloudTools.logInfo("SuggestionsManager", "Automatically modify switch status false");
            SuggestionsManager.updateDisplayedCard(string);
            return;
        }
        if (bl2) {
            ShareCloudTools.logInfo("SuggestionsManager", "YOYO card has already been played");
            return;
        }
        // Recorded before sending, so a later call for the same card stops at the already-shown
        // check whatever feedbackEvent returns.
        SuggestionsManager.updateDisplayedCard(string);
        FeedbackClient feedbackClient = suggestion.getFeedbackClient();
        EventFeedbackReq eventFeedbackReq = new EventFeedbackReq();
        eventFeedbackReq.setIntentType("1030200030");
        eventFeedbackReq.setCreateTime(System.currentTimeMillis());
        eventFeedbackReq.setBeginTime(System.currentTimeMillis());
        eventFeedbackReq.setEventStatus("00");
        eventFeedbackReq.setEventId("1");
        eventFeedbackReq.setPackageName("com.hihonor.hncloud");
        LogUtil2.logValue("YOYO card is feedbackOk = ", "SuggestionsManager", feedbackClient.feedbackEvent(eventFeedbackReq, new StreamEncoderHolder(suggestionsManager)));
    }

    public static SuggestionsManager getInstance() {
        if (instance == null) {
            synchronized (SuggestionsManager.class) {
                if (instance == null) {
                    SuggestionsManager suggestionsManager = new SuggestionsManager();
                    // reportId starts empty; instance is assigned only after both fields are set,
                    // and being volatile, other threads never see it half built.
                    suggestionsManager.reportId = "";
                    suggestionsManager.suggestion = Suggestion.getInstance(CommonUtils4.context.getApplicationContext());
                    instance = suggestionsManager;
                }
            }
        }
        return instance;
    }

    /**
     * Appends the card id when it is not yet present: for example, stored a plus id b gives a;b,
     * and an empty store becomes just the id. The write is skipped when there is no context,
     * though the read above still runs.
     */
    public static void updateDisplayedCard(String string) {
        String string2;
        ShareCloudTools.logInfo("SuggestionsManager", "update YOYO card display sp value");
        String string3 = SpUtils.getString(CommonUtils4.context, "application_info", "isDisplayedSuggestionCard");
        if (TextUtils.isEmpty((CharSequence) string3)) {
            if (CommonUtils4.context != null) {
                SpUtils.putString(CommonUtils4.context, "application_info", "isDisplayedSuggestionCard", string);
            }
        } else if (!string3.contains((CharSequence) string)) {
            string2 = StringUtils2.concat(string3, ";", string);
            if (CommonUtils4.context != null) {
                SpUtils.putString(CommonUtils4.context, "application_info", "isDisplayedSuggestionCard", string2);
            }
        }
    }
}
