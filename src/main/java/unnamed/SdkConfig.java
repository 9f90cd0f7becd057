package unnamed;

/** Shared analytics SDK settings object, created once by SingletonHolder. */
public final class SdkConfig {
}
