/*
 * Sealed set of opening and closing markup strings; every delimiter except Link uses the same
 * string for both ends. For a Link built from "x", the start is "[" and the end is "](x)".
 */
package unnamed

sealed class MarkdownDelimiter(private val symbolsStart: String, private var symbolsEnd: String = symbolsStart) {

    open fun getSymbolsEnd(): String = symbolsEnd
    open fun getSymbolsStart(): String = symbolsStart

    object Bold : MarkdownDelimiter("**")

    object Italic : MarkdownDelimiter("__")

    object Highlight : MarkdownDelimiter("++")

    object Strikethrough : MarkdownDelimiter("~~")

    object InlineCode : MarkdownDelimiter("`")

    object CodeBlock : MarkdownDelimiter("```")

    class Link(private var url: String) : MarkdownDelimiter(symbolsStart = "[", symbolsEnd = "]($url)")
}
