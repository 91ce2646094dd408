/*
 * A static entry point that appends a code point to a builder and returns that same builder.
 */
package unnamed

object StringBuilderCodePoints {
    @JvmStatic
    fun appendCodePoint(builder: StringBuilder, codePoint: Int): StringBuilder =
        builder.appendCodePoint(codePoint)
}
