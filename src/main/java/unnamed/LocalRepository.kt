package unnamed

/** Local (database) side of the config data, built lazily for DbLoadJob. */
class LocalRepository
