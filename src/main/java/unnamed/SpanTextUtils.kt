package unnamed

import android.text.Editable

object SpanTextUtils {
    /** Puts [text] in place of [start] until [end] of [source]; answers the text put in. */
    fun replaceText(source: Editable, start: Int, end: Int, text: CharSequence): CharSequence {
        source.replace(start, end, text)
        return text
    }
}
