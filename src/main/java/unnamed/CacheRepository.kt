package unnamed

/** Cache side of the config data, built lazily like LocalRepository. */
class CacheRepository
