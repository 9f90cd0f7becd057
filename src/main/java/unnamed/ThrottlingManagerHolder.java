package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Server-driven request throttling: per key, when the limit started and how many seconds it lasts. */
public final class ThrottlingManagerHolder {
    public static final ThrottlingManagerHolder instance = new ThrottlingManagerHolder();
    public final ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Integer> limitTimes = new ConcurrentHashMap<>();
}
