/*
 * Models one node of a tree of app items whose progress state and size roll up from its children.
 * Callers set each leaf's state with setStateCode and call mergeState on the root, which recurses
 * into every child first, then derives this node's state and totals from the children's results.
 * Identity is appId alone, so equals, hashCode and the duplicate check in addChild all depend on
 * it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class AppItemUiModel {
    public String appId;
    public String name;
    public String fallbackName;
    public ArrayList<AppItemUiModel> children;

    /**
     * mergeState reads 1 and 2 as in progress with 2 outranking 1, 3 and 6 as finished with
     * success or failure, 7 as no data and 4 as a finished state tracked by allSkipped.
     */
    public int state = 0;

    /**
     * When false, only children that have data and are not in state 4 are counted, one each,
     * instead of summing their counts; setAppId turns it off for two ids.
     */
    public boolean countAllSizes = true;
    public long totalSize;
    public int childCount;
    public boolean selected;
    public float progress;
    public int retryCount;

    public final void addChild(AppItemUiModel childModel) {
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        // Children compare by appId, so a second child with the same id is ignored even if its
        // other fields differ.
        if (this.children.contains(childModel)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("addChild id:");
        String str = childModel.appId;
        LogUtil2.logWithValue(sb, str, "AppItemUiModel");
        this.children.add(childModel);
    }

    public final String resolveName() {
        String packageName = this.appId;
        String name = this.name;
        // Uses the name BackupAppInfoUtil resolves for this id and name; only a null result falls
        // back to the string looked up by fallbackName.
        String appName = BackupAppInfoUtil.getAppName(CommonUtils4.context, packageName, name);
        if (appName != null) {
            return appName;
        }

        return CloudAppUtils.getStringByName(this.fallbackName);
    }

    public final void mergeState(boolean subChild) {
        ArrayList<AppItemUiModel> children = this.children;
        // Children merge first, with subChild false, so their states and sizes are final before
        // this node reads them.
        if (children != null && !children.isEmpty()) {
            Iterator<AppItemUiModel> it = children.iterator();
            while (it.hasNext()) {
                it.next().mergeState(false);
            }
        }
        ArrayList<AppItemUiModel> children2 = this.children;
        if (children2 != null && !children2.isEmpty()) {
            // Reset, then raised to the highest of 1 or 2 that any child implies; it remains the
            // result only if none of the final rules below applies.
            this.state = 0;
            int noDataCount = 0;
            boolean hasFailed = false;
            // Each flag stays true only while every child is in one of the listed states.
            boolean allSkipped = true;
            boolean allSucceeded = true;
            boolean allFinished = true;
            final Iterator<AppItemUiModel> it2 = children2.iterator();
            while (it2.hasNext()) {
                AppItemUiModel childModel = it2.next();
                ShareCloudTools.logDebug("AppItemUiModel", "mergeState childModel:" + childModel);
                // Cases that break reach the lines after the switch and clear all three flags;
                // cases that continue keep some. States 7 and 4 keep every flag, 3 clears only
                // allSkipped, 6 clears allSkipped and allSucceeded and records a failure.
                switch (childModel.state) {
                    case 0:
                        break;
                    case 1:
                        if (this.state < 1) {
                            this.state = 1;
                        }
                        break;
                    case 2:
                        if (this.state < 2) {
                            this.state = 2;
                        }
                        break;
                    case 3:
                        if (this.state < 2) {
                            this.state = 2;
                        }
                        allSkipped = false;
                        continue;
                    case 7:
                        noDataCount++;
                        continue;
                    case 4:
                        if (this.state < 2) {
                            this.state = 2;
                        }
                        continue;
                    case 6:
                        if (this.state < 1) {
                            this.state = 1;
                        }
                        ShareCloudTools.logError("AppItemUiModel", "mergeState childModel:" + childModel);
                        allSkipped = false;
                        allSucceeded = false;
                        hasFailed = true;
                        continue;
                    default:
                        ShareCloudTools.logError("AppItemUiModel", "mergeState unknown child state:" + childModel.state);
                        break;
                }
                allSkipped = false;
                allSucceeded = false;
                allFinished = false;
            }

            int size2 = this.children.size();
            // Example: children in states 3 and 6 give 6, since all finished and one failed; 3 and
            // 7 give 3; 4 and 7 give 4; two 7s give 7; any child in 0, 1 or 2 leaves the running
            // maximum.
            if (noDataCount == size2) {
                this.state = 7;
            } else if (allSkipped) {
                this.state = 4;
            } else if (allSucceeded) {
                this.state = 3;
            } else if (allFinished && hasFailed) {
                this.state = 6;
            }
            ShareCloudTools.logInfo("AppItemUiModel", "mergeState mState:" + stateToString(this.state));
        }
        // An existing positive size is kept while this node is neither 3 nor 6, unless subChild is
        // true; the recursive calls above always pass false.
        if (this.totalSize > 0L && this.state != 3 && this.state != 6 && !subChild) {
            return;
        }
        ArrayList<AppItemUiModel> children3 = this.children;
        if (children3 == null || children3.isEmpty()) {
            return;
        }
        this.totalSize = 0L;
        this.childCount = 0;
        Iterator<AppItemUiModel> it3 = children3.iterator();
        while (it3.hasNext()) {
            AppItemUiModel c = it3.next();
            // Example with children (count 2, size 100, state 3), (0, 0, 3) and (1, 50, 4):
            // summing gives count 3 and size 150, while the other mode gives count 1 and size 100.
            if (this.countAllSizes) {
                this.childCount += c.childCount;
                this.totalSize += c.totalSize;
            } else {
                boolean hasData = (c.childCount == 0 && c.totalSize == 0) ? false : true;
                if (c.state != 4 && hasData) {
                    this.childCount++;
                    this.totalSize += c.totalSize;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("mergeSize mSize:").append(this.totalSize).append(" mCount:");
        LogUtil2.logWithNumber(sb, this.childCount, "AppItemUiModel");
    }

    public final void setAppId(String appId) {
        this.appId = appId;
        if ("systemData".equals(appId) || "applist".equals(this.appId)) {
            this.countAllSizes = false;
        }
    }

    /**
     * Codes 0, 1 and 2 keep their value, 4 becomes 3, 5 becomes 6, 101 becomes 7, 102 becomes 4,
     * 103 becomes 5, and any other code, 3 included, becomes 0.
     */
    public final void setStateCode(int stateCode) {
        int state;
        if (stateCode != 0) {
            if (stateCode == 1) {
                state = 1;
            } else if (stateCode != 2) {
                state = 4;
                if (stateCode != 4) {
                    if (stateCode != 5) {
                        if (stateCode != 101) {
                            if (stateCode != 102) {
                                if (stateCode != 103) {
                                    state = 0;
                                } else {
                                    state = 5;
                                }
                            } else {
                                state = 4;
                            }
                        } else {
                            state = 7;
                        }
                    } else {
                        state = 6;
                    }
                } else {
                    state = 3;
                }
            } else {
                state = 2;
            }
        } else {
            state = 0;
        }

        this.state = state;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppItemUiModel)) {
            return false;
        }
        return Objects.equals(this.appId, ((AppItemUiModel) o).appId);
    }

    @Override
    public final int hashCode() {
        return this.appId.hashCode();
    }

    @Override
    public final String toString() {
        return "AppItemUiModel{mAppId='" + this.appId + "', mState=" + stateToString(this.state) + ", mChildren=" + this.children + '}';
    }

    /**
     * Only 1, 2, 3, 6 and 7 have their own names; every other value, including 0, 4 and 5, reads
     * as PENDING.
     */
    public static String stateToString(int i) {
        if (i == 1) {
            return "COLLATE";
        }
        if (i == 2) {
            return "RUNNING";
        }
        if (i != 3) {
            if (i != 6) {
                if (i != 7) {
                    return "PENDING";
                }
                return "No Data";
            }
            return "FAIL";
        }
        return "SUCCESS";
    }
}
