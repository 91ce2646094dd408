/*
 * Reads all of a stream's remaining content into one string in the given charset; the stream stays
 * open.
 */
package unnamed

import java.io.InputStream
import java.nio.charset.Charset

object StreamUtils {
    fun readText(input: InputStream, charset: Charset): String = input.reader(charset).readText()
}
