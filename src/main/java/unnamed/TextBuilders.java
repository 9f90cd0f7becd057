package unnamed;

public final class TextBuilders {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
