package unnamed

/** This string with a leading frontPrefix swapped for newPrefix; unchanged when it does not start with it. */
fun String.replacePrefix(frontPrefix: String, newPrefix: String): String =
    if (startsWith(frontPrefix)) newPrefix + substring(frontPrefix.length) else this
