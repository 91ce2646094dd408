/*
 * Holds platform paragraph options: an emoji match mode stored as its Int value, and a font
 * padding flag. Both public constructors use the default emoji mode, and font padding defaults to
 * false.
 */
package unnamed

import androidx.compose.ui.text.EmojiSupportMatch

class PlatformParagraphStyle private constructor(
    internal val emojiSupportMatch: Int,
    internal val includeFontPadding: Boolean
) {

    constructor(includeFontPadding: Boolean) : this(
        emojiSupportMatch = EmojiSupportMatch.Default.value,
        includeFontPadding = includeFontPadding
    )

    constructor() : this(
        emojiSupportMatch = EmojiSupportMatch.Default.value,
        includeFontPadding = false
    )

    /**
     * merge does not combine fields: a non-null other replaces this whole, and null keeps this.
     */
    fun merge(other: PlatformParagraphStyle?): PlatformParagraphStyle {
        return other ?: this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformParagraphStyle) return false

        if (includeFontPadding != other.includeFontPadding) return false
        // emojiSupportMatch is compared as an EmojiSupportMatch; equals and hashCode must cover the
        // same two fields.
        if (EmojiSupportMatch(emojiSupportMatch) != EmojiSupportMatch(other.emojiSupportMatch)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = includeFontPadding.hashCode()
        // Uses the same two fields as equals with the usual multiplier of 31, so equal styles get
        // equal hashes.
        result = 31 * result + EmojiSupportMatch(emojiSupportMatch).hashCode()
        return result
    }

    override fun toString(): String {
        return "PlatformParagraphStyle(" +
                "includeFontPadding=$includeFontPadding, " +
                "emojiSupportMatch=${EmojiSupportMatch(emojiSupportMatch)}" +
                ")"
    }

    companion object {
        /**
         * DEFAULT equals any style built with no arguments, because equality compares fields.
         */
        val DEFAULT = PlatformParagraphStyle()
    }
}
