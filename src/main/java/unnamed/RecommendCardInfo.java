/*
 * Holds one immutable recommendation card as thirteen final fields, compared, hashed and printed
 * by value. withRedDot is the only way to change a card, and it returns a new instance.
 */
package unnamed;

public final class RecommendCardInfo {
    public final String cardName;
    public final long cardId;
    public final String srcChannel;
    public final String title;
    public final String iconUrl;
    public final String summary;
    public final String position;
    public final String btnText;
    public final long strategyId;
    public final String btnUrl;
    public final String gotoType;
    public final long lastUpdateTime;
    public final boolean hasRedDot;

    public RecommendCardInfo(String cardName, long cardId, String srcChannel, String title, String iconUrl, String summary, String position, String btnText, long strategyId, String btnUrl, String gotoType, long lastUpdateTime, boolean hasRedDot) {
        this.cardName = cardName;
        this.cardId = cardId;
        this.srcChannel = srcChannel;
        this.title = title;
        this.iconUrl = iconUrl;
        this.summary = summary;
        this.position = position;
        this.btnText = btnText;
        this.strategyId = strategyId;
        this.btnUrl = btnUrl;
        this.gotoType = gotoType;
        this.lastUpdateTime = lastUpdateTime;
        this.hasRedDot = hasRedDot;
    }

    /**
     * Copies every field of card except hasRedDot, which takes the given value; the original card
     * is unchanged.
     */
    public static RecommendCardInfo withRedDot(RecommendCardInfo card, boolean hasRedDot) {
        String cardName = card.cardName;
        long cardId = card.cardId;
        String srcChannel = card.srcChannel;
        String title = card.title;
        String iconUrl = card.iconUrl;
        String summary = card.summary;
        String position = card.position;
        String btnText = card.btnText;
        long strategyId = card.strategyId;
        String btnUrl = card.btnUrl;
        String gotoType = card.gotoType;
        long lastUpdateTime = card.lastUpdateTime;
        return new RecommendCardInfo(cardName, cardId, srcChannel, title, iconUrl, summary, position,
                btnText, strategyId, btnUrl, gotoType, lastUpdateTime, hasRedDot);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RecommendCardInfo)) {
            return false;
        } else {
            RecommendCardInfo otherCard = (RecommendCardInfo) other;
            // Every String field except iconUrl is compared with equals on this card's value, so
            // those fields must be non-null; iconUrl alone goes through Preconditions2.areEqual
            // and may be null.
            if (this.cardName.equals(otherCard.cardName) && this.cardId == otherCard.cardId && this.srcChannel.equals(otherCard.srcChannel) && this.title.equals(otherCard.title) && Preconditions2.areEqual(this.iconUrl, otherCard.iconUrl) && this.summary.equals(otherCard.summary) && this.position.equals(otherCard.position) && this.btnText.equals(otherCard.btnText) && this.strategyId == otherCard.strategyId && this.btnUrl.equals(otherCard.btnUrl) && this.gotoType.equals(otherCard.gotoType) && this.lastUpdateTime == otherCard.lastUpdateTime && this.hasRedDot == otherCard.hasRedDot) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order through helper calls, each given the multiplier
        // 31, so equal cards give equal hashes.
        int result = LogUtil2.hashString(LogUtil2.hashString(MessageFormatter.hashLong(this.cardName.hashCode() * 31, 31, this.cardId), 31, this.srcChannel), 31, this.title);
        String url = this.iconUrl;
        // A null iconUrl contributes 0 here, matching equals, which allows it to be null.
        int hash = CodeUtils.hashBoolean(MessageFormatter.hashLong(LogUtil2.hashString(LogUtil2.hashString(MessageFormatter.hashLong(LogUtil2.hashString(LogUtil2.hashString(LogUtil2.hashString((result + (url == null ? 0 : url.hashCode())) * 31, 31, this.summary), 31, this.position), 31, this.btnText), 31, this.strategyId), 31, this.btnUrl), 31, this.gotoType), 31, this.lastUpdateTime), 31, this.hasRedDot);
        // Boolean.hashCode(false) is the constant 1237, so the same fixed amount is added to every
        // hash.
        return Boolean.hashCode(false) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = MessageFormatter.builderOf("RecommendCardInfo(cardName=", this.cardName, ", cardId=", this.cardId);
        StringBuilderHelper.appendAll(builder, ", srcChannel=", this.srcChannel, ", title=", this.title);
        StringBuilderHelper.appendAll(builder, ", iconUrl=", this.iconUrl, ", summary=", this.summary);
        StringBuilderHelper.appendAll(builder, ", position=", this.position, ", btnText=", this.btnText);
        StringBuilderHelper.appendWithLong(builder, ", strategyId=", this.strategyId, ", btnUrl=");
        StringBuilderHelper.appendAll(builder, this.btnUrl, ", gotoType=", this.gotoType, ", lastUpdateTime=");
        // The printed text ends with a constant isVip=false entry, which no field backs.
        return builder.append(this.lastUpdateTime).append(", hasRedDot=").append(this.hasRedDot).append(", isVip=false)").toString();
    }
}
