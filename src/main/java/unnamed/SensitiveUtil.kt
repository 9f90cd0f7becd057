package unnamed

/** Hides sensitive text in log lines. */
object SensitiveUtil {
    /** Keeps the first and last two characters, "*" for the rest; four characters or fewer become "****". */
    fun mask(text: String?): String =
        if (text == null || text.length <= 4) "****" else text.take(2) + "*".repeat(text.length - 4) + text.takeLast(2)
}
