/*
 * Decodes the whole byte source with the given charset, again on every getTitle call.
 */
package unnamed

import java.nio.charset.Charset

class CharsetDecodedText(private val charset: Charset, private val bytes: ByteSource) : TitleProvider {
    override fun getTitle(): String {
        return String(bytes.toByteArray(), charset)
    }
}
