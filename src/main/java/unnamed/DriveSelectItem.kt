package unnamed

/** A cell of the drive's upload/create panel: its title text and its kind (file category, 7 create folder, 100 section title, 101 bottom note). */
class DriveSelectItem(val titleRes: Int, val type: Int)
