package unnamed

import java.nio.charset.StandardCharsets

/**
 * Token ids for TensorOps.embed: the text's UTF-8 bytes (unsigned), after trimming and joining
 * runs of whitespace with one space, cut or padded with 0 to maxLength.
 */
object Tokenizer {
    @JvmStatic
    fun tokenize(text: String, maxLength: Int): IntArray {
        val bytes = text.trim().split(Regex("\\s+")).joinToString(" ").toByteArray(StandardCharsets.UTF_8)
        return IntArray(maxLength) { if (it < bytes.size) bytes[it].toInt() and 0xFF else 0 }
    }
}
