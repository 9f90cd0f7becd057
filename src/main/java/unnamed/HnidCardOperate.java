/*
 * Keeps the done flags of feature cards in a content provider in line with the card service.
 * onScene is the entry point. On app start it loads the provider's cards once into featureCards,
 * then marks cards done or pending depending on language and account state. On push it only
 * refreshes. refreshCardInfo asks the card service for its card ids and marks each known card
 * pending if listed and done otherwise. Most changes go through updateHnidCard, which writes both
 * memory and the provider, while fillCursor and addCardRow change only memory and a cursor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.card.bean.HnCardInfo;
import com.hihonor.hncloud.card.hnid.bean.FeatureCard;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.router.constants.CardConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the done state of HONOR ID feature cards with the card service.
 */
public final class HnidCardOperate extends CardSceneCallback {
    private static final String TAG = "HnidCardOperate";

    /**
     * Shared instance that carries featureCards and startGuideCard, so scenes handled later see
     * the cards loaded by earlier ones.
     */
    public static final HnidCardOperate INSTANCE = new HnidCardOperate();

    // Card whose feature name is "HnCloudStartGuide"
    public FeatureCard startGuideCard;

    /**
     * In-memory copy of the provider's cards, holding FeatureCard entries. It is filled by the
     * first APP_START that finds it empty, or by addCardRow, and nothing here removes entries.
     */
    public final ArrayList featureCards;

    public HnidCardOperate() {
        featureCards = new ArrayList();
    }

    /**
     * Returns the non-empty extra card ids of the service's guide cards and skips null entries. It
     * returns null when the body is null, the data list is null or empty, or any exception occurs.
     * The list can still be empty when every entry lacks an id, and callers treat that differently
     * from null.
     */
    public static ArrayList fetchCardIds() {
        try {
            ShareCloudTools.logInfo(TAG, "getCardInfo");
            BaseResp body = (BaseResp) CryptoUtils.getCardService()
                .getGuideCardsV2("honorid")
                .execute().body;
            if (body != null) {
                ShareCloudTools.logInfo(TAG, "getCardInfo body: " + body);
                List hnCardInfos = (List) body.getData();
                if (hnCardInfos != null && !hnCardInfos.isEmpty()) {
                    ArrayList cardIds = new ArrayList();
                    for (HnCardInfo cardInfo : (List<HnCardInfo>) hnCardInfos) {
                        if (cardInfo == null || TextUtils.isEmpty(cardInfo.getExtraCardId())) {
                            continue;
                        }
                        cardIds.add(cardInfo.getExtraCardId());
                    }
                    return cardIds;
                }
            } else {
                ShareCloudTools.logWarning(TAG, "getCardInfo body is null");
            }
        } catch (Exception e) {
            ShareCloudTools.logWarning(TAG, "getCardInfo exception: " + e);
        }
        return null;
    }

    /**
     * Returns true only with a network connection and a hnidCardSwitch value that is non-empty and
     * not "0". For example, "1" gives true, while null, "" or "0" gives false.
     */
    public static boolean isHnidCardEnabled() {
        if (!AccountUtil.isNetworkAvailable(CommonUtils4.context)) {
            ShareCloudTools.logWarning(TAG, "network is not confirmed");
            return false;
        }

        ConfigManager.getInstance();
        String hnidCardSwitch = ConfigMonitor.getInstance().getConfigValue("hnidCardSwitch");

        ShareCloudTools.logInfo(TAG, "hnidCardSwitch: " + hnidCardSwitch);
        return !TextUtils.isEmpty(hnidCardSwitch) && !TextUtils.equals(hnidCardSwitch, "0");
    }

    @Override
    public final void onScene(CardConstants.Scene scene) {
        ShareCloudTools.logInfo(TAG, "handleCardOperationByScene: " + scene);
        // Both scenes require the region check and the stored agreement; without them nothing is
        // read or written.
        if (!DeviceUtils.isNaRegion() || !AccountSpUtil.isAgreed()) {
            ShareCloudTools.logWarning(TAG, "handleCardOperationByScene: is not new device or confirmed , ignore.");
            return;
        }

        switch (scene) {
            case PUSH:
                // Outside Chinese language, every known card is marked done and the card service
                // is not asked.
                if (!LanguageUtils.isChinaLanguage()) {
                    ShareCloudTools.logWarning(TAG, "handleCardOperationByScene is not china language");
                    markAllCardsDone();
                    return;
                }
                refreshCardInfo();
                return;
            case APP_START:
                // The provider is queried only while the list is empty, so repeated app starts add
                // no duplicate cards. Cards already added by addCardRow also make this load skip.
                if (featureCards.isEmpty()) {
                    ShareCloudTools.logInfo(TAG, "queryAppCard");
                    Cursor cursor = null;
                    try {
                        String[] projection = {"feature_id", "feature_name", "is_done", "extension"};
                        cursor = CommonUtils4.context
                            .getContentResolver()
                            .query(Uri.parse("content://com.hihonor.id.platform.provider/advices"), projection, null, null, null);
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                // A missing column throws here; the catch below logs it and keeps
                                // the cards read before that row.
                                String featureId = cursor.getString(cursor.getColumnIndexOrThrow("feature_id"));
                                String featureName = cursor.getString(cursor.getColumnIndexOrThrow("feature_name"));
                                String isDone = cursor.getString(cursor.getColumnIndexOrThrow("is_done"));
                                String extension = cursor.getString(cursor.getColumnIndexOrThrow("extension"));
                                ShareCloudTools.logInfo(TAG,
                                    "queryAppCard featureId: " + featureId + ", featureName : " + featureName + ", isDone: " + isDone + ", extension : " + extension);
                                // Rows lacking an id or a name are skipped.
                                if (!TextUtils.isEmpty(featureId) && !TextUtils.isEmpty(featureName)) {
                                    FeatureCard featureCard = new FeatureCard(featureId, featureName, isDone, extension);
                                    // If several rows carry this name, the last one read becomes
                                    // startGuideCard.
                                    if (featureName.equals("HnCloudStartGuide")) {
                                        startGuideCard = featureCard;
                                    }
                                    featureCards.add(featureCard);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ShareCloudTools.logWarning(TAG, "queryAppCard exception: " + e);
                    } finally {
                        // Closing in finally releases the cursor on both success and exception.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }

                if (!LanguageUtils.isChinaLanguage()) {
                    ShareCloudTools.logWarning(TAG, "refreshCardInfoOnAppStart is not china language");
                    markAllCardsDone();
                    return;
                }
                // startGuideCard is only assigned by the provider query above, so without that
                // card this block is skipped and the service refresh runs directly.
                if (startGuideCard != null) {
                    // Without account info only the start guide card stays pending
                    if (!AccountLoginState.hasAccountInfo(CommonUtils4.context)) {
                        updateHnidCard(startGuideCard, "0");
                        int size = featureCards.size();
                        for (int i = 0; i < size; i++) {
                            FeatureCard featureCard = (FeatureCard) featureCards.get(i);
                            if (featureCard != startGuideCard) {
                                updateHnidCard(featureCard, "1");
                            }
                        }
                        // Returning here skips the service refresh, so the other cards stay done.
                        return;
                    }
                    // With an account, the start guide is marked done first. refreshCardInfo then
                    // sets it back to pending if the service still lists its id.
                    updateHnidCard(startGuideCard, "1");
                }
                refreshCardInfo();
                return;
            // Any other scene is ignored.
            default:
                break;
        }
    }

    /**
     * Sets "1" on each card through updateHnidCard, so both memory and the provider change. An
     * empty list does nothing.
     */
    public final void markAllCardsDone() {
        if (!featureCards.isEmpty()) {
            int size = featureCards.size();
            for (int i = 0; i < size; i++) {
                FeatureCard featureCard = (FeatureCard) featureCards.get(i);
                updateHnidCard(featureCard, "1");
            }
        }
    }

    /**
     * When both id and name are given, adds one done row and records that card through addCardRow.
     * Otherwise it adds a done row with its extension for each known card and marks each done in
     * memory only, without touching the provider. With no id or name and no cards, the cursor
     * stays empty.
     */
    public final void fillCursor(MatrixCursor matrixCursor, String featureId, String featureName) {
        if (!TextUtils.isEmpty(featureId) && !TextUtils.isEmpty(featureName)) {
            addCardRow(matrixCursor, featureId, featureName, "1");
        } else if (!featureCards.isEmpty()) {
            int size = featureCards.size();
            for (int i = 0; i < size; i++) {
                FeatureCard featureCard = (FeatureCard) featureCards.get(i);
                featureCard.setDone("1");
                matrixCursor.addRow(new String[]{
                    featureCard.getFeatureId(), featureCard.getFeatureName(), "1", featureCard.getExtension()
                });
            }
        }
    }

    public final void refreshCardInfo() {
        if (!isHnidCardEnabled()) {
            ShareCloudTools.logWarning(TAG, "refreshCardInfo: not support hnid card");
            return;
        }
        if (!featureCards.isEmpty()) {
            ArrayList cardIds = fetchCardIds();
            // A null result leaves every card unchanged, while an empty list would mark all cards
            // done.
            if (cardIds == null) {
                return;
            }
            // Cards already known to the card service are pending, the rest are done
            int size = featureCards.size();
            // For example, with cards A, B and C and service ids [B], B is set to "0" and A and C
            // to "1".
            for (int i = 0; i < size; i++) {
                FeatureCard featureCard = (FeatureCard) featureCards.get(i);
                if (cardIds.contains(featureCard.getFeatureId())) {
                    updateHnidCard(featureCard, "0");
                } else {
                    updateHnidCard(featureCard, "1");
                }
            }
            return;
        }
        ShareCloudTools.logWarning(TAG, "refreshCardInfo featureCards is empty");
    }

    /**
     * Always adds a row with an empty extension. It then updates the first card whose name matches
     * with the new id and state, or appends a new card if none match. The provider is not written.
     */
    public final void addCardRow(MatrixCursor matrixCursor, String featureId, String featureName, String isDone) {
        matrixCursor.addRow(new String[]{featureId, featureName, isDone, ""});
        if (featureCards.isEmpty()) {
            featureCards.add(new FeatureCard(featureId, featureName, isDone, ""));
            return;
        }
        int size = featureCards.size();
        for (int i = 0; i < size; i++) {
            FeatureCard featureCard = (FeatureCard) featureCards.get(i);
            if (TextUtils.equals(featureCard.getFeatureName(), featureName)) {
                featureCard.setFeatureId(featureId);
                featureCard.setDone(isDone);
                return;
            }
        }
        featureCards.add(new FeatureCard(featureId, featureName, isDone, ""));
    }

    /**
     * synchronized so provider writes from different threads run one at a time. The in-memory
     * state is set before the write, so it changes even when the update matches no row or throws;
     * such failures are only logged.
     */
    public final synchronized void updateHnidCard(FeatureCard featureCard, String isDone) {
        ShareCloudTools.logInfo(TAG,
            "updateHnidCard featureName: " + featureCard.getFeatureName() + ", isDone: " + isDone);
        featureCard.setDone(isDone);

        try {
            ContentResolver contentResolver = CommonUtils4.context.getContentResolver();
            Uri uri = Uri.parse("content://com.hihonor.id.platform.provider/advices");
            String[] selectionArgs = {featureCard.getFeatureName()};
            ContentValues contentValues = new ContentValues();
            contentValues.put("is_done", isDone);
            // Rows are matched by feature name, not id, so every provider row with that name gets
            // the same is_done value.
            int update = contentResolver.update(uri, contentValues, "feature_name = ?", selectionArgs);
            if (update > 0) {
                ShareCloudTools.logInfo(TAG, "Update successful, rows updated: " + update);
            } else {
                ShareCloudTools.logInfo(TAG, "Update failed or no rows updated.");
            }
        } catch (Exception e) {
            ShareCloudTools.logWarning(TAG, "updateHnidCard exception:" + e.getMessage());
        }
    }
}
