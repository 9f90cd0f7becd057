package unnamed

import java.io.File

/** Splits a downloaded thumbnail pack: its first smallLength bytes are the small thumbnail, the rest the lcd image. */
object ImageSplitter {
    fun splitFileForUpload(smallLength: Int, srcPath: String, destPath: String, lcdPath: String): Boolean {
        val bytes = File(srcPath).readBytes()
        File(destPath).writeBytes(bytes.copyOfRange(0, smallLength))
        File(lcdPath).writeBytes(bytes.copyOfRange(smallLength, bytes.size))
        return true
    }
}
