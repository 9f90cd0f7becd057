package unnamed;

/**
 * A recommended app: its id, title, text, recommend state ("1" recommended) and switch state ("1" on).
 */
public class RecommendInfo {
    public String recommendId;

    public String title;

    public String content;

    public String state;

    public String switchState;
}
