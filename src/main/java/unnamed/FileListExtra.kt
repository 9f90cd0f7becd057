package unnamed

/** Width hints a drive list host hands its holders (via extraData) so file names are ellipsized to fit. */
interface FileListExtra {
    /** Width a list row's name may take. */
    fun getContentWidth(): Int

    /** Width a grid cell's name may take. */
    fun getItemWidth(): Int = getContentWidth()
}
