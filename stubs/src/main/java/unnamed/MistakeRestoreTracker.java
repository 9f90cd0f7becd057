// Stand-in for the analytics SDK's report-trigger tracker; the stand-in SDK records nothing.
package unnamed;

public final class MistakeRestoreTracker {
    public static void track(String tag, String type, String from) { }
}
