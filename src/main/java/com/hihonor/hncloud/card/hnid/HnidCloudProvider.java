/*
 * Answers content-provider queries on one URI by returning a four-column cursor of feature-card
 * completion states. The two entries of the projection are read as a feature id and a feature
 * name. A region and language check then chooses between the detailed logic here and
 * HnidCardOperate.fillCursor. The detailed logic reads shared state from HnidCardOperate.INSTANCE:
 * its featureCards list, the pending ids from fetchCardIds, and whether account info exists. Some
 * branches call updateHnidCard(card, "1") on other cards before adding rows, so a query can change
 * card state.
 */
package com.hihonor.hncloud.card.hnid;

import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.hncloud.card.hnid.bean.FeatureCard;
import com.hihonor.hncloud.card.provider.BaseProvider;

import java.util.ArrayList;

import unnamed.AccountLoginState;
import unnamed.CommonUtils4;
import unnamed.DeviceUtils;
import unnamed.HnidCardOperate;
import unnamed.LanguageUtils;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

public class HnidCloudProvider extends BaseProvider {
    private static final int NO_MATCH = -1;

    private static final int MATCH = 1;

    /**
     * Only the registered authority with the path transparent_transmission maps to MATCH. Any
     * other URI gets NO_MATCH, and the query then returns null.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(NO_MATCH);

    static {
        uriMatcher.addURI("com.hihonor.hncloud.advices.provider", "transparent_transmission", MATCH);
    }

    /**
     * Here the projection carries arguments, not columns. A two-entry array gives the feature id
     * first and the feature name second. Null or any other length leaves both empty, which rules
     * out every branch that needs them.
     */
    @Override
    public Cursor queryInternal(Uri uri, String[] projection) {
        String featureId = "";
        String featureName = "";
        if (projection != null && projection.length == 2) {
            featureId = projection[0];
            featureName = projection[1];
        }
        LogUtil2.logInfo("doQuery featureId: ", featureId, ", featureName: ", featureName, "HnidCloudProvider");
        MatrixCursor cursor = null;
        int code = uriMatcher.match(uri);
        switch (code) {
            case MATCH: {
                // Rows that this method writes itself put is_done as the string "1" or "0" and
                // leave extension empty.
                cursor = new MatrixCursor(new String[] {
                    "feature_id", "feature_name",
                    "is_done", "extension"
                });
                HnidCardOperate operate = HnidCardOperate.INSTANCE;
                ArrayList<FeatureCard> featureCards = operate.featureCards;
                ShareCloudTools.logInfo("HnidCardOperate", "queryHnidCardInfo: featureName: " + featureName);
                // The detailed branches run only when both checks pass. Otherwise fillCursor fills
                // the cursor for the given id and name.
                if (DeviceUtils.isNaRegion() && LanguageUtils.isChinaLanguage()) {
                    String isDone = "0";
                    // Example: the projection {"a", "HnCloudStartGuide"} with no account, and
                    // cards a, b and c. Then b and c go to updateHnidCard with "1", and one row
                    // for a with "0" is added. If an account exists, no card is touched and the
                    // row gets "1".
                    if (!TextUtils.isEmpty(featureId) && !TextUtils.isEmpty(featureName)
                            && featureName.equals("HnCloudStartGuide")) {
                        String startGuideDone = AccountLoginState.hasAccountInfo(CommonUtils4.context) ? "1" : "0";
                        ShareCloudTools.logWarning("HnidCardOperate",
                                "queryHnidCardInfo: is cloud start card, isDone: ".concat(startGuideDone));
                        // While the start guide is pending, every other card is cancelled
                        if (TextUtils.equals(startGuideDone, "0") && !featureCards.isEmpty()) {
                            ShareCloudTools.logInfo("HnidCardOperate", "queryHnidCardInfo start card out, cancel other card");
                            int size = featureCards.size();
                            for (int index = 0; index < size; index++) {
                                FeatureCard card = featureCards.get(index);
                                if (!TextUtils.equals(featureId, card.getFeatureId())) {
                                    operate.updateHnidCard(card, "1");
                                }
                            }
                        }
                        operate.addCardRow(cursor, featureId, featureName, startGuideDone);
                    } else if (!HnidCardOperate.isHnidCardEnabled()) {
                        // This check comes after the start-guide case, so the start guide is still
                        // answered when cards are disabled.
                        ShareCloudTools.logWarning("HnidCardOperate", "queryHnidCardInfo: not support hnid card");
                        operate.fillCursor(cursor, featureId, featureName);
                    } else if (!TextUtils.isEmpty(featureId) && !TextUtils.isEmpty(featureName)) {
                        // The row reads "0" only if featureId is among the pending ids, and in
                        // that case each known card outside that list is marked with "1". A null
                        // list, or one without the id, gives "1" and updates nothing.
                        ArrayList<String> pendingIds = HnidCardOperate.fetchCardIds();
                        if (pendingIds != null && pendingIds.contains(featureId)) {
                            if (!featureCards.isEmpty()) {
                                ShareCloudTools.logInfo("HnidCardOperate", "queryHnidCardInfo cancel card");
                                int size = featureCards.size();
                                for (int index = 0; index < size; index++) {
                                    FeatureCard card = featureCards.get(index);
                                    if (!pendingIds.contains(card.getFeatureId())) {
                                        operate.updateHnidCard(card, "1");
                                    }
                                }
                            }
                        } else {
                            isDone = "1";
                        }
                        LogUtil2.logInfo("queryHnidCardInfo: featureName: ", featureName, ", isDone: ", isDone,
                                "HnidCardOperate");
                        operate.addCardRow(cursor, featureId, featureName, isDone);
                    } else if (!featureCards.isEmpty()) {
                        ArrayList<String> pendingIds = HnidCardOperate.fetchCardIds();
                        int size = featureCards.size();
                        if (pendingIds != null) {
                            for (int index = 0; index < size; index++) {
                                FeatureCard card = featureCards.get(index);
                                if (pendingIds.contains(card.getFeatureId())) {
                                    cursor.addRow(new String[] {card.getFeatureId(), featureName, "0", ""});
                                } else {
                                    cursor.addRow(new String[] {card.getFeatureId(), featureName, "1", ""});
                                }
                            }
                        } else {
                            for (int index = 0; index < size; index++) {
                                cursor.addRow(new String[] {featureCards.get(index).getFeatureId(), featureName, "1", ""});
                            }
                        }
                    } else {
                        // The cursor keeps its columns but has no rows.
                        ShareCloudTools.logWarning("HnidCardOperate", "queryHnidCardInfo featureCards is empty");
                    }
                } else {
                    ShareCloudTools.logWarning("HnidCardOperate", "queryHnidCardInfo: is not new device or china language");
                    operate.fillCursor(cursor, featureId, featureName);
                }
                break;
            }
            // No cursor was created on this path, so null is returned.
            case NO_MATCH:
                ShareCloudTools.logWarning("HnidCloudProvider", "NO_MATCH");
                break;
            default:
                break;
        }
        ShareCloudTools.logInfo("HnidCloudProvider", "doQuery end");
        return cursor;
    }
}
