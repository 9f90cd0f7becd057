/*
 * Tells whether a character belongs to the Han script by asking for its Unicode script property.
 */
package unnamed

object ChineseCharUtils {
    @JvmStatic
    fun isChinese(c: Char): Boolean = Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN
}
