package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Keeps the analytics tags whose listeners were created in this process. */
public final class TagRegistry {
    public static final TagRegistry INSTANCE = new TagRegistry();
    public final Set<String> tags = new CopyOnWriteArraySet<>();

    public void registerTag(String tag) {
        tags.add(tag);
    }
}
