package unnamed

import android.text.style.CharacterStyle

/** A formatting span that makes a copy of itself (MarkdownSpanFormatter.cloneSpan copies it into another text). */
interface CloneableSpan {
    fun clone(): CharacterStyle
}
