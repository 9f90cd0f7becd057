package unnamed

/** An account query's answer; account is null when none was found. */
class AccountResponse(@JvmField val account: CloudAccount?)
