package unnamed;

/**
 * One token of PinyinHelper: type 1 is a run of chars below 256, 2 a single Han char with its
 * pinyin, 4 other text that stands for itself.
 */
public final class PinyinToken {
    public int type;
    public String original;
    public String pinyin;

    public PinyinToken() {
    }

    public PinyinToken(int type, String original, String pinyin) {
        this.type = type;
        this.original = original;
        this.pinyin = pinyin;
    }
}
