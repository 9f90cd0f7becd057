package unnamed

import java.net.URLConnection

object MimeTypeUtils {
    /** The mime type guessed from the file name's extension, or null when unknown. */
    @JvmStatic
    fun getMimeType(fileName: String): String? = URLConnection.guessContentTypeFromName(fileName)
}
