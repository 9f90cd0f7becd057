/*
 * Immutable value describing a space card: name, id, title and content text, position, button
 * text, strategy id, url, action, goto type, level and cycle type. equals and hashCode cover the
 * same twelve fields. Both hashCode and toString also carry a srcChannel of hncloud_space_card
 * that no field stores. The constructor checks only url and gotoType for null.
 */
package unnamed;

public final class HomeSpaceCardInfo {
    public final String cardName;
    public final long cardId;
    public final String title;
    public final String content;
    public final String position;
    public final String btnText;
    public final long strategyId;
    public final String url;
    public final SpaceCardOperate action;
    public final String gotoType;
    public final int level;
    public final int cycleType;

    public HomeSpaceCardInfo(String cardName, long cardId, String title, String content, String position, String btnText, long strategyId, String url, SpaceCardOperate action, String gotoType, int level, int cycleType) {
        Preconditions2.checkNotNullParameter(url, "url");
        Preconditions2.checkNotNullParameter(gotoType, "gotoType");
        this.cardName = cardName;
        this.cardId = cardId;
        this.title = title;
        this.content = content;
        this.position = position;
        this.btnText = btnText;
        this.strategyId = strategyId;
        this.url = url;
        this.action = action;
        this.gotoType = gotoType;
        this.level = level;
        this.cycleType = cycleType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeSpaceCardInfo)) {
            return false;
        }
        HomeSpaceCardInfo homeSpaceCardInfo = (HomeSpaceCardInfo) obj;
        // Compares the same twelve fields that hashCode uses. cardName, title, content, position,
        // btnText and action are dereferenced without a null check, so they must be non-null when
        // comparing.
        return this.cardName.equals(homeSpaceCardInfo.cardName) && this.cardId == homeSpaceCardInfo.cardId && this.title.equals(homeSpaceCardInfo.title) && this.content.equals(homeSpaceCardInfo.content) && this.position.equals(homeSpaceCardInfo.position) && this.btnText.equals(homeSpaceCardInfo.btnText) && this.strategyId == homeSpaceCardInfo.strategyId && Preconditions2.areEqual(this.url, homeSpaceCardInfo.url) && this.action.equals(homeSpaceCardInfo.action) && Preconditions2.areEqual(this.gotoType, homeSpaceCardInfo.gotoType) && this.level == homeSpaceCardInfo.level && this.cycleType == homeSpaceCardInfo.cycleType;
    }

    @Override
    public final int hashCode() {
        // Folds the fields into a chain with multiplier 31 in declaration order. The LogUtil2,
        // MessageFormatter and CodeUtils helpers each take the running hash, the multiplier 31 and
        // the next field's value.
        int hashCode = this.cardName.hashCode();
        int idHash = Long.hashCode(this.cardId);
        // the constant term stands for the fixed srcChannel
        int partial = LogUtil2.hashString(LogUtil2.hashString(LogUtil2.hashString(LogUtil2.hashString(((((hashCode * 31) + idHash) * 31) - 107598855) * 31, 31, this.title), 31, this.content), 31, this.position), 31, this.btnText);
        int withUrl = LogUtil2.hashString(MessageFormatter.hashLong(partial, 31, this.strategyId), 31, this.url);
        // The hash of cycleType is added last instead of being multiplied in.
        return Integer.hashCode(this.cycleType) + CodeUtils.hashCombine(this.level, LogUtil2.hashString((this.action.hashCode() + withUrl) * 31, 31, this.gotoType), 31);
    }

    @Override
    public final String toString() {
        // The srcChannel text is written as a literal between cardId and title, the same position
        // where hashCode folds in its constant.
        StringBuilder builder = MessageFormatter.beginBuilder("HomeSpaceCardInfo(cardName=", this.cardName, ", cardId=", this.cardId);
        StringBuilderHelper.appendTwoFields(builder, ", srcChannel=hncloud_space_card, title=", this.title, ", content=", this.content);
        StringBuilderHelper.appendTwoFields(builder, ", position=", this.position, ", btnText=", this.btnText);
        StringBuilderHelper.appendLongField(builder, ", strategyId=", this.strategyId, ", url=");
        builder.append(this.url);
        builder.append(", action=");
        builder.append(this.action);
        builder.append(", gotoType=");
        // The helper receives level, gotoType and the two following labels, and
        // CodeUtils.appendIntAndSuffix then writes cycleType and the closing parenthesis.
        LogUtil2.appendStringAndInt(this.level, this.gotoType, ", level=", ", cycleType=", builder);
        return CodeUtils.appendIntAndSuffix(builder, this.cycleType, ")");
    }
}
