package unnamed;

/** The signed-in user's profile that comes with an account result (kind: where it was built). */
public class AnalyticsConfig {
    public final int kind;
    public String headPictureUrl;
    public String languageCode;
    public String nickName;
    public String loginUserName;

    public AnalyticsConfig(int kind) {
        this.kind = kind;
    }
}
