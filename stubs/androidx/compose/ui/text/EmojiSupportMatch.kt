// Stand-in for Compose Android's androidx.compose.ui.text.EmojiSupportMatch (Android-only; the desktop
// Compose jars don't carry it): how a paragraph matches emoji, as a packed Int.
package androidx.compose.ui.text

@JvmInline
value class EmojiSupportMatch(val value: Int) {
    override fun toString(): String = when (value) {
        0 -> "EmojiSupportMatch.Default"
        1 -> "EmojiSupportMatch.None"
        2 -> "EmojiSupportMatch.All"
        else -> "Invalid(value=$value)"
    }

    companion object {
        val Default = EmojiSupportMatch(0)
        val None = EmojiSupportMatch(1)
        val All = EmojiSupportMatch(2)
    }
}
