package unnamed

/** A screen whose file list's checked items can change (the drive search page). */
interface SelectionChangeNotify
