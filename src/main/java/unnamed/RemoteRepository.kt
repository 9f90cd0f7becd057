package unnamed

/** Remote (server) side of the config data, built lazily like LocalRepository. */
class RemoteRepository
