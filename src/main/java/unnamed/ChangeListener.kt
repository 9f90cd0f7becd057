package unnamed

/** A config data change listener registered for target (kind tells which holder it serves). */
class ChangeListener(val target: Any, val kind: Int)
