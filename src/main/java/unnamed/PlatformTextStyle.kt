/*
 * Wraps a platform paragraph style for Compose text; the one-argument constructor builds that
 * style from an includeFontPadding flag.
 */
package unnamed

import androidx.compose.ui.text.SpanStyle

/**
 * Platform-specific text style. Only [paragraphStyle] is kept; [spanStyle] is always null.
 */
class PlatformTextStyle constructor(
    spanStyle: SpanStyle?,
    paragraphStyle: PlatformParagraphStyle?
) {

    val spanStyle: SpanStyle?
        get() = null

    /**
     * Builds the paragraph style from the flag and passes no span style.
     */
    constructor(
        includeFontPadding: Boolean
    ) : this(null, PlatformParagraphStyle(includeFontPadding))

    val paragraphStyle: PlatformParagraphStyle?

    init {
        this.paragraphStyle = paragraphStyle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformTextStyle) return false

        // spanStyle is null on both sides, so this check never returns false and equality rests on
        // paragraphStyle.
        if (
            this.spanStyle != other.spanStyle
        ) {
            return false
        }
        return this.paragraphStyle == other.paragraphStyle
    }

    override fun hashCode(): Int {
        // A null paragraphStyle hashes to 0 through the nullable hashCode extension.
        var r = this.paragraphStyle.hashCode()
        return r
    }

    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=$spanStyle, paragraphSyle=$paragraphStyle)"
    }
}
