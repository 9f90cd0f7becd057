package unnamed;

/**
 * Receives the text that UrlContentFetcher fetched from a URL ("" on failure).
 */
public interface UrlTextCallback {
    void accept(String input);
}
