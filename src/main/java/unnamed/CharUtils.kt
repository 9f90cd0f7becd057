package unnamed

/** Characters left out of search matching. */
object CharUtils {
    @JvmStatic
    fun isSkipped(c: Char): Boolean = c.isWhitespace() || c.isSurrogate()
}
